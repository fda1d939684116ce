/*
 * Loads one page of entries into BookActivity's list and drives the loading state of its views.
 * onBefore shows a loading state on the first load. onResponse maps the reply onto
 * HisReceiverList, advances the page counter, stores the page in preferences under the user's id
 * and appends it to the list in use. onError, or a reply that fails, switches the empty layout to
 * an error or no-data state. onAfter ends the list view's pending load, stops loading after the
 * last page and clears the first-load flag. Every empty-layout change checks that flag, so after
 * the first onAfter, later requests leave the empty layout alone. All of this state lives in
 * BookActivity and is reached through its static accessors and public fields.
 */
package com.belmezo.logistics.view.books;

import com.belmezo.empty.EmptyLayout;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.belmezo.logistics.bean.HisReceiverList;
import com.belmezo.logistics.utils.PreferenceUtils;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.callback.JsonCallBack;

public class BookActivityPageCallback extends JsonCallBack {
    public static transient volatile IncrementalChange $change;
    /**
     * Activity whose list, adapter, page counter, list view and first-load flag these callbacks
     * read and update.
     */
    public final BookActivity bookActivity;

    public BookActivityPageCallback(BookActivity bookActivity) {
        super();
        // The hook is read once, so both checks see the same value.
        IncrementalChange change = $change;
        this.bookActivity = bookActivity;
        BookActivity activity = bookActivity;
        if (change != null) {
            // A hot-swapped patch may rewrite the constructor arguments before the body runs
            Object[] args = new Object[2];
            // Index 1 is read back after init$args, and that value, rather than the field, is
            // passed to init$body.
            args[0] = args;
            args[1] = bookActivity;
            change._access$dispatch("init$args.([Ljava/lang/Object;Lcom/belmezo/logistics/view/books/BookActivity;)Ljava/lang/Object;",
                    args);
            activity = (BookActivity) args[1];
        }
        if (change != null) {
            change._access$dispatch("init$body.(Lcom/belmezo/logistics/view/books/BookActivityPageCallback;Lcom/belmezo/logistics/view/books/BookActivity;)V",
                    new Object[]{this, activity});
        }
    }

    @Override
    public void onBefore(Request request) {
        IncrementalChange change = $change;
        if (change != null) {
            change._access$dispatch("onBefore.(Lcom/squareup/okhttp/Request;)V", new Object[]{this, request});
            return;
        }
        // The base onBefore runs first; the loading state is shown only while the first load is
        // pending.
        super.onBefore(request);
        //开始显示进度条
        if (BookActivity.getEmptyLayout(bookActivity) != null && BookActivity.isFirstLoad(bookActivity)){
        BookActivity.getEmptyLayout(bookActivity).setEmptyType(EmptyLayout.TYPE_LOADING);
        }
        }

        @Override
        public void onError(Request request, Exception e){
        IncrementalChange change = $change;
        if (change != null) {
            change._access$dispatch("onError.(Lcom/squareup/okhttp/Request;Ljava/lang/Exception;)V",
                    new Object[]{this, request, e});
            return;
        }
        Log.e("qzj", "onError:" + e.getMessage());
        // After the first load, a failed page is only logged, and the entries already shown stay
        // in place.
        if (BookActivity.getEmptyLayout(bookActivity) != null && BookActivity.isFirstLoad(bookActivity)) {
        BookActivity.getEmptyLayout(bookActivity).setEmptyType(EmptyLayout.TYPE_NETWORK_ERROR);
        }
        }


        @Override
        public void onResponse(JSONObject response){
        IncrementalChange change = $change;
        if (change != null) {
            change._access$dispatch("onResponse.(Lcom/alibaba/fastjson/JSONObject;)V", new Object[]{this, response});
            return;
        }
        Log.e("qzj", "onResponse:" + response.toString());
        // A null result, or a resultCode other than 1, falls to the no-data branch.
        HisReceiverList hisReceiverList = JSON.toJavaObject(response, HisReceiverList.class);
        if (hisReceiverList != null && hisReceiverList.getResultCode() == 1){
        // The total comes from pagecount, and the current page becomes what getNextPage returned
        // before this update, so the counter advances once for each successful reply.
        BookActivity.getPage(bookActivity).setTotalPage(hisReceiverList.getPagecount());
        BookActivity.getPage(bookActivity).setCurrentPage(BookActivity.getPage(bookActivity).getNextPage());
        // This page's entries replace hisReceivers, so the list stored below holds only this page,
        // not everything loaded so far.
        BookActivity.setHisReceivers(bookActivity, hisReceiverList.getHisReceiverList());
        if (BookActivity.getHisReceivers(bookActivity) != null){
        // The key is the user's id followed by "list", which gives each user a separate entry;
        // this needs getUser to be non-null.
        PreferenceUtils.setSettingList(BookActivity.getContext(bookActivity), String.valueOf(BookActivity.getMyApplication(bookActivity).getUser().getUser_id()) + "list", BookActivity.getHisReceivers(bookActivity));
        }
        // An empty page leaves the list and the adapter untouched; only a non-empty page is
        // appended.
        if (BookActivity.getHisReceivers(bookActivity) != null && BookActivity.getHisReceivers(bookActivity).size() > 0){
        // Entries go to the list in use: in search mode they are appended to filterList and
        // contactList is left unchanged.
        if (bookActivity.inSearchMode){
        bookActivity.filterList.addAll(BookActivity.getHisReceivers(bookActivity));
        BookActivity.getAdapter(bookActivity).setItems(bookActivity.filterList);
        }else{
        bookActivity.contactList.addAll(BookActivity.getHisReceivers(bookActivity));
        BookActivity.getAdapter(bookActivity).setItems(bookActivity.contactList);
        }
        // The refresh follows setItems, so the appended rows are drawn.
        BookActivity.getAdapter(bookActivity).notifyDataSetChanged();
        }
        }else{
        // A failed reply on a later page shows nothing new; on the first load it shows the no-data
        // state.
        if (BookActivity.getEmptyLayout(bookActivity) != null && BookActivity.isFirstLoad(bookActivity)){
        BookActivity.getEmptyLayout(bookActivity).setEmptyType(EmptyLayout.TYPE_NO_DATA);
        }
        }
        }

