/*
 * Checked exception type, created either bare or with a message passed to Exception.
 */
package com.belmezo.logistics.view.books.widget;

public class ContactItemException extends Exception {
    public ContactItemException() {
        super();
    }

    public ContactItemException(String msg) {
        super(msg);
    }
}
