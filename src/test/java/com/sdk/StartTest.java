/*
 * Drives the app's start path under Robolectric and checks the splash hand-off, privacy consent,
 * permission requests, init success and failure, and the forwarding of lifecycle calls. The NoExit
 * rule turns the app's exits into NoExit.Exit, so declining consent or quitting after a failed
 * init can be asserted with assertThrows. Results are read from the stored consent flag, from
 * App.js() and from App.logged().
 */
package com.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;

import com.lorvelin.lib.sdk.XaiChannelApplication;
import com.quicksdk.QuickSDK;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import sshg.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public final NoExit noExit = new NoExit();

    @Test
    public void launcherSplashOpensGameAndConsentLeadsToSdkInit() {
        // Robolectric builds the application class declared in the manifest, so this checks that
        // declaration.
        assertTrue(RuntimeEnvironment.getApplication() instanceof XaiChannelApplication);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper's clock by two seconds so tasks the splash posted with a delay
        // run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity activity = App.start();
        // The default false makes the check fail when the flag was never written.
        assertTrue(activity.getSharedPreferences("isAgree", Activity.MODE_PRIVATE).getBoolean("agree", false));
        assertTrue(App.js().contains("xinaisdk.AndroidConch.initBack();"));
    }

    @Test
    public void decliningPrivacyEndsApp() {
        App.launch();
        // The negative button must end in System.exit, which NoExit throws from inside the click;
        // init must then never have been reached.
        assertThrows(NoExit.Exit.class, () -> App.click(AlertDialog.BUTTON_NEGATIVE));
        assertFalse(App.js().contains("initBack"));
    }

    @Test
    public void grantedPermissionsAreNotAskedAndConsentIsAskedOnce() {
        // Granted before launch, so the app finds every permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(App.PERMISSIONS);
        MainActivity first = App.launch();
        App.click(AlertDialog.BUTTON_POSITIVE);
        assertNull(shadowOf(first).getLastRequestedPermission());
        assertTrue(App.js().contains("initBack();"));

        // reset clears the recorded dialogs, so App.dialog() sees only what the second launch
        // shows, and null means consent was not asked again.
        ShadowAlertDialog.reset();
        App.launch();
        assertNull(App.dialog());
        // With limit -1, split keeps trailing empty pieces, so "x initBack(); y initBack();" gives
        // three pieces and a count of two, one per launch.
        assertEquals(2, App.js().split("initBack\\(\\);", -1).length - 1);
    }

    @Test
    public void refusedPermissionsStillInit() {
        MainActivity activity = App.launch();
        App.click(AlertDialog.BUTTON_POSITIVE);
        // No permissions were granted, so after consent the app must request them with
        // SdkProxy.RequestPermissionCode and hold init until the answer comes.
        assertEquals(SdkProxy.RequestPermissionCode, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertFalse(App.js().contains("initBack"));
        // One result per permission, both denied; init must still follow.
        activity.onRequestPermissionsResult(SdkProxy.RequestPermissionCode, App.PERMISSIONS,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(App.js().contains("initBack();"));
    }

    @Test
    public void initFailureLeavesOnlyExit() {
        App.start();
        // Sdk.init only ever reports success, so the failure is fired by hand on the notifier the
        // app registered.
        QuickSDK.getInstance().getInitNotifier().onFailed("network", "trace");
        // Runs whatever the failure callback posted to the main looper before the dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("初始化失败，请退出游戏再试!", shadowOf(App.dialog()).getMessage().toString());
        assertThrows(NoExit.Exit.class, () -> App.click(AlertDialog.BUTTON_NEGATIVE));
    }

    @Test
    public void lifecycleReachesChannel() {
        MainActivity activity = App.start();
        // The controller drives the real lifecycle callbacks in order, so each reaches the
        // activity as the system would call it.
        App.controller.pause().stop().restart().start().resume().saveInstanceState(new Bundle()).newIntent(new Intent());
        activity.onConfigurationChanged(activity.getResources().getConfiguration());
        activity.onWindowFocusChanged(true);
        Intent request = new Intent(Intent.ACTION_PICK);
        activity.startActivityForResult(request, 7);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent());
        // True means the activity consumed the back key.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        App.controller.pause().stop().destroy();
        for (String call : new String[]{"onPause", "onStop", "onRestart", "onStart", "onResume", "onSaveInstanceState",
                "onNewIntent", "onConfigurationChanged", "onWindowFocusChanged", "onActivityResult", "onDestroy"}) {
            // The trailing space keeps a name such as onStart from matching a longer call name
            // that begins with it.
            assertTrue(call, App.logged("XAISDK", "call " + call + " "));
        }
    }
}
