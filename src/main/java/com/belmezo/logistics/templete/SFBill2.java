/*
 * Fills a second bill layout with the same sender and receiver fields, but at different offsets
 * and columns. buildBill walks the head down the form block by block, printing each field and
 * sending the head back left before the next step. A null field prints as an empty string, so the
 * positions stay fixed.
 */
package com.belmezo.logistics.templete;

import android.content.Context;

import com.belmezo.logistics.bean.AddrMoare;
import com.belmezo.logistics.bean.HisReceiver;
import com.belmezo.logistics.utils.print.PrintConnector;

public class SFBill2 extends BaseBill{
    public SFBill2(Context mContext, PrintConnector mPrintConnector) {
        super(mContext, mPrintConnector);
    }

    /**
     * Creates the template without a context or print connector.
     */
    public SFBill2() {
    }

    @Override
    public void buildBill(AddrMoare addrMoare, HisReceiver hisReceiver) {
        skipPaper(1);
        moveDown(135);
        fixedX(410);
        printString(addrMoare.getName() == null ? "" : addrMoare.getName());
        resetHeadToLeft();

        moveDown(35);
        moveRight(105);
        printString(addrMoare.getFullAddr() == null ? "" : addrMoare.getFullAddr());
        resetHeadToLeft();

        moveDown(25);
        moveRight(140);
        printString(addrMoare.getTelephone() == null ? "" : addrMoare.getTelephone());
        resetHeadToLeft();

        // Unlike the other blocks, this one sets the column before moving down. The receiver name
        // goes in column 410, the same as the sender name.
        fixedX(410);
        moveDown(40);
        printString(hisReceiver.getName() == null ? "" : hisReceiver.getName());
        resetHeadToLeft();

        // A step of only 10 separates the receiver name from the three name fields at columns 95,
        // 190 and 300.
        moveDown(10);
        fixedX(95);
        printString(hisReceiver.getP_name() == null ? "" : hisReceiver.getP_name());
        fixedX(190);
        printString(hisReceiver.getC_name() == null ? "" : hisReceiver.getC_name());
        fixedX(300);
        printString(hisReceiver.getR_name() == null ? "" : hisReceiver.getR_name());
        resetHeadToLeft();

        moveDown(55);
        fixedX(105);
        // The receiver address here comes from getFullAddr, whereas SFBill uses getAddr.
        printString(hisReceiver.getFullAddr() == null ? "" : hisReceiver.getFullAddr());
        resetHeadToLeft();

        moveDown(30);
        moveRight(140);
        printString(hisReceiver.getTelephone() == null ? "" : hisReceiver.getTelephone());
    }
}
