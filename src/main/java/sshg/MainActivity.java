/*
 * Game's main screen. onCreate registers it with XAiSdkHelper, builds its VideoPlayMgr, sets the
 * SDK listener, forwards onCreate and then starts SDK init. Every later lifecycle and system
 * callback runs the Activity's own handling through super first and then passes the same arguments
 * to SdkProxy, so the SDK sees each event after the framework. Key presses go to SdkProxy alone.
 */
package sshg;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.sdk.SdkProxy;

import xai.XAiSdkHelper;

/**
 * 游戏主界面，生命周期及系统回调都经 SdkProxy 交给渠道SDK
 */
public class MainActivity extends Activity {
    public VideoPlayMgr videoPlayMgr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the SDK calls below, because XAiSdkHelper and UnZipFiles read the Activity
        // from this field.
        XAiSdkHelper.getInstance().mainActivity = this;
        // The manager keeps this Activity and puts its video layer on top of this screen's
        // content.
        videoPlayMgr = new VideoPlayMgr(this);
        SdkProxy.setListener();
        SdkProxy.onCreate(this, savedInstanceState);
        SdkProxy.sdkInit(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        SdkProxy.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SdkProxy.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SdkProxy.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SdkProxy.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SdkProxy.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SdkProxy.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SdkProxy.onNewIntent(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        SdkProxy.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        SdkProxy.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SdkProxy.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SdkProxy.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        SdkProxy.onConfigurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        SdkProxy.onWindowFocusChanged(hasFocus);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The Activity's default key handling never runs; SdkProxy's return value alone decides
        // whether the key was consumed.
        return SdkProxy.onKeyDown(keyCode, event);
    }
}
