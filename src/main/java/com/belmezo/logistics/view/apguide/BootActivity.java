/*
 * Splash screen that waits SPLASH_DELAY, then posts message 1 to open the guide on first run or
 * message 0 to let BootActivityHandler choose the next screen. The static accessors let the
 * handler and BootActivityLoginCallback read and set the application and current user, fetch the
 * SSID, and start a login by openId or by telephone. Each login's response goes to a new
 * BootActivityLoginCallback.
 */
package com.belmezo.logistics.view.apguide;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;

import com.belmezo.logistics.R;
import com.belmezo.logistics.app.AppManager;
import com.belmezo.logistics.app.MyApplication;
import com.belmezo.logistics.bean.User;
import com.belmezo.logistics.utils.GeneralConfiguration;
import com.belmezo.logistics.utils.PreferenceUtils;
import com.belmezo.logistics.utils.WifiAdmin;
import com.zhy.http.okhttp.JsonOkHttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 启动页：显示片刻后，首次运行去引导页（消息1），否则交给 BootActivityHandler 按网络和用户选下一屏（消息0）。
 */
public class BootActivity extends Activity {
    /** 启动页停留的时间，毫秒。 */
    private static final long SPLASH_DELAY = 1500;

    private Handler handler;
    private MyApplication application;
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boot);
        AppManager.getAppManager().addActivity(this);

        handler = new BootActivityHandler(this);
        boolean guideShown = PreferenceUtils.getPrefBoolean(this, AppGuide_Activity.KEY_GUIDE_SHOWN, false);
        // The message is delayed, so the 1500 ms splash shows before routing. For example, a
        // stored guide_shown of true sends message 0.
        handler.sendEmptyMessageDelayed(guideShown ? 0 : 1, SPLASH_DELAY);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending delayed message, so leaving within the delay does not route from a
        // destroyed activity.
        handler.removeCallbacksAndMessages(null);
        AppManager.getAppManager().finishActivity(this);
    }

    /** 是否连着网络。 */
    public static boolean checkNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A null manager and no active network both count as offline.
        return info != null && info.isConnected();
    }

    /** 用openId登录，结果由 BootActivityLoginCallback 处理。 */
    private void loginByOpenId(String openId) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("openId", openId);
        JsonOkHttpUtils.getInstance().post(GeneralConfiguration.loginByOpenIdUrl(), params).execute(new BootActivityLoginCallback(this));
    }

    /** 用保存的用户的手机号登录，结果由 BootActivityLoginCallback 处理。 */
    private void loginByTelephone() {
        Map<String, Object> params = new HashMap<String, Object>();
        // This reads the user field, so setCurrentUser must run first, as it does in the handler's
        // message 0 branch.
        params.put("telephone", user.getTelephone());
        JsonOkHttpUtils.getInstance().post(GeneralConfiguration.loginByTelephoneUrl(), params).execute(new BootActivityLoginCallback(this));
    }

    static MyApplication getMyApplication(BootActivity o) {
        return o.application;
    }

    static MyApplication setMyApplication(BootActivity o, MyApplication value) {
        o.application = value;
        return value;
    }

    static User getCurrentUser(BootActivity o) {
        return o.user;
    }

    static User setCurrentUser(BootActivity o, User value) {
        o.user = value;
        return value;
    }

    /** 当前 Wi-Fi 的 SSID（系统给的带引号），没有时为 null。 */
    static String getSSID(BootActivity o) {
        // Creates a new WifiAdmin on each call and only reads the current connection info.
        return new WifiAdmin(o).getSSID();
    }

    static void loginByOpenId(BootActivity o, String openId) {
        o.loginByOpenId(openId);
    }

    static void loginByTelephone(BootActivity o) {
        o.loginByTelephone();
    }
}
