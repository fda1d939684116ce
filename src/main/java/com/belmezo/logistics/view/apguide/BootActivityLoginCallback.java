/*
 * Handles the JSON reply of a request whose result is read as UserData, for BootActivity. onBefore
 * and onAfter defer to JsonCallBack, onError only logs, and onResponse acts only on a successful
 * result. Each method first checks the static $change and, when it is set, hands the call to the
 * patch dispatch instead of its own body.
 */
package com.belmezo.logistics.view.apguide;

import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.tools.fd.runtime.IncrementalChange;
import com.belmezo.logistics.bean.User;
import com.belmezo.logistics.bean.UserData;
import com.belmezo.logistics.utils.PreferenceUtils;
import com.belmezo.logistics.view.usercenter.SelectClassActivity;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.JsonCallBack;

/**
 * On a resultCode of 1, stores the returned user and addresses through getMyApplication and opens
 * SelectClassActivity.
 */
public class BootActivityLoginCallback extends JsonCallBack {
    public static volatile transient IncrementalChange $change;
    /**
     * Activity whose application receives the user and the addresses, and from which the next
     * activity is started.
     */
    public final BootActivity activity;

    public BootActivityLoginCallback(final BootActivity activity) {
        this.activity = activity;
        if ($change != null) {
            $change._access$dispatch("init$body.(Lcom/belmezo/logistics/view/apguide/BootActivityLoginCallback;Lcom/belmezo/logistics/view/apguide/BootActivity;)V", new Object[]{this, activity});
        }
    }

    public void onBefore(Request request) {
        if ($change != null) {
            $change._access$dispatch("onBefore.(Lcom/squareup/okhttp/Request;)V", new Object[]{this, request});
        } else {
            super.onBefore(request);
        }
    }

    public void onError(Request request, Exception e) {
        if ($change != null) {
            $change._access$dispatch("onError.(Lcom/squareup/okhttp/Request;Ljava/lang/Exception;)V", new Object[]{this, request, e});
        } else {
            // Errors are only logged, and nothing navigates from here.
            Log.e("qzj", "onError:" + e.getMessage());
        }
    }

    public void onResponse(JSONObject response) {
        if ($change != null) {
            $change._access$dispatch("onResponse.(Lcom/alibaba/fastjson/JSONObject;)V", new Object[]{this, response});
        } else {
            Log.e("qzj", "onResponse:" + response.toString());
            // Any resultCode other than 1 ends the handling after the log line above, with no
            // state changed.
            UserData userData = JSON.toJavaObject(response, UserData.class);
            if (userData.getResultCode() == 1) {
                Intent intent = new Intent(activity, SelectClassActivity.class);
                User user = userData.getUserData();
                // The nickname saved in preferences replaces the user name from the reply; it
                // becomes null when none was saved.
                String name = PreferenceUtils.getPrefString(activity, "nickname", null);
                user.setUser_name(name);
                // The user and the addresses are stored on the application before startActivity,
                // so they are in place when SelectClassActivity starts.
                BootActivity.getMyApplication(activity).setUser(user);
                BootActivity.getMyApplication(activity).setSenders(userData.getAddrMores());
                activity.startActivity(intent);
            }
        }
    }

    public void onAfter() {
        if ($change != null) {
            $change._access$dispatch("onAfter.()V", new Object[]{this});
        } else {
            super.onAfter();
        }
    }
}
