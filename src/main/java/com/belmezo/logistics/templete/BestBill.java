/*
 * Lays out a waybill by calling the inherited BaseBill helpers in a fixed order. The sender's and
 * receiver's names and company names go on one row, then both full addresses, then both telephone
 * numbers. Every field is replaced with an empty string when null, so the print helpers never
 * receive null text.
 */
package com.belmezo.logistics.templete;

import android.content.Context;

import com.belmezo.logistics.bean.AddrMoare;
import com.belmezo.logistics.bean.HisReceiver;
import com.belmezo.logistics.utils.print.PrintConnector;

public class BestBill extends BaseBill {

	public BestBill() {
		super();
	}

	public BestBill(Context context, PrintConnector printer) {
		super(context, printer);
	}

	@Override
	public void buildBill(AddrMoare sender, HisReceiver receiver) {
		skipPaper(1);
		moveDown(110);
		moveRight(120);
		printString(sender.getName() == null ? "" : sender.getName());
		fixedX(330);
		printString(sender.getcName() == null ? "" : sender.getcName());
		fixedX(560);
		printString(receiver.getName() == null ? "" : receiver.getName());
		fixedX(790);
		printString(receiver.getC_name() == null ? "" : receiver.getC_name());
		// Each new row begins with resetHeadToLeft and moveDown, so the next row's moveRight and
		// fixedX offsets are applied afresh.
		resetHeadToLeft();
		moveDown(100);
		printAutoChangeLines(sender.getFullAddr() == null ? "" : sender
				.getFullAddr(), 20, 45);
		// This call differs from the sender's only in its last argument.
		printAutoChangeLines(receiver.getFullAddr() == null ? "" : receiver
				.getFullAddr(), 20, 480);
		resetHeadToLeft();
		moveDown(60);
		moveRight(130);
		printString(sender.getTelephone() == null ? "" : sender.getTelephone());
		fixedX(580);
		printString(receiver.getTelephone() == null ? "" : receiver.getTelephone());
	}

}
