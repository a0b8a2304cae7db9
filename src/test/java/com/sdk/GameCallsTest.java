/*
 * Robolectric tests of the game's other calls through XAiConchJs: pay, real-name check, role
 * reports, exit, app info and channel name, toasts and logs, saved state, asset unzipping, links,
 * clipboard, mall flags and video. Each test starts the app through App, makes the call and checks
 * what reached the SDK classes, the engine's script log, other log tags, preferences, files or
 * views.
 */
package com.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.lorvelin.lib.sdk.XaiChannelApplication;
import com.quicksdk.Payment;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONException;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import sshg.MainActivity;

import xai.XAiConchJs;

@RunWith(RobolectricTestRunner.class)
public class GameCallsTest {
    @Rule
    public final NoExit noExit = new NoExit();
    /**
     * A fresh temporary directory for each test to hold the unzip targets; JUnit deletes it
     * afterwards.
     */
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void payHandsOrderInYuanToBillingAndItsAnswerToListener() throws Exception {
        App.start();
        // The amount 1050 is in fen and billing should see 10.5; its "not paid" answer should
        // reach both the notifier log and the listener's failure log.
        XAiConchJs.pay("{\"cpOrderId\":\"o1\",\"amount\":1050,\"roleId\":\"r1\",\"extraData\":\"x\"}");
        assertEquals(10.5, Payment.getInstance().getOrderInfo().getAmount(), 0);
        assertEquals("r1", Payment.getInstance().getGameRoleInfo().getGameRoleID());
        assertTrue(App.logged("XAISDK", "payNofitier onFailed:o1message:未支付"));
        assertTrue(App.logged("XAISDK", "sdk返回支付失败,未支付"));
    }

    @Test
    public void realNameAnswerReachesGame() {
        App.start();
        App.signIn("alice");
        XAiConchJs.verifyRealName();
        String js = App.js();
        // The reply for the signed-in account should carry its uid, an age of 18 and realName
        // true, and the script runs only if the game defines verifyRealNameBack.
        assertTrue(js, js.contains("xinaisdk.AndroidConch && xinaisdk.AndroidConch.verifyRealNameBack && "
                + "xinaisdk.AndroidConch.verifyRealNameBack('{\"uid\":\"alice\",\"age\":18,\"realName\":true"));
    }

    @Test
    public void roleReportSendsPoints015ButNotOthers() throws Exception {
        App.start();
        // Point 1 creates the role info with a balance of "0" and marks the report as a role
        // creation.
        XAiConchJs.submitUserInfo("{\"point\":1,\"roleId\":\"r1\",\"roleLevel\":\"3\"}");
        GameRoleInfo created = User.getInstance().getGameRoleInfo();
        assertEquals("r1", created.getGameRoleID());
        assertEquals("0", created.getGameBalance());
        assertTrue(User.getInstance().isCreateRole());

        // Point 3 is not passed on, so the role info stays the very same object.
        XAiConchJs.submitUserInfo("{\"point\":3,\"roleId\":\"r1\"}");
        assertSame(created, User.getInstance().getGameRoleInfo());
        // Point 2 does reach the SDK: the balance comes from others.balanceNum and isCreateRole
        // turns false.
        XAiConchJs.submitUserInfo("{\"point\":2,\"roleId\":\"r1\",\"others\":{\"balanceNum\":\"70\"}}");
        assertEquals("70", User.getInstance().getGameRoleInfo().getGameBalance());
        assertFalse(User.getInstance().isCreateRole());
        // A report with no point fails with JSONException and is not ignored.
        assertThrows(JSONException.class, () -> XAiConchJs.submitUserInfo("{\"roleId\":\"r1\"}"));
    }

    @Test
    public void exitUsesGameDialogUnlessSignedIn() {
        App.start();
        // With no user signed in, exit shows the game's own confirmation dialog, and its neutral
        // button ends the app.
        XAiConchJs.exit();
        assertEquals("退出确认", shadowOf(App.dialog()).getTitle().toString());
        assertThrows(NoExit.Exit.class, () -> App.click(AlertDialog.BUTTON_NEUTRAL));

        MainActivity activity = App.start();
        // With a user signed in, the platform's exit dialog is used instead; confirming finishes
        // the Activity and the quit callback is logged.
        App.signIn("alice");
        XAiConchJs.exit();
        assertEquals("退出", shadowOf(App.dialog()).getTitle().toString());
        assertThrows(NoExit.Exit.class, () -> App.click(AlertDialog.BUTTON_POSITIVE));
        assertTrue(activity.isFinishing());
        assertTrue(App.logged("XAISDK", "onQuit"));
    }

