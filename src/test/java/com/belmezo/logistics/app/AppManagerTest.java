/*
 * Checks that AppManager keeps a stack of the activities that Robolectric drives through their
 * lifecycles. Activities built with setup() are expected to join the stack, and a destroyed
 * activity to leave it. Each finish method is expected to mark the chosen activities as finishing
 * and drop them, so currentActivity() falls back to the one below.
 */
package com.belmezo.logistics.app;

import android.app.Activity;

import com.belmezo.logistics.view.usercenter.LoginActivity;
import com.belmezo.logistics.view.usercenter.SelectClassActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {
    private final AppManager manager = AppManager.getAppManager();

    @Test
    public void screensRegisterAndLeaveThenCurrentAndAllFinish() {
        Activity select = Robolectric.buildActivity(SelectClassActivity.class).setup().get();
        // Kept as a controller so it can be taken through pause, stop and destroy below; the most
        // recently built activity is expected to be current.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        assertSame(login.get(), manager.currentActivity());
        // Destroying the top activity is expected to remove it from the stack, so the select
        // screen built first becomes current again.
        login.pause().stop().destroy();
        assertSame(select, manager.currentActivity());

        Activity login2 = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With no argument, the current (most recent) activity is finished and removed, which
        // leaves select on top.
        manager.finishActivity();
        assertTrue(login2.isFinishing());
        assertSame(select, manager.currentActivity());

        manager.finishAllActivity();
        assertTrue(select.isFinishing());
    }

    @Test
    public void finishesOneClassThenAllButOne() {
        Activity login1 = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Activity select = Robolectric.buildActivity(SelectClassActivity.class).setup().get();
        Activity login2 = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // Finishing by class reaches every instance of that class: login1 below select and login2
        // above it. Select stays and becomes current.
        manager.finishActivity(LoginActivity.class);
        assertTrue(login1.isFinishing());
        assertTrue(login2.isFinishing());
        assertFalse(select.isFinishing());
        assertSame(select, manager.currentActivity());

        Activity login3 = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Finishes everything except instances of the given class, so only login3 is ended here.
        manager.finishNotSpecifiedActivity(SelectClassActivity.class);
        assertTrue(login3.isFinishing());
        assertFalse(select.isFinishing());
        // The kept screen stays on the stack: it is still the current one, and finishing all ends it.
        assertSame(select, manager.currentActivity());
        manager.finishAllActivity();
        assertTrue(select.isFinishing());
    }
}
