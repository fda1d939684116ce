/*
 * Shows the user's past receivers in a ContactListView and loads them from hisReceiverUrl page by
 * page, starting from Page's next page. The adapter shows contactList, or filterList while the
 * search box holds text. The package-level accessors give BookActivityPageCallback and the click
 * and scroll-bottom listeners the adapter, page, isFirstLoad, hisReceivers and the list view.
 * Confirm returns the checked item as JSON under receiver with RESULT_OK.
 */
package com.belmezo.logistics.view.books;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.belmezo.empty.EmptyLayout;
import com.belmezo.logistics.R;
import com.belmezo.logistics.app.AppManager;
import com.belmezo.logistics.app.MyApplication;
import com.belmezo.logistics.bean.HisReceiver;
import com.belmezo.logistics.utils.GeneralConfiguration;
import com.belmezo.logistics.view.books.widget.ContactItemInterface;
import com.belmezo.logistics.view.books.widget.ContactListView;
import com.zhy.http.okhttp.JsonOkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 历史联系人：分页加载用户上传过的收件人，可搜索，选中一个后返回给请求的那一行
 * （结果里 "receiver" 是该收件人的JSON）。
 */
public class BookActivity extends Activity implements TextWatcher, View.OnClickListener {

    /** 搜索框有内容时为 true，此时列表显示 filterList。 */
    public boolean inSearchMode;
    /**
     * Rebuilt from contactList on each non-empty search. Its items are the same objects, so a
     * selection made while searching also marks contactList.
     */
    public List<ContactItemInterface> filterList = new ArrayList<ContactItemInterface>();
    public List<ContactItemInterface> contactList = new ArrayList<ContactItemInterface>();

    private BookAdapter adapter;
    private ContactListView listView;
    private EmptyLayout emptyLayout;
    /** 第一页加载完之前为 true，只有第一页显示加载状态。 */
    private boolean isFirstLoad = true;
    private final Page page = new Page();
    private List<HisReceiver> hisReceivers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book);
        setTitle(R.string.book_title);
        AppManager.getAppManager().addActivity(this);

        EditText searchEdit = (EditText) findViewById(R.id.book_search);
        listView = (ContactListView) findViewById(R.id.book_list);
        emptyLayout = (EmptyLayout) findViewById(R.id.book_empty);

        // The adapter starts on contactList, which is still empty at this point.
        adapter = new BookAdapter(this, true);
        adapter.setItems(contactList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new BookActivityItemClickListener(this));
        listView.setOnScrollBottomListener(new BookActivityScrollBottomListener(this));
        searchEdit.addTextChangedListener(this);
        findViewById(R.id.book_confirm).setOnClickListener(this);

        // Page starts with currentPage 0, so the first request is for page 1.
        loadPage(page.getNextPage());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
    }

    /** 请求第 pageNo 页，结果由 BookActivityPageCallback 处理。 */
    private void loadPage(int pageNo) {
        Map<String, Object> params = new HashMap<String, Object>();
        // Requires MyApplication to hold a logged-in user, because the request is keyed by that
        // user's id.
        params.put("user_id", ((MyApplication) getApplication()).getUser().getUser_id());
        params.put("page", pageNo);
        // Only while isFirstLoad is true is the empty layout passed in. Later pages load without
        // that loading state.
        JsonOkHttpUtils.getInstance()
                .post(GeneralConfiguration.hisReceiverUrl(), params)
                .addEmptyLayout(isFirstLoad ? emptyLayout : null)
                .executeJson(new BookActivityPageCallback(this));
    }

    /** 确定：返回选中的联系人；没有选中时提示。 */
    @Override
    public void onClick(View v) {
        // Looks in the list the user is seeing, and the first item with its RB state set wins. If
        // none is checked, only the toast shows.
        List<ContactItemInterface> list = inSearchMode ? filterList : contactList;
        for (ContactItemInterface item : list) {
            if (item.getRbState()) {
                Intent data = new Intent();
                data.putExtra("receiver", JSON.toJSONString(item));
                setResult(RESULT_OK, data);
                finish();
                return;
            }
        }
        Toast.makeText(this, R.string.book_choose_one, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /** 搜索：姓名或电话包含输入的文字。 */
    @Override
    public void afterTextChanged(Editable s) {
        // The text is trimmed, so a search of only spaces leaves search mode and shows the full
        // list again.
        String text = s.toString().trim();
        if (text.length() == 0) {
            inSearchMode = false;
            adapter.setItems(contactList);
        } else {
            inSearchMode = true;
            filterList.clear();
            for (ContactItemInterface item : contactList) {
                // Case-sensitive substring match on name or phone. For example, 138 matches the
                // number 13800001111.
                if (contains(item.getDisplayInfo(), text) || contains(item.getDisplayInfo_PhoneNumber(), text)) {
                    filterList.add(item);
                }
            }
            adapter.setItems(filterList);
        }
        adapter.notifyDataSetChanged();
    }

    private static boolean contains(String value, String text) {
        // Null-safe, so items without a name or phone are skipped instead of throwing.
        return value != null && value.contains(text);
    }

    /** 分页：当前页和总页数，页码从1开始。 */
    public static class Page {
        /**
         * Both counters start at 0, so isLastPage is true until they are set.
         */
        private int totalPage;
        private int currentPage;

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public int getNextPage() {
            return currentPage + 1;
        }

        public boolean isLastPage() {
            // With currentPage 3 and totalPage 3 this is the last page, and 0 and 0 also count as
            // last.
            return currentPage >= totalPage;
        }
    }

    /**
     * Package-level accessors through which the listeners and page callback read or change this
     * activity's private state.
     */
    static BookAdapter getAdapter(BookActivity o) {
        return o.adapter;
    }

    static int getNextPage(BookActivity o) {
        return o.page.getNextPage();
    }

    static void loadPage(BookActivity o, int pageNo) {
        o.loadPage(pageNo);
    }

    static EmptyLayout getEmptyLayout(BookActivity o) {
        return o.emptyLayout;
    }

    static boolean isFirstLoad(BookActivity o) {
        return o.isFirstLoad;
    }

    static boolean setFirstLoad(BookActivity o, boolean value) {
        o.isFirstLoad = value;
        return value;
    }

    static Page getPage(BookActivity o) {
        return o.page;
    }

    static List<HisReceiver> getHisReceivers(BookActivity o) {
        return o.hisReceivers;
    }

    static List<HisReceiver> setHisReceivers(BookActivity o, List<HisReceiver> value) {
        o.hisReceivers = value;
        return value;
    }

    static Context getContext(BookActivity o) {
        return o;
    }

    static MyApplication getMyApplication(BookActivity o) {
        return (MyApplication) o.getApplication();
    }

    static ContactListView getListView(BookActivity o) {
        return o.listView;
    }
}
