/*
 * Prints sender details from an AddrMoare and receiver details from a HisReceiver at fixed
 * positions on a bill form, using head movements inherited from BaseBill. buildBill follows one
 * fixed order: move down, set the column, print, then send the head back left before the next
 * block. A null field prints as an empty string, so the layout still advances.
 */
package com.belmezo.logistics.templete;

import android.content.Context;

import com.belmezo.logistics.bean.AddrMoare;
import com.belmezo.logistics.bean.HisReceiver;
import com.belmezo.logistics.utils.print.PrintConnector;

public class SFBill extends BaseBill {

    public SFBill(Context mContext, PrintConnector mPrintConnector) {
        super(mContext, mPrintConnector);
    }

    /**
     * Creates the template without a context or print connector.
     */
    public SFBill() {
    }

    @Override
    public void buildBill(AddrMoare addrMoare, HisReceiver hisReceiver) {
        // The paper skip comes before every offset, so the first downward step of 155 is counted
        // after it.
        skipPaper(1);
        moveDown(155);
        fixedX(350);
        printString(addrMoare.getName() == null ? "" : addrMoare.getName());
        resetHeadToLeft();

        moveDown(35);
        moveRight(105);
        printString(addrMoare.getFullAddr() == null ? "" : addrMoare.getFullAddr());
        resetHeadToLeft();

        moveDown(65);
        moveRight(165);
        printString(addrMoare.getTelephone() == null ? "" : addrMoare.getTelephone());
        resetHeadToLeft();

        moveDown(90);
        fixedX(335);
        printString(hisReceiver.getName() == null ? "" : hisReceiver.getName());
        resetHeadToLeft();

        // The P_name, C_name and R_name fields share one line at columns 140, 240 and 350, with no
        // left reset between them.
        moveDown(25);
        fixedX(140);
        printString(hisReceiver.getP_name() == null ? "" : hisReceiver.getP_name());
        fixedX(240);
        printString(hisReceiver.getC_name() == null ? "" : hisReceiver.getC_name());
        fixedX(350);
        printString(hisReceiver.getR_name() == null ? "" : hisReceiver.getR_name());
        resetHeadToLeft();

        moveDown(20);
        fixedX(90);
        // The receiver address here comes from getAddr, not getFullAddr.
        printString(hisReceiver.getAddr() == null ? "" : hisReceiver.getAddr());
        resetHeadToLeft();

        // The receiver phone ends the bill, and no left reset follows it.
        moveDown(55);
        moveRight(160);
        printString(hisReceiver.getTelephone() == null ? "" : hisReceiver.getTelephone());
    }


}
