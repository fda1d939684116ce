/*
 * Prints one waybill by moving a print head over a preprinted form and writing sender and receiver
 * fields at set offsets with the cursor calls inherited from BaseBill. Each step moves the head
 * from where the last one left it, so reordering calls shifts every later field.
 */
package com.belmezo.logistics.templete;

import android.content.Context;

import com.belmezo.logistics.bean.AddrMoare;
import com.belmezo.logistics.bean.HisReceiver;
import com.belmezo.logistics.utils.print.PrintConnector;

/**
 * 圆通面单
 */

public class YTBill extends BaseBill {
    public YTBill() {
        super();
    }

    public YTBill(Context context, PrintConnector connector) {
        super(context, connector);
    }

    @Override
    public void buildBill(AddrMoare sender, HisReceiver receiver) {
        // Skip to a fresh form before any field is placed, so every later offset is counted from
        // the same starting point.
        skipPaper(1);
        moveDown(110);
        fixedX(120);
        // Every null field is printed as an empty string, so the print calls never receive null.
        printString(sender.getName()==null?"":sender.getName());//发件人姓名
        fixedX(560);
        printString(receiver.getName()==null?"":receiver.getName()); //收件人姓名
        fixedX(290);
        printString(sender.getcName()==null?"":sender.getcName());//发件人公司名称
        // A one-unit drop puts the receiver company slightly lower than the sender company on the
        // same row.
        moveDown(1);
        fixedX(750);
        printString(receiver.getC_name()==null?"":receiver.getC_name());//收件人公司名称
        resetHeadToLeft();
        moveDown(85);
        // Only the sender address wraps onto more lines; the receiver address below is printed on
        // a single line however long it is.
        printAutoChangeLines(sender.getFullAddr()==null?"":sender.getFullAddr(),18,45); //发件人详细地址,超出字符串自动换行
        fixedX(495);
        printString(receiver.getFullAddr()==null?"":receiver.getFullAddr());//收件人详细地址
        resetHeadToLeft();
        moveDown(50);
        // After returning to the left margin, the sender phone is placed with a relative move
        // rather than an absolute column.
        moveRight(160);
        printString(sender.getTelephone()==null?"":sender.getTelephone());//发件人电话
        fixedX(620);
        printString(receiver.getTelephone()==null?"":receiver.getTelephone()); //收件人电话
    }


}
