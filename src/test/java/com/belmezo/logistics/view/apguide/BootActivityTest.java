/*
 * Tests which screen BootActivity opens, depending on the guide flag, network state, Wi-Fi SSID,
 * stored user, telephone and openid. online() sets the network through the ConnectivityManager
 * shadow, and a user is stored either through MyApplication.setUser or through the preferences.
 * boot() lets the splash pass, and next() reads which activity was started. Paths that reach the
 * server use StubServerRule and poll with waitFor. The static MyApplication.isFirstOnline is reset
 * before each test, and the tests check whether booting sets it.
 */
package com.belmezo.logistics.view.apguide;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.belmezo.logistics.StubServerRule;
import com.belmezo.logistics.app.MyApplication;
import com.belmezo.logistics.bean.User;
import com.belmezo.logistics.utils.PreferenceUtils;
import com.belmezo.logistics.view.usercenter.LoginActivity;
import com.belmezo.logistics.view.usercenter.SelectClassActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BootActivityTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Reset so that each test starts from false, then the network is marked connected by
        // default.
        MyApplication.isFirstOnline = false;
        online(true);
    }

    @Test
    public void launcherWithGuideSeenAndNoUserReachesLogin() {
        // With the guide marked as shown and no user stored, the launch goes to login.
        PreferenceUtils.setPrefBoolean(RuntimeEnvironment.getApplication(), AppGuide_Activity.KEY_GUIDE_SHOWN, true);
        BootActivity boot = Robolectric.buildActivity(BootActivity.class).setup().get();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Intent next = shadowOf(boot).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(boot.isFinishing());
    }

    @Test
    public void firstRunShowsSplashThenGuideWithTheTwoAnims() {
        BootActivity boot = Robolectric.buildActivity(BootActivity.class).setup().get();
        // Nothing has started at 1000 ms, but the guide has started by 1600 ms, so the splash
        // delay lies above 1000 ms and at most 1600 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(shadowOf(boot).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(AppGuide_Activity.class.getName(), next(boot));
        assertTrue(boot.isFinishing());
        // The transition animations are compared as raw resource ids.
        assertEquals(2131034127, shadowOf(boot).getPendingTransitionEnterAnimationResourceId());
        assertEquals(2131034126, shadowOf(boot).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void offlineGoesToLoginWithoutUserAndToSelectClassWithOne() {
        // Offline with no stored user leads to login.
        online(false);
        assertEquals(LoginActivity.class.getName(), next(boot()));

        // As kept by an earlier run: MyApplication reads it back from the preferences.
        PreferenceUtils.setSettingObject(app, "user", user("13800000002"));
        assertEquals(SelectClassActivity.class.getName(), next(boot()));
        // Offline booting leaves the flag false even when a user is stored.
        assertFalse(MyApplication.isFirstOnline);
    }

    @Test
    public void onlineUserOnPrinterWifiOrWithoutTelephoneAndOpenIdGoesStraightToSelectClass() {
        // An unknown telephone: were it sent, the server would refuse it and nothing would open.
        storeUser("13900000000");
        // The same SSID in two forms, one set through the shadow and one returned as-is by an
        // override, so the printer-Wi-Fi check must accept both.
        WifiInfo quoted = ShadowWifiInfo.newInstance();
        shadowOf(quoted).setSSID("88Print");
        WifiInfo bare = new WifiInfo() {
            @Override
            public String getSSID() {
                return "88Print";
            }
        };
        for (WifiInfo wifi : new WifiInfo[]{quoted, bare}) {
            shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
            // The SSID doubles as the assertion message, so a failure names the form that failed.
            assertEquals(wifi.getSSID(), SelectClassActivity.class.getName(), next(boot()));
        }
        // Any online boot with a user is expected to set the flag.
        assertTrue(MyApplication.isFirstOnline);

        // Clears the SSID with a fresh WifiInfo and stores a user without a telephone; with no
        // openid stored either, boot still goes to SelectClassActivity.
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(ShadowWifiInfo.newInstance());
        storeUser(null);
        assertEquals(SelectClassActivity.class.getName(), next(boot()));
    }

    @Test
    public void onlineUserWithStoredOpenIdSignsInAsNewUser() {
        storeUser(null);
        // With an openid and a nickname stored, boot is expected to sign in as a new user and
        // replace the stored user with the server's reply (id 3 instead of 99).
        PreferenceUtils.setPrefString(app, "openid", "openid-new");
        PreferenceUtils.setPrefString(app, "nickname", "小王");
        BootActivity boot = boot();
        assertTrue(MyApplication.isFirstOnline);

        // Sign-in finishes on another thread, so the test polls until an activity has been
        // started.
        StubServerRule.waitFor(() -> shadowOf(boot).peekNextStartedActivity() != null);
        assertEquals(SelectClassActivity.class.getName(), next(boot));
        User user = PreferenceUtils.getSettingObject(app, "user", User.class);
        assertEquals(3, user.getUser_id());
        assertEquals("openid-new", user.getOpenId());
        assertEquals("小王", user.getUser_name());
    }

    @Test
    public void onlineUserWithUnknownTelephoneIsRefusedAndKept() {
        storeUser("13900000000");
        BootActivity boot = boot();

        // The refusal shows only in the log under tag "qzj", with the server's message "该手机号未注册";
        // nothing is started, and the stored user with id 99 is kept.
        StubServerRule.waitFor(() -> ShadowLog.getLogsForTag("qzj").stream()
                .anyMatch(log -> log.msg.contains("该手机号未注册")));
        assertNull(shadowOf(boot).getNextStartedActivity());
        assertEquals(99, PreferenceUtils.getSettingObject(app, "user", User.class).getUser_id());
    }

    /** Starts the launcher with the guide seen and lets the splash pass. */
    private BootActivity boot() {
        PreferenceUtils.setPrefBoolean(app, AppGuide_Activity.KEY_GUIDE_SHOWN, true);
        BootActivity boot = Robolectric.buildActivity(BootActivity.class).setup().get();
        // 2 s is past the splash delay, which firstRunShowsSplashThenGuideWithTheTwoAnims bounds
        // at 1600 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return boot;
    }

    private static String next(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Gives null when nothing was started; getNextStartedActivity consumes the intent, so a
        // second call sees the one after it.
        return next == null ? null : next.getComponent().getClassName();
    }

    private void online(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A Wi-Fi NetworkInfo with subtype 0, marked available, whose detailed and plain states
        // both follow connected.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    /**
     * Stores the user through MyApplication, whereas the offline test writes the preferences
     * directly.
     */
    private void storeUser(String telephone) {
        ((MyApplication) app).setUser(user(telephone));
    }

    private static User user(String telephone) {
        // Id 99 marks the test's own user, so a user replaced by the server (id 3) can be told
        // apart from the one kept.
        User user = new User();
        user.setUser_id(99);
        user.setTelephone(telephone);
        return user;
    }
}
