/*
 * Callback contract for goods views to refresh after their data changes.
 */
package com.belmezo.logistics.view.deliver;

public interface IgoodsFragment {
    public void notifyDataChanged();
}