    @Test
    public void appInfoAndChannelNameReachGame() {
        App.start();
        XAiConchJs.getAppInfo();
        XAiConchJs.getChannelName();
        // Channel name, channel version, package and version name come back as one JSON object
        // under tag ExportJavaFunction.
        assertTrue(App.logged("ExportJavaFunction", "getAppInfo: {\"channelName\":\"xd\",\"channelVersion\":\"1.0.5\","
                + "\"packageName\":\"com.sdk\",\"versionName\":\"1.0\"}"));
        assertTrue(App.logged("ExportJavaFunction", "getChannelName: xd"));

        XaiChannelApplication app = (XaiChannelApplication) RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        metaData.putString("channel", "huawei");
        // New channel meta-data followed by a rerun of the application's onCreate must change the
        // name that later calls report.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        app.onCreate();
        XAiConchJs.getChannelName();
        assertTrue(App.logged("ExportJavaFunction", "getChannelName: huawei"));
    }

    @Test
    public void toastLogAndSavedCutImageState() {
        MainActivity activity = App.start();
        XAiConchJs.showToast("hi");
        // The toast is posted to the main thread, so the looper must run before the toast can be
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
        XAiConchJs.logmsg("from game");
        assertTrue(App.logged("LAYA_CONSOLE", "from game"));

        // Saving stores the value under mhyx_cutimage in the package-named preferences and then
        // finishes the Activity.
        XAiConchJs.saveData("1");
        assertEquals("1", activity.getSharedPreferences("com.sdk", Context.MODE_PRIVATE).getString("mhyx_cutimage", null));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unzipUnpacksAssetOncePerHash() throws Exception {
        App.start();
        File direct = folder.newFolder("direct");
        // unzip unpacks at once; the asset holds res/index.js with a single line.
        XAiConchJs.unzip("game.zip", direct.getPath());
        assertEquals("var ok=1;\n", new String(Files.readAllBytes(new File(direct, "res/index.js").toPath()), StandardCharsets.UTF_8));

        File laya = new File(folder.getRoot(), "laya");
        // A hash with nothing pending does nothing, so the directory is not even created.
        XAiConchJs.onGetLayaStrHash(laya.getPath(), "h1");
        assertFalse(laya.exists());
        XAiConchJs.unzip2("game.zip", laya.getPath());
        XAiConchJs.onGetLayaStrHash(laya.getPath(), "h1");
        File unpacked = new File(laya, "res/index.js");
        assertTrue(unpacked.delete());
        XAiConchJs.unzip2("game.zip", laya.getPath());
        // The same hash again is skipped, so the deleted file is not restored.
        XAiConchJs.onGetLayaStrHash(laya.getPath(), "h1");
        assertFalse(unpacked.exists());
        XAiConchJs.unzip2("game.zip", laya.getPath());
        // A new hash unpacks the archive again.
        XAiConchJs.onGetLayaStrHash(laya.getPath(), "h2");
        assertTrue(unpacked.exists());

        File missing = new File(folder.getRoot(), "missing");
        // An asset that cannot be opened fails before any directory is made.
        XAiConchJs.unzip("none.zip", missing.getPath());
        assertFalse(missing.exists());
    }

    @Test
    public void linkClipboardAndMall() throws Exception {
        MainActivity activity = App.start();
        // The link opens through an ACTION_VIEW intent that carries the same URL.
        XAiConchJs.openBrowerBySrc("https://example.com/a");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/a", view.getDataString());

        XAiConchJs.copyString("code123");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("code123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        XAiConchJs.markCanOpenMall(true, false);
        // The two flags reach the game as two assignment lines in the script log.
        assertTrue(App.js().contains("window.xinaisdk.Sdk.getModel.canShowMall = true\n"
                + "window.xinaisdk.Sdk.getModel.canShowMallRed = false\n"));
        XAiConchJs.openMall("{\"roleId\":\"r1\"}");
        // The mall call is checked only through its log line under tag quick_sdk.
        assertTrue(App.logged("quick_sdk", "openMall"));
    }

    @Test
    public void videoPlaysOverGameUntilItEnds() {
        MainActivity activity = App.start();
        // true asks for the spinner; the new layer is the last child of the content view, with the
        // video first and the spinner second.
        XAiConchJs.playAppVideo("file:///sdcard/intro.mp4", true);
        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup layer = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        VideoView video = (VideoView) layer.getChildAt(0);
        ProgressBar loading = (ProgressBar) layer.getChildAt(1);
        ShadowVideoView shadow = shadowOf(video);
        assertEquals("file:///sdcard/intro.mp4", shadow.getVideoURIString());
        assertEquals(View.VISIBLE, loading.getVisibility());

        // Preparing hides the spinner and starts playback, and completion then detaches the layer.
        shadow.getOnPreparedListener().onPrepared(null);
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        shadow.getOnCompletionListener().onCompletion(null);
        assertNull(layer.getParent());
    }
}
