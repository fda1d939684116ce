/*
 * Prints one waybill by moving a print head over a preprinted form and writing sender fields, then
 * receiver fields, then the receiver's postal code, each with null mapped to an empty string. The
 * head position carries over between calls, so the order of moves sets where each field lands.
 */
package com.belmezo.logistics.templete;

import android.content.Context;

import com.belmezo.logistics.bean.AddrMoare;
import com.belmezo.logistics.bean.HisReceiver;
import com.belmezo.logistics.utils.print.PrintConnector;

/**
 * 邮政面单
 */

public class YZBill extends BaseBill{
    public YZBill() {
        super();
    }

    public YZBill(Context context, PrintConnector connector) {
        super(context,connector);
    }
    @Override
    public void buildBill(AddrMoare sender, HisReceiver receiver) {
        skipPaper(1); //跳纸
        moveDown(103);
        moveRight(115);
        printString(sender.getName()==null?"":sender.getName());

        // Return to the left margin before placing the next field so its column does not depend on
        // how long the previous text was.
        resetHeadToLeft();
        fixedX(305);
        printString(sender.getTelephone()==null?"":sender.getTelephone());

        resetHeadToLeft();
        moveRight(115);
        moveDown(60);
        printString(sender.getFullAddr()==null?"":sender.getFullAddr());

        resetHeadToLeft();
        moveDown(75);
        moveRight(115);
        printString(receiver.getName()==null?"":receiver.getName());

        resetHeadToLeft();
        fixedX(305);
        printString(receiver.getTelephone()==null?"":receiver.getTelephone());

        resetHeadToLeft();
        moveDown(65);
        // The receiver address is the only wrapped field here; the sender address above stays on
        // one line whatever its length.
        printAutoChangeLines(receiver.getFullAddr()==null?"":receiver.getFullAddr(),20,125);
        
        resetHeadToLeft();
        moveDown(50);
        fixedX(385);
        // The receiver postal code ends the layout, and no postal code is printed for the sender.
        printString(receiver.getMail_code()==null?"":receiver.getMail_code());
    }
}
