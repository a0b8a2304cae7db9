/*
 * Robolectric tests of the login flow as the game drives it through XAiConchJs: the login reply
 * sent to the engine, the retry and cancel dialogs, logout and account change, and an account
 * switch made on the platform side. Each test starts the app afresh through App and checks dialog
 * titles, toasts and the engine's script log.
 */
package com.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.quicksdk.QuickSDK;
import com.quicksdk.User;
import com.quicksdk.entity.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import sshg.MainActivity;

import xai.XAiConchJs;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Script the game receives when the signed-in account goes away and the game must start over.
     */
    private static final String RELOAD = "xinaisdk.Sdk.reloadGame();";

    private static String title() {
        return shadowOf(App.dialog()).getTitle().toString();
    }

    @Test
    public void loginSendsChannelResultAndData() {
        App.start();
        App.signIn("alice");
        String js = App.js();
        // The inner login JSON travels as a string value, so its quotes appear escaped twice in
        // the script text.
        assertTrue(js, js.contains("xinaisdk.AndroidConch.loginBack('{\"channelLoginResult\":\"{\\\\\"uid\\\\\":\\\\\"alice\\\\\""));
        assertTrue(js, js.contains("\"useraccount\":\"alice\""));
        assertTrue(js, js.contains("\"appid\":\"YOUR_PRODUCT_CODE\""));
    }

    @Test
    public void failedOrCancelledLoginOffersRetry() {
        MainActivity activity = App.start();
        // An empty account makes the sign-in fail and opens the failure dialog.
        App.signIn("");
        assertEquals("登录失败", title());
        App.click(AlertDialog.BUTTON_POSITIVE);
        assertEquals("登录", title());

        // Cancel on the login dialog asks for confirmation; cancelling that returns to login, and
        // confirming a second cancel ends the Activity.
        App.click(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("登录取消", title());
        App.click(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("登录", title());
        App.click(AlertDialog.BUTTON_NEGATIVE);
        App.click(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        assertFalse(App.js().contains("loginBack"));
    }

    @Test
    public void logoutReloadsGameOrToastsFailure() {
        App.start();
        // With no user signed in, logout only shows a toast and the game is not reloaded.
        XAiConchJs.logout();
        assertEquals("注销失败,未登录", ShadowToast.getTextOfLatestToast());
        assertFalse(App.js().contains(RELOAD));

        App.signIn("alice");
        XAiConchJs.logout();
        assertTrue(App.js().contains(RELOAD));
        assertFalse(User.getInstance().isLogin(null));
    }

    @Test
    public void changeAccountLogsOutAndReloads() {
        App.start();
        App.signIn("alice");
        XAiConchJs.changeAccount();
        assertTrue(App.js().contains(RELOAD));
        assertFalse(User.getInstance().isLogin(null));
    }

    @Test
    public void platformSwitchReloadsAndNextLoginReplaysOnce() {
        App.start();
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo("bob", "bob", "bob", "t2"));
        assertTrue(App.js().contains(RELOAD));

        AlertDialog before = App.dialog();
        ShadowLog.clear();
        // The next login replays the switched-in user without opening a dialog, and the login
        // after that asks again.
        XAiConchJs.login();
        assertSame(before, App.dialog());
        assertTrue(App.js().contains("\"token\":\"t2\",\"uid\":\"bob\""));

        XAiConchJs.login();
        assertEquals("登录", title());
    }
}
