/*
 * Fills a waybill layout with sender details on the upper rows and receiver details below, using
 * the inherited BaseBill helpers in a fixed call order. The sender block holds name and telephone,
 * then the full address, then the postal code. The receiver block repeats name, telephone and
 * address, then ends with the company name and postal code. Any null field prints as an empty
 * string.
 */
package com.belmezo.logistics.templete;

import android.content.Context;

import com.belmezo.logistics.bean.AddrMoare;
import com.belmezo.logistics.bean.HisReceiver;
import com.belmezo.logistics.utils.print.PrintConnector;

public class EMSBill extends BaseBill {

	public EMSBill() {
		super();
	}

	public EMSBill(Context context, PrintConnector printer) {
		super(context, printer);
	}

	@Override
	public void buildBill(AddrMoare sender, HisReceiver receiver) {
		skipPaper(1);
		moveDown(105);
		moveRight(100);
		printString(sender.getName() == null ? "" : sender.getName());
		fixedX(300);
		printString(sender.getTelephone() == null ? "" : sender.getTelephone());

		resetHeadToLeft();
		moveDown(60);
		printAutoChangeLines(sender.getFullAddr() == null ? "" : sender.getFullAddr(), 20, 90);

		resetHeadToLeft();
		moveDown(35);
		fixedX(370);
		printString(sender.getMail_code() == null ? "" : sender.getMail_code());
		resetHeadToLeft();
		moveDown(50);

		moveRight(100);
		printString(receiver.getName() == null ? "" : receiver.getName());
		fixedX(300);
		printString(receiver.getTelephone() == null ? "" : receiver
				.getTelephone());

		resetHeadToLeft();
		moveDown(60);
		// The receiver's address uses the same arguments (20, 90) as the sender's.
		printAutoChangeLines(receiver.getFullAddr() == null ? "" : receiver
				.getFullAddr(), 20, 90);

		resetHeadToLeft();
		moveDown(70);
		moveRight(110);
		printString(receiver.getC_name() == null ? "" : receiver.getC_name());
		// Both postal codes use fixedX(370), so the sender's and receiver's codes share one
		// column.
		fixedX(370);
		printString(receiver.getMail_code() == null ? "" : receiver
				.getMail_code());

	}

}
