/*
 * Base for a channel adapter. A subclass gives its channel name and version, says whether the
 * platform has its own quit screen, lists the manifest keys it needs and overrides the SDK and
 * Activity hooks. Each hook here only raises a per-name call count and logs it under tag XAISDK;
 * sdkInit and onCreate also keep the Activity. initApplication turns manifest meta-data into
 * xaiSDKConfigInfo, and setListener stores the callback for subclasses to report through.
 */
package com.xh.xaisdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.xh.xaisdk.model.PayInfo;
import com.xh.xaisdk.model.SubmitInfo;
import com.xh.xaisdk.model.XaiSDKConfigInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 渠道适配基类：保存当前Activity、回调和渠道配置，并统计各接口的调用次数
 */
public abstract class BaseChannel {
    private static final String TAG = "XAISDK";
    /**
     * Call totals keyed by hook name, kept for the life of the object and never reset.
     */
    private final Map<String, Integer> callMap = new HashMap<String, Integer>();

    /**
     * Both sdkInit and onCreate set this, so it holds whichever Activity was passed last; it is
     * null until one of them runs.
     */
    protected Activity mActivity;
    protected XaiSdkListener xailistener;
    protected XaiSDKConfigInfo xaiSDKConfigInfo;

    public abstract String[] getConfigKeys();

    public abstract String getChannelName();

    public abstract String getChannelVersion();

    public abstract boolean hadPlatformQuitUI();

    public void setListener(XaiSdkListener listener) {
        xailistener = listener;
    }

    /**
     * 读取清单 meta-data 中的 channel 及 getConfigKeys() 各项，没有 meta-data 时配置为 null
     */
    public void initApplication(Application application) {
        incrCallMap("initApplication");
        // Cleared first so that a repeated call keeps nothing from an earlier configuration when
        // meta-data is now absent or the lookup fails.
        xaiSDKConfigInfo = null;
        try {
            Bundle metaData = application.getPackageManager().getApplicationInfo(
                    application.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData == null) return;
            xaiSDKConfigInfo = new XaiSDKConfigInfo();
            // The channel entry is stored as null when absent, so the map always has that key once
            // meta-data exists.
            xaiSDKConfigInfo.getSdkConfigMap().put("channel", metaData.get("channel"));
            // A key missing from meta-data maps to null, and a key listed twice just overwrites
            // itself.
            for (String key : getConfigKeys()) {
                xaiSDKConfigInfo.getSdkConfigMap().put(key, metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    protected void incrCallMap(String name) {
        // Example: the second login call finds 1, stores 2 and logs "call login count=2".
        Integer count = callMap.get(name);
        count = count == null ? 1 : count + 1;
        callMap.put(name, count);
        Log.d(TAG, "call " + name + " count=" + count);
    }

    public void sdkInit(Activity activity, boolean landscape) {
        mActivity = activity;
        incrCallMap("sdkInit");
    }

    public void login() {
        incrCallMap("login");
    }

    public void logout() {
        incrCallMap("logout");
    }

    public void submitUserInfo(SubmitInfo submitInfo) {
        incrCallMap("submitUserInfo");
    }

    public void pay(PayInfo payInfo) {
        incrCallMap("pay");
    }

    public void quit() {
        incrCallMap("quit");
    }

    public void verifyRealName() {
        incrCallMap("verifyRealName");
    }

    /**
     * An override that skips super leaves both mActivity and the count unchanged.
     */
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        mActivity = activity;
        incrCallMap("onCreate");
    }

    public void onStart() {
        incrCallMap("onStart");
    }

    public void onResume() {
        incrCallMap("onResume");
    }

    public void onPause() {
        incrCallMap("onPause");
    }

    public void onStop() {
        incrCallMap("onStop");
    }

    public void onRestart() {
        incrCallMap("onRestart");
    }

    public void onDestroy() {
        incrCallMap("onDestroy");
    }

    public void onNewIntent(Intent intent) {
        incrCallMap("onNewIntent");
    }

    public void onSaveInstanceState(Bundle outState) {
        incrCallMap("onSaveInstanceState");
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        incrCallMap("onRequestPermissionsResult");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        incrCallMap("onActivityResult");
    }

    public void onConfigurationChanged(Configuration newConfig) {
        incrCallMap("onConfigurationChanged");
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        incrCallMap("onWindowFocusChanged");
    }
}
