package com.belmezo.logistics.view.apguide;

import android.content.Intent;
import android.os.Looper;

import com.belmezo.logistics.utils.PreferenceUtils;
import com.belmezo.logistics.view.usercenter.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BootActivityTest {

    @Test
    public void launcherWithGuideSeenAndNoUserReachesLogin() {
        PreferenceUtils.setPrefBoolean(RuntimeEnvironment.getApplication(), AppGuide_Activity.KEY_GUIDE_SHOWN, true);
        BootActivity boot = Robolectric.buildActivity(BootActivity.class).setup().get();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Intent next = shadowOf(boot).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(boot.isFinishing());
    }
}
