/*
 * Prints one waybill with a different layout: after skipping a sheet it prints names and
 * companies, then telephones, then wrapped addresses, then postcodes. Before each new row it
 * resets the head to the left edge and moves down. The fields then go at set horizontal positions,
 * so each row's spacing depends on the rows above it.
 */
package com.belmezo.logistics.templete;

import android.content.Context;

import com.belmezo.logistics.bean.AddrMoare;
import com.belmezo.logistics.bean.HisReceiver;
import com.belmezo.logistics.utils.print.PrintConnector;

public class QFBill extends BaseBill {
    public QFBill() {
        super();
    }

    public QFBill(Context context, PrintConnector printConnector) {
        super(context, printConnector);
    }

    @Override
    public void buildBill(AddrMoare am, HisReceiver hr) {

        //提前一张
        skipPaper(1);
        //统一往下走
        moveDown(145);
        //寄件人往右走
        moveRight(95);
        //A:寄件人 B:寄件人公司
        printString(am.getName() == null ? "" : am.getName());
        fixedX(340);
        printString(am.getcName() == null ? "" : am.getcName());

        //直接定位到的水平位置
        //C:接收人 D:接收人公司
        fixedX(540);
        printString(hr.getName() == null ? "" : hr.getName());
        fixedX(750);
        printString(hr.getC_name() == null ? "" : hr.getC_name());

        //将寄件人和由发布人恢复初始左边
        resetHeadToLeft();

        //移动到号码信息
        moveDown(30);
        //Q:寄件人电话 R:收件人电话
        fixedX(340);
        // Every getter goes through a null check first, so a missing value prints blank and leaves
        // the rest of the row where it was.
        printString(am.getTelephone() == null ? "" : am.getTelephone());
        fixedX(790);
        printString(hr.getTelephone() == null ? "" : hr.getTelephone());


        //往下移动收件人信息
        resetHeadToLeft();
        // This layout puts the address rows below the telephones, so the reset and move down here
        // set where the wrapped text starts.
        moveDown(25);
        //P:寄件人 O:接收人详细地址
        printAutoChangeLines(am.getFullAddr() == null ? "" : am.getFullAddr(),19,80);
        // Both addresses wrap with the same value, 19, and differ only in their start position.
        printAutoChangeLines(hr.getFullAddr() == null ? "" : hr.getFullAddr(),19,525);

        //移动到邮编点
        resetHeadToLeft();
        // Starting from the left edge again here keeps the postcode row from building on wherever
        // the address wrapping left the head.
        moveDown(25);
        //S:寄件人 T:接收人邮编
        fixedX(340);
        printString(am.getMail_code() == null ? "" : am.getMail_code());
        fixedX(790);
        printString(hr.getMail_code() == null ? "" : hr.getMail_code());

    }
}