        @Override
        public void onAfter(){
        IncrementalChange change = $change;
        if (change != null) {
            change._access$dispatch("onAfter.()V", new Object[]{this});
            return;
        }
        // loadingComplete ends the list view's pending load before the last-page check.
        super.onAfter();
        BookActivity.getListView(bookActivity).loadingComplete();
        // Once the page counter reports the last page, further loading is turned off on the list
        // view.
        if (BookActivity.getPage(bookActivity).isLastPage()){
        BookActivity.getListView(bookActivity).setIsEnabledLoading(false);
        }
        // The dismiss comes before the flag is cleared, since isFirstLoad is the condition that
        // gates it.
        if (BookActivity.getEmptyLayout(bookActivity) != null && BookActivity.isFirstLoad(bookActivity)){
        BookActivity.getEmptyLayout(bookActivity).dismiss();
        }
        // Cleared after the first request whether it succeeded or failed, so later onBefore,
        // onError and onResponse calls skip the empty layout.
        BookActivity.setFirstLoad(bookActivity, false);
        }

    /**
     * Invokes a superclass method on o, chosen by the hash of s. Besides the Object methods, this
     * covers JsonCallBack's onResponse, onBefore, onError, onAfter, inProgress and
     * parseNetworkResponse, so a patch can call the base versions. Parameters come from os in
     * order and are cast to their declared types; void calls give null.
     */
    public static Object access$super(BookActivityPageCallback o, String s, Object... os) {
        try {
            Object result;
            switch (s.hashCode()) {
                case -2128160755:
                    result = o.super$toString();
                    break;
                case -2076838903:
                    o.super$onResponse((JSONObject) os[0]);
                    result = null;
                    break;
                case -1600833221:
                    o.super$wait(((Number) os[0]).longValue(), ((Number) os[1]).intValue());
                    result = null;
                    break;
                case -1554832987:
                    o.super$finalize();
                    result = null;
                    break;
                case -1166127280:
                    o.super$notify();
                    result = null;
                    break;
                case -1137433649:
                    o.super$onBefore((Request) os[0]);
                    result = null;
                    break;
                case -1021472056:
                    o.super$wait(((Number) os[0]).longValue());
                    result = null;
                    break;
                case -712101345:
                    o.super$notifyAll();
                    result = null;
                    break;
                case -415875473:
                    result = o.super$parseNetworkResponse((Response) os[0]);
                    break;
                case 201261558:
                    result = o.super$getClass();
                    break;
                case 244142972:
                    o.super$wait();
                    result = null;
                    break;
                case 942650626:
                    o.super$onError((Request) os[0], (Exception) os[1]);
                    result = null;
                    break;
                case 987265348:
                    o.super$onAfter();
                    result = null;
                    break;
                case 1134849255:
                    // inProgress takes a float, unboxed through Number, so any numeric wrapper
                    // works.
                    o.super$inProgress(((Number) os[0]).floatValue());
                    result = null;
                    break;
                case 1403628309: {
                    int hashCode = o.super$hashCode();
                    result = new Integer(hashCode);
                    break;
                }
                case 1814730534: {
                    boolean equals = o.super$equals(os[0]);
                    result = new Boolean(equals);
                    break;
                }
                case 2025021518:
                    result = o.super$clone();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            s, Integer.valueOf(s.hashCode()), "com/belmezo/logistics/view/books/BookActivityPageCallback"));
            }
            return result;
        } catch (Throwable undeclared$) {
            // Exceptions from parseNetworkResponse, wait or clone leave through rethrow$
            // unwrapped.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The unchecked cast to T is erased, so thrown is rethrown as is, and the method never returns
     * normally.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The super$ helpers call the superclass implementation through super, bypassing the overrides
     * above; this is how access$super reaches the base callbacks.
     */
    private String super$toString() {
        return super.toString();
    }

    private void super$onResponse(JSONObject p0) {
        super.onResponse(p0);
    }

    private void super$wait(long p0, int p1) throws InterruptedException {
        super.wait(p0, p1);
    }

    private void super$finalize() throws Throwable {
        super.finalize();
    }

    private void super$notify() {
        super.notify();
    }

    private void super$onBefore(Request p0) {
        super.onBefore(p0);
    }

    private void super$wait(long p0) throws InterruptedException {
        super.wait(p0);
    }

    private void super$notifyAll() {
        super.notifyAll();
    }

    /**
     * Returns the base class's parse of the raw response, with any exception passed on to
     * access$super.
     */
    private JSONObject super$parseNetworkResponse(Response p0) throws Exception {
        return super.parseNetworkResponse(p0);
    }

    private Class super$getClass() {
        return super.getClass();
    }

    private void super$wait() throws InterruptedException {
        super.wait();
    }

    private void super$onError(Request p0, Exception p1) {
        super.onError(p0, p1);
    }

    private void super$onAfter() {
        super.onAfter();
    }

    private void super$inProgress(float p0) {
        super.inProgress(p0);
    }

    private int super$hashCode() {
        return super.hashCode();
    }

    private boolean super$equals(Object p0) {
        return super.equals(p0);
    }

    private Object super$clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
