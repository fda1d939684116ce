/*
 * Prints a shipping bill as a fixed sequence of inherited cursor moves and prints. The first row
 * holds sender and receiver names and phones, then both full addresses, then both postal codes.
 * Null fields print as empty strings. Each position depends on the calls before it, so reordering
 * them shifts the layout.
 */
package com.belmezo.logistics.templete;

import android.content.Context;

import com.belmezo.logistics.bean.AddrMoare;
import com.belmezo.logistics.bean.HisReceiver;
import com.belmezo.logistics.utils.print.PrintConnector;

public class STBill2 extends BaseBill {

    public STBill2(Context mContext, PrintConnector pc) {
        super(mContext, pc);
    }

    public STBill2() {

    }

    /**
     * 构建单据实体
     *
     * @param sender 发件人
     */
    @Override
    public void buildBill(AddrMoare sender, HisReceiver reciver) {

        moveDown(135);

        fixedX(85);
        printString(sender.getName() == null ? "" : sender.getName());

        fixedX(240);
        printString(sender.getTelephone() == null ? "" : sender.getTelephone());

        fixedX(450);
        printString(reciver.getName() == null ? "" : reciver.getName());

        fixedX(620);
        printString(reciver.getTelephone() == null ? "" : reciver.getTelephone());


        resetHeadToLeft();
        moveDown(100);
        // After a single moveDown, the two addresses get only the offsets 25 and 395, so they sit
        // side by side.
        printAutoChangeLines(sender.getFullAddr() == null ? "" : sender.getFullAddr(), 14, 25);
        printAutoChangeLines(reciver.getFullAddr() == null ? "" : reciver.getFullAddr(), 14, 395);


        /**
         * 打印邮政编码
         */
        moveDown(115);
        resetHeadToLeft();
        fixedX(310);
        printString(sender.getMail_code() == null ? "" : sender.getMail_code());

        resetHeadToLeft();
        fixedX(690);
        printString(reciver.getMail_code() == null ? "" : reciver.getMail_code());
    }
}
