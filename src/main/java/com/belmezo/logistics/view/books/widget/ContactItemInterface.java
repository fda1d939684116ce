/*
 * Contract for items exposing display strings, a key ContactItemComparator sorts by (null keys
 * first), and a settable boolean state.
 */
package com.belmezo.logistics.view.books.widget;

public interface ContactItemInterface {
	
	public String getDisplayInfo();
	public String getDisplayInfo_PhoneNumber();
	public String getDisplayInfo_id();
	public String getDisplayInfo_time();
	public String  getItemForIndex();
	public boolean  getRbState();
	public void  setRbState(boolean state);
	
}
