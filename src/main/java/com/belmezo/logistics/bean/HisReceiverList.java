/*
 * One page of history receivers: a result code, a page count and the HisReceiver items on that
 * page. The list stays null and both ints stay 0 until they are set.
 */
package com.belmezo.logistics.bean;

import java.util.List;

/**
 * 历史收件人的一页。
 */
public class HisReceiverList {
    private int resultCode;
    private int pagecount;
    private List<HisReceiver> hisReceiverList;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getPagecount() {
        return pagecount;
    }

    public void setPagecount(int pagecount) {
        this.pagecount = pagecount;
    }

    public List<HisReceiver> getHisReceiverList() {
        return hisReceiverList;
    }

    public void setHisReceiverList(List<HisReceiver> hisReceiverList) {
        this.hisReceiverList = hisReceiverList;
    }
}
