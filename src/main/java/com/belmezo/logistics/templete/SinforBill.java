/*
 * Lays out a shipping bill through BaseBill's head moves: sender name, phone and address, then
 * receiver name, phone and address, then both company names at x 710. Every move is relative to
 * where the last step left the head, so the steps must keep this order.
 */
package com.belmezo.logistics.templete;

import android.content.Context;

import com.belmezo.logistics.bean.AddrMoare;
import com.belmezo.logistics.bean.HisReceiver;
import com.belmezo.logistics.utils.print.PrintConnector;

public class SinforBill extends BaseBill {
    public SinforBill() {
    }

    public SinforBill(Context c, PrintConnector connector){
        super(c,connector);
    }
    /**
     * 打印单据的实现
     */
    @Override
    public void buildBill(AddrMoare addrMoare, HisReceiver hisReceiver) {

        skipPaper(1);

        moveDown(100);

        moveRight(110);
        // A null field prints as an empty string, which leaves its slot blank.
        printString(addrMoare.getName() == null?"":addrMoare.getName());

        fixedX(250);
        printString(addrMoare.getTelephone() == null?"":addrMoare.getTelephone());

        resetHeadToLeft();

        /**
         * 打印 发货地址
         */
        moveDown(120);
        printAutoChangeLines(addrMoare.getFullAddr() == null?"":addrMoare.getFullAddr(),15,80);

        /**
         * 打印 收货地址
         */
        resetHeadToLeft();
        moveDown(80);
        moveRight(110);
        printString(hisReceiver.getName() == null?"":hisReceiver.getName());

        fixedX(250);
        printString(hisReceiver.getTelephone() == null?"":hisReceiver.getTelephone());

        resetHeadToLeft();
        moveDown(120);
        printAutoChangeLines(hisReceiver.getFullAddr() == null?"":hisReceiver.getFullAddr(),15,80);


        resetHeadToLeft();
        // Moves back up 230 from where the receiver address ended, so the company names sit beside
        // the address block; any change to an earlier vertical move shifts them as well.
        moveUp(230);
        fixedX(710);
        printString(addrMoare.getcName() == null?"":addrMoare.getcName());

        resetHeadToLeft();
        moveDown(45);
        fixedX(710);
        printString(hisReceiver.getC_name() == null?"":hisReceiver.getC_name());

    }
}
