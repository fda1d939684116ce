/*
 * Tests the WeChat sign-in path against the StubServerRule server. The first test fakes a
 * connected Wi-Fi network and marks the guide as shown. It then follows splash, login,
 * WXEntryActivity and SelectClassActivity through the open helper, and checks what was saved to
 * preferences. After that, a second launch must go straight to SelectClassActivity. The second
 * test feeds a user-cancel response and expects the screen to finish without starting anything.
 * open waits for the next started intent, checks its target class and builds that screen, so the
 * screens chain one after another.
 */
package com.belmezo.logistics.wxapi;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.belmezo.logistics.R;
import com.belmezo.logistics.StubServerRule;
import com.belmezo.logistics.bean.AddrMoare;
import com.belmezo.logistics.bean.User;
import com.belmezo.logistics.utils.PreferenceUtils;
import com.belmezo.logistics.view.apguide.AppGuide_Activity;
import com.belmezo.logistics.view.apguide.BootActivity;
import com.belmezo.logistics.view.usercenter.LoginActivity;
import com.belmezo.logistics.view.usercenter.SelectClassActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void launcherWithoutUserSignsInWithWeChatAndRestartGoesStraightToSelectClass() {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network is set so that the sign-in path sees a network.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // With the guide marked as shown, the screen expected after the splash is LoginActivity.
        PreferenceUtils.setPrefBoolean(app, AppGuide_Activity.KEY_GUIDE_SHOWN, true);

        Activity login = open(afterSplash(), LoginActivity.class);
        login.findViewById(R.id.login_wechat).performClick();
        Activity wx = open(login, WXEntryActivity.class);
        // Sign-in must end by starting SelectClassActivity.
        open(wx, SelectClassActivity.class);

        // After sign-in, the user is saved under "user", the openid separately under "openid" and
        // two senders under "senders".
        User user = PreferenceUtils.getSettingObject(app, "user", User.class);
        assertEquals(1, user.getUser_id());
        assertEquals("openid-demo", user.getOpenId());
        assertEquals("微信用户demo", user.getUser_name());
        assertEquals("openid-demo", PreferenceUtils.getPrefString(app, "openid", null));
        assertEquals(2, PreferenceUtils.getSettingList(app, "senders", AddrMoare.class).size());

        // Now that a user is saved, the splash skips login.
        open(afterSplash(), SelectClassActivity.class);
    }

    @Test
    public void cancelledSignInClosesTheScreen() {
        WXEntryActivity wx = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        // A user-cancel code must finish WXEntryActivity and start no screen.
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        wx.onResp(resp);

        StubServerRule.waitFor(wx::isFinishing);
        assertNull(shadowOf(wx).getNextStartedActivity());
    }

    private static BootActivity afterSplash() {
        BootActivity boot = Robolectric.buildActivity(BootActivity.class).setup().get();
        // Advancing the main looper two seconds runs the splash's delayed work so that it starts
        // the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return boot;
    }

    /** Waits until from starts the screen of the given class, and starts it. */
    private static Activity open(Activity from, Class<? extends Activity> screen) {
        // peek leaves the intent in place; the get call that follows takes it.
        StubServerRule.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }
}
