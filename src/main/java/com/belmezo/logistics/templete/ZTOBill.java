/*
 * Prints one waybill through the inherited BaseBill cursor calls as three rows: names and company
 * names, then full addresses, then telephones, with the sender on the left and the receiver on the
 * right. Null getter results are replaced by empty strings before printing.
 */
package com.belmezo.logistics.templete;

import android.content.Context;

import com.belmezo.logistics.bean.AddrMoare;
import com.belmezo.logistics.bean.HisReceiver;
import com.belmezo.logistics.utils.print.PrintConnector;

public class ZTOBill extends BaseBill{

    public ZTOBill() {
        super();
    }

    public ZTOBill(Context context, PrintConnector connector) {
        super(context, connector);
    }

    @Override
    public void buildBill(AddrMoare addrMoare, HisReceiver addrReceiver) {
        /**寄件人信息**/
        this.skipPaper(1);
        this.moveDown(120);//空开一些
        this.moveRight(120);
        this.printString(addrMoare.getName() != null ? addrMoare.getName() : "");
        this.fixedX(270);
        this.printString(addrMoare.getcName() != null ? addrMoare.getcName() : "");
        this.fixedX(540);
        this.printString(addrReceiver.getName() != null ? addrReceiver.getName() : "");
        this.fixedX(700);
        this.printString(addrReceiver.getC_name() != null ? addrReceiver.getC_name() : "");

        this.resetHeadToLeft();
        this.moveDown(50);
        // Both addresses pass 18 as the second argument and differ only in the third, 95 for the
        // sender and 540 for the receiver.
        this.printAutoChangeLines(addrMoare.getFullAddr() != null ? addrMoare.getFullAddr() : "", 18, 95);
        this.printAutoChangeLines(addrReceiver.getFullAddr() != null ? addrReceiver.getFullAddr() : "", 18, 540);

        // The last row carries telephones only: the sender's after moveRight(80) and the
        // receiver's at fixedX(525).
        this.resetHeadToLeft();
        this.moveDown(95);
        this.moveRight(80);
        this.printString(addrMoare.getTelephone() != null ? addrMoare.getTelephone() : "");

        this.fixedX(525);
        this.printString(addrReceiver.getTelephone() != null ? addrReceiver.getTelephone() : "");
    }
}
