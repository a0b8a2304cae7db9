/*
 * Test driver shared by the Robolectric tests. launch goes from the splash to MainActivity; start
 * also answers the first dialog and the permission request; signIn types an account; click presses
 * a button on the latest dialog and lets the main looper run; js and logged search what ShadowLog
 * captured. State sits in static fields and SDK singletons, so every test calls start or launch
 * first.
 */
package com.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.EditText;

import com.quicksdk.User;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import sshg.MainActivity;

import xai.XAiConchJs;

/**
 * Does the host's part: starts the app from its launcher as a user would, answers its dialogs and
 * reads the JavaScript that reached the engine stand-in.
 */
final class App {
    /**
     * The two permissions whose grant start reports, in the same order as its two results.
     */
    static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** The last MainActivity launched, to drive its lifecycle. */
    static ActivityController<MainActivity> controller;

    private App() {
    }

    /** Launches the splash, lets it end and opens the MainActivity that it starts. */
    static MainActivity launch() {
        // The channel SDK stand-in is a singleton: sign out whoever an earlier test left signed in.
        if (User.getInstance().isLogin(null)) {
            User.getInstance().logout(null);
            ShadowLog.clear();
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs main-looper work the splash has queued for up to two seconds, so its next Activity
        // has been started before the test reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Kept in controller so a test can drive the new Activity's lifecycle later.
        controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        return controller.get();
    }

    /** Launches the app, agrees to the privacy policy and grants the permissions asked for. */
    static MainActivity start() {
        MainActivity activity = launch();
        click(AlertDialog.BUTTON_POSITIVE);
        // Answers with SdkProxy's own request code and both permissions granted, after the first
        // dialog has been closed.
        activity.onRequestPermissionsResult(SdkProxy.RequestPermissionCode, PERMISSIONS,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        return activity;
    }

    /** The game asks for login and the user signs in with this account. */
    static void signIn(String account) {
        // The login dialog's view is an EditText; tests pass an empty account to make sign-in
        // fail.
        XAiConchJs.login();
        ((EditText) shadowOf(dialog()).getView()).setText(account);
        click(AlertDialog.BUTTON_POSITIVE);
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void click(int button) {
        dialog().getButton(button).performClick();
        // Idling after the click runs whatever the handler posted, such as the next dialog, before
        // the test looks again.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The JavaScript handed to the engine stand-in, one statement a line. */
    static String js() {
        StringBuilder all = new StringBuilder();
        // Clearing ShadowLog empties this too, which lets tests see only the script from later
        // steps.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ConchJNI")) {
            all.append(item.msg).append('\n');
        }
        return all.toString();
    }

    static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
