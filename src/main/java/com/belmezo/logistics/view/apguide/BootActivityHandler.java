/*
 * Chooses which activity follows BootActivity when a Message arrives, then finishes BootActivity
 * with a slide transition. For what 0, the choice depends on network availability, the user stored
 * in MyApplication, a saved openid preference and the SSID returned by BootActivity.getSSID; what
 * 1 opens AppGuide_Activity. The handler reads and writes shared state through BootActivity's
 * static accessors. When $change is set, message handling goes wholly to the patch dispatch.
 */
package com.belmezo.logistics.view.apguide;

import com.belmezo.logistics.R;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.android.tools.fd.runtime.IncrementalChange;
import com.belmezo.logistics.app.MyApplication;
import com.belmezo.logistics.utils.PreferenceUtils;
import com.belmezo.logistics.view.usercenter.LoginActivity;
import com.belmezo.logistics.view.usercenter.SelectClassActivity;

public class BootActivityHandler extends Handler {
    public static volatile transient IncrementalChange $change;
    /**
     * The activity that is started from and then finished for each handled message.
     */
    public final BootActivity activity;

    public BootActivityHandler(BootActivity activity) {
        super();
        this.activity = activity;
        if ($change != null) {
            $change._access$dispatch("init$body.(Lcom/belmezo/logistics/view/apguide/BootActivityHandler;Lcom/belmezo/logistics/view/apguide/BootActivity;)V", new Object[]{this, activity});
        }
    }

    public void handleMessage(Message msg) {
        if ($change != null) {
            $change._access$dispatch("handleMessage.(Landroid/os/Message;)V", new Object[]{this, msg});
            return;
        }

        // A single Intent serves every branch; its target class is set only in the branches that
        // start an activity.
        Intent intent = new Intent();
        switch (msg.what) {
            case 0:
                // The application and its user are stored into BootActivity first, because every
                // later check reads the user back through getCurrentUser.
                BootActivity.setMyApplication(this.activity, (MyApplication) this.activity.getApplication());//获取application,存储在全局状态中
                BootActivity.setCurrentUser(this.activity, ((MyApplication) this.activity.getApplication()).getUser());//从全局状态从获取当前登陆用户
                // openid is null when it was never saved, and the branches below treat that as
                // having no openid.
                String openId = PreferenceUtils.getPrefString(this.activity, "openid", null);
                if (BootActivity.checkNetworkAvailable(this.activity) && BootActivity.getCurrentUser(this.activity) != null) {//有网路且已有用户
                    // The SSID is compared both bare and wrapped in double quotes, so either form
                    // of the name matches. A match opens SelectClassActivity without looking at
                    // the telephone or the openid.
                    if ("88Print".equals(BootActivity.getSSID(this.activity)) || "\"88Print\"".equals(BootActivity.getSSID(this.activity))) {
                        intent.setClass(this.activity, SelectClassActivity.class);
                        this.activity.startActivity(intent);
                    } else if (BootActivity.getCurrentUser(this.activity).getTelephone() == null && openId != null) {
                        // With no telephone and a saved openid, this branch starts no activity
                        // itself, yet BootActivity is still finished at the end.
                        BootActivity.loginByOpenId(this.activity, openId);
                    } else if (BootActivity.getCurrentUser(this.activity).getTelephone() == null && openId == null) {
                        intent.setClass(this.activity, SelectClassActivity.class);
                        this.activity.startActivity(intent);
                    } else if (BootActivity.getCurrentUser(this.activity).getTelephone() != null) {
                        // The three tests on telephone and openid cover every case, so exactly one
                        // of these branches runs.
                        BootActivity.loginByTelephone(this.activity);
                    }

                    // Set after every online-with-user branch, including the one that hands off to
                    // loginByOpenId.
                    MyApplication.isFirstOnline = true;
                } else if (BootActivity.checkNetworkAvailable(this.activity) && BootActivity.getCurrentUser(this.activity) == null) {
                    intent.setClass(this.activity, LoginActivity.class);
                    this.activity.startActivity(intent);
                } else if (!BootActivity.checkNetworkAvailable(this.activity) && BootActivity.getCurrentUser(this.activity) != null) {
                    intent.setClass(this.activity, SelectClassActivity.class);
                    this.activity.startActivity(intent);
                } else if (!BootActivity.checkNetworkAvailable(this.activity) && BootActivity.getCurrentUser(this.activity) == null) {
                    intent.setClass(this.activity, LoginActivity.class);
                    this.activity.startActivity(intent);
                } else {
                    // The four tests above cover every combination of network and user. This else
                    // is reached only if checkNetworkAvailable or getCurrentUser give different
                    // results across their repeated calls.
                    intent.setClass(this.activity, LoginActivity.class);
                    this.activity.startActivity(intent);
                }
                break;
            case 1:
                // Case 1 has no break, but it is the last case, so control falls through to the
                // finish below.
                intent.setClass(this.activity, AppGuide_Activity.class);
                this.activity.startActivity(intent);
        }

        // This runs for every message, including what values with no case, so BootActivity
        // finishes even when no activity was started.
        this.activity.finish();
        this.activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }
}
