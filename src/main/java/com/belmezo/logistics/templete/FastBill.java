/*
 * Prints one waybill by sending print-head moves in a fixed order: skip a sheet, move down and
 * right, print the sender and receiver names and companies on one row, reset to the left edge,
 * then do the same for the addresses and then the telephones. Each move starts from where the last
 * step left the head, so reordering or resizing one step shifts every field after it.
 */
package com.belmezo.logistics.templete;

import android.content.Context;

import com.belmezo.logistics.bean.AddrMoare;
import com.belmezo.logistics.bean.HisReceiver;
import com.belmezo.logistics.utils.print.PrintConnector;

public class FastBill extends BaseBill {

    public FastBill() {
        super();
    }

    public FastBill(Context context, PrintConnector printConnector) {
        super(context, printConnector);
    }

    @Override
    public void buildBill(AddrMoare am, HisReceiver hr) {
        //提前一张
        skipPaper(1);
        //统一往下走
        moveDown(120);
        //寄件人往右走
        moveRight(130);
        //A:寄件人 B:寄件人公司
        printString(am.getName() == null ? "" : am.getName());
        // Missing values print as empty strings rather than failing, so a blank field still keeps
        // the columns that follow in place.
        fixedX(340);
        printString(am.getcName() == null ? "" : am.getcName());

        //直接定位到的水平位置
        //C:接收人 D:接收人公司
        fixedX(565);
        printString(hr.getName() == null ? "" : hr.getName());
        fixedX(700);
        printString(hr.getC_name() == null ? "" : hr.getC_name());

        //将寄件人和由发布人恢复初始左边
        resetHeadToLeft();

        //往下移动收件人信息
        moveDown(50);
        //N:寄件人 O:接收人详细地址
        printAutoChangeLines(am.getFullAddr() == null ? "" : am.getFullAddr(),14,135);
        // Both addresses use the same wrap argument and differ only in the last value, which sets
        // where each address column starts.
        printAutoChangeLines(hr.getFullAddr() == null ? "" : hr.getFullAddr(),14,565);

        //将发布人恢复到初始点位置
        resetHeadToLeft();

        //移动到电话信息
        moveDown(105);
        // The move right starts from the left edge set by resetHeadToLeft, so dropping that reset
        // would push the telephone row sideways.
        moveRight(145);
        //Q:寄件人电话 R:收件人电话
        printString(am.getTelephone() == null ? "" : am.getTelephone());
        fixedX(575);
        printString(hr.getTelephone() == null ? "" : hr.getTelephone());

    }
}
