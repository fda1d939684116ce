package com.belmezo.logistics.view.books.widget;

import java.util.Comparator;

public class ContactItemComparator implements Comparator<ContactItemInterface> {
	@Override
	public int compare(ContactItemInterface lhs, ContactItemInterface rhs) {

		// Non-null keys sort by String.compareTo, so case matters; items with a null key come first.
		return lhs.getItemForIndex() != null && rhs.getItemForIndex() != null ? lhs.getItemForIndex().compareTo(rhs.getItemForIndex()) : Boolean.compare(lhs.getItemForIndex() != null, rhs.getItemForIndex() != null);
	}
}
