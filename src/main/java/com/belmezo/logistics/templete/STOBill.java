/*
 * Fills a bill form in rows after skipping one line: names, then three sender and three receiver
 * region fields, then street addresses, then telephones. Receiver values fall back to empty
 * strings when null, but sender region, address and phone values are passed exactly as returned.
 */
package com.belmezo.logistics.templete;

import android.content.Context;

import com.belmezo.logistics.bean.AddrMoare;
import com.belmezo.logistics.bean.HisReceiver;
import com.belmezo.logistics.utils.print.PrintConnector;

public class STOBill extends BaseBill {

    public STOBill(Context mContext, PrintConnector printConnector) {
        super(mContext, printConnector);
    }

    public STOBill() {

    }

    /**
     * 构建单据实体
     */
    @Override
    public void buildBill(AddrMoare sender, HisReceiver reciver) {
        //跳过一行
        skipPaper(1);

        moveDown(120);

        fixedX(125);
        printString(sender.getName() == null ? "" : sender.getName());


        fixedX(575);
        printString(reciver.getName() == null ? "" : reciver.getName());

        fixedX(760);
        printString(reciver.getC_name() == null ? "" : reciver.getC_name());

        // Each row resets to the left before moving down, so the fixedX offsets that follow start
        // from the same origin.
        resetHeadToLeft();
        moveDown(75);
        fixedX(120);
        printString(sender.getpName());

        fixedX(210);
        printString(sender.getcName());

        fixedX(290);
        printString(sender.getrName());

        fixedX(510);
        printString(reciver.getP_name() == null ? "" : reciver.getP_name());

        fixedX(625);
        printString(reciver.getC_name() == null ? "" : reciver.getC_name());

        fixedX(750);
        printString(reciver.getR_name() == null ? "" : reciver.getR_name());


        resetHeadToLeft();
        moveDown(50);
        // The sender address uses a relative moveRight(50), while the receiver address on this row
        // uses the absolute fixedX(495).
        moveRight(50);
        printString(sender.getAddr());

        fixedX(495);
        printString(reciver.getAddr() == null ? "" : reciver.getAddr());

        // The phone row begins with resetHeadToNextLine and only moveDown(10), unlike the earlier
        // rows.
        resetHeadToNextLine();
        moveDown(10);
        moveRight(140);
        printString(sender.getTelephone());

        fixedX(590);
        printString(reciver.getTelephone() == null ? "" : reciver.getTelephone());


    }
}
