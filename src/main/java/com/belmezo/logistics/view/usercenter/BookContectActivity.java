/*
 * Shows the recipients stored on this device for the signed-in user in a list. onCreate registers
 * the activity with AppManager and reads the list under the current user's key. It falls back to
 * an empty list when there is no user or nothing is stored, sorts it with ContactItemComparator
 * and hands it to a BookAdapter. onDestroy passes the activity to AppManager.finishActivity.
 */
package com.belmezo.logistics.view.usercenter;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.belmezo.logistics.R;
import com.belmezo.logistics.app.AppManager;
import com.belmezo.logistics.app.MyApplication;
import com.belmezo.logistics.bean.HisReceiver;
import com.belmezo.logistics.bean.User;
import com.belmezo.logistics.utils.PreferenceUtils;
import com.belmezo.logistics.view.books.BookAdapter;
import com.belmezo.logistics.view.books.widget.ContactItemComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 离线联系人：显示保存在本机的收件人（偏好设置里的 "&lt;user_id&gt;list"），按姓名排序。
 */
public class BookContectActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_contect);
        setTitle(R.string.book_contect_title);
        AppManager.getAppManager().addActivity(this);

        ListView listView = (ListView) findViewById(R.id.book_contect_list);
        // When the adapter holds no items, the ListView shows this view in place of rows.
        listView.setEmptyView(findViewById(R.id.book_contect_empty));

        User user = ((MyApplication) getApplication()).getUser();
        List<HisReceiver> list = null;
        // The key is the user id followed by "list", so user id 42 reads "42list". With no user,
        // list stays null and is replaced just below.
        if (user != null) {
            list = PreferenceUtils.getSettingList(this, user.getUser_id() + "list", HisReceiver.class);
        }
        // This also covers a key with nothing stored, so the sort and the adapter always get a
        // non-null list.
        if (list == null) {
            list = new ArrayList<HisReceiver>();
        }
        Collections.sort(list, new ContactItemComparator());

        BookAdapter adapter = new BookAdapter(this, false);
        adapter.setItems(list);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
    }
}
