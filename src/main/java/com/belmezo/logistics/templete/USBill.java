/*
 * Lays out a shipping bill in side-by-side columns: both company names first, then the sender and
 * receiver addresses, then names and phones at x 50, 200, 360 and 500. Each move is relative to
 * the previous head position, so the order of calls matters.
 */
package com.belmezo.logistics.templete;

import android.content.Context;

import com.belmezo.logistics.bean.AddrMoare;
import com.belmezo.logistics.bean.HisReceiver;
import com.belmezo.logistics.utils.print.PrintConnector;

public class USBill extends BaseBill {
    public USBill() {
    }

    public USBill(Context context, PrintConnector connector) {
        super(context, connector);
    }

    /**
     * 打印单据的实现
     */
    @Override
    public void buildBill(AddrMoare addrMoare, HisReceiver hisReceiver) {

        skipPaper(1);

        moveDown(140);

        moveRight(120);
        printString(addrMoare.getcName() == null ? "" : addrMoare.getcName());

        fixedX(480);
        printString(hisReceiver.getC_name() == null ? "" : hisReceiver.getC_name());

        resetHeadToLeft();

        /**
         * 打印 发货地址 和 收货地址
         */
        moveDown(90);
        // The sender address gets 50 and the receiver address gets 360 as its last argument, the
        // same x values used for their name columns below.
        printAutoChangeLines(addrMoare.getFullAddr() == null ? "" : addrMoare.getFullAddr(), 14, 50);

        printAutoChangeLines(hisReceiver.getFullAddr() == null ? "" : hisReceiver.getFullAddr(), 14, 360);


        /**
         *  打印 姓名和电话
         */
        resetHeadToLeft();
        moveDown(75);
        moveRight(50);
        // Null fields print as empty strings, so a missing value leaves its column blank.
        printString(addrMoare.getName() == null ? "" : addrMoare.getName());

        fixedX(200);
        printString(addrMoare.getTelephone() == null ? "" : addrMoare.getTelephone());

        fixedX(360);
        printString(hisReceiver.getName() == null ? "" : hisReceiver.getName());

        fixedX(500);
        printString(hisReceiver.getTelephone() == null ? "" : hisReceiver.getTelephone());
    }
}
