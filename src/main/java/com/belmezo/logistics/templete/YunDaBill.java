/*
 * Prints one waybill by driving the inherited BaseBill cursor calls in a fixed sequence of three
 * rows, each with sender fields on the left and receiver fields on the right at hard-coded
 * offsets. The rows are names and company names, then full addresses, then postal codes and
 * telephones. Every getter result is swapped for an empty string when null, so a missing field
 * prints as nothing rather than passing null on.
 */
package com.belmezo.logistics.templete;

import android.content.Context;

import com.belmezo.logistics.bean.AddrMoare;
import com.belmezo.logistics.bean.HisReceiver;
import com.belmezo.logistics.utils.print.PrintConnector;

public class YunDaBill extends BaseBill {

    public YunDaBill() {
        super();
    }

    public YunDaBill(Context context, PrintConnector connector) {
        super(context, connector);
    }

    @Override
    public void buildBill(AddrMoare addrMoare, HisReceiver addrReceiver) {
        this.skipPaper(1);
        this.moveDown(115);//空开一些
        this.moveRight(125);
        this.printString(addrMoare.getName() != null ? addrMoare.getName() : "");
        this.fixedX(270);
        this.printString(addrMoare.getcName() != null ? addrMoare.getcName() : "");
        this.fixedX(540);
        this.printString(addrReceiver.getName() != null ? addrReceiver.getName() : "");
        this.fixedX(725);
        this.printString(addrReceiver.getC_name() != null ? addrReceiver.getC_name() : "");
        this.resetHeadToLeft();
        this.moveDown(70);
        // Both full addresses go through printAutoChangeLines, with 15 and 125 for the sender and
        // 16 and 535 for the receiver.
        this.printAutoChangeLines(addrMoare.getFullAddr() != null ? addrMoare.getFullAddr() : "", 15, 125);
        this.printAutoChangeLines(addrReceiver.getFullAddr() != null ? addrReceiver.getFullAddr() : "", 16, 535);
        this.resetHeadToLeft();
        // Row three puts postal code and telephone for each party, reusing the 540 and 725
        // receiver columns from row one.
        this.moveDown(65);
        this.moveRight(130);
        this.printString(addrMoare.getMail_code() != null ? addrMoare.getMail_code() : "");
        this.fixedX(295);
        this.printString(addrMoare.getTelephone() != null ? addrMoare.getTelephone() : "");
        this.fixedX(540);
        this.printString(addrReceiver.getMail_code() != null ? addrReceiver.getMail_code() : "");
        this.fixedX(725);
        this.printString(addrReceiver.getTelephone() != null ? addrReceiver.getTelephone() : "");
    }
}
