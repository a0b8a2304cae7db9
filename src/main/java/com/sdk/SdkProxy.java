/*
 * Static bridge between the game's Android activity and the channel SDK singleton: lifecycle
 * events and game requests such as login, pay and quit are forwarded to XaiChannelSdk.get(), and
 * the SDK's results come back through the listener installed by setListener. Login and real-name
 * results are sent into the game's JavaScript through ConchJNI.RunJS as escaped single-quoted
 * string arguments. sdkInit gates initialization behind a stored privacy-agreement flag and a
 * permission check, and onRequestPermissionsResult completes it once permissions are answered. A
 * switch-account result is parked in static fields and replayed by the next login call after the
 * game reloads.
 */
package com.sdk;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;
import android.view.KeyEvent;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.quicksdk.BaseCallBack;
import com.quicksdk.Sdk;
import com.lorvelin.lib.sdk.XaiChannelSdk;
import com.xh.xaisdk.XaiSdkListener;
import com.xh.xaisdk.model.LoginCallbackInfo;
import com.xh.xaisdk.model.PayInfo;
import com.xh.xaisdk.model.SubmitInfo;

import java.util.Iterator;

import layaair.game.browser.ConchJNI;

import org.json.JSONException;
import org.json.JSONObject;

import xai.XAiConchJs;
import xai.XAiSdkHelper;

public class SdkProxy {
    public static final String TAG = "XAISDK";

    /**
     * Account from the last successful switch, held across the game reload so login can hand it to
     * the game instead of opening the SDK login; cleared once used.
     */
    private static LoginCallbackInfo switchLoginCallBackinfo;
    /**
     * Set together with switchLoginCallBackinfo on a switch; login replays the saved account only
     * when both are set.
     */
    private static boolean isLogout = false;

    /**
     * Used for finishing on quit or init failure, for permission checks and for SDK init; null
     * until sdkInit or onCreate assigns it.
     */
    public static Activity mActivity;

    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult starts SDK init only
     * for results carrying this code.
     */
    public static final int RequestPermissionCode = 4865;

    /**
     * Installs the listener through which the SDK reports init, login, logout, pay, quit,
     * account-switch and real-name results; code 0 is treated as success wherever a code is given.
     */
    public static void setListener() {
        XaiChannelSdk.get().setListener(new XaiSdkListener() {
            @Override
            public void onInit(int code, String msg) {
                if (code == 0) {
                    Log.d(TAG, "onInitSuccess: ");
                    XAiSdkHelper.getInstance().onInitPlaformSdkSucc(); //初始化sdk成功调用该接口
                } else {
                    Log.e(TAG, msg);
                    // The dialog is built through runOnUiThread so it is shown on the UI thread
                    // whichever thread reports the failure; its only button finishes mActivity and
                    // ends the process.
                    XAiSdkHelper.getInstance().mainActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new AlertDialog.Builder(XAiSdkHelper.getInstance().mainActivity).setNegativeButton(
                                    "退出游戏", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            mActivity.finish();
                                            System.exit(0);
                                        }
                                    }).setMessage("初始化失败，请退出游戏再试!").create().show();
                        }
                    });
                }
            }//初始化回调

            @Override
            public void onLogin(int code, LoginCallbackInfo loginCallbackInfo) {
                // Non-zero login codes are ignored, so the game gets no loginBack call for a
                // failed login.
                if (code == 0) {
                    Log.d(TAG, "onLoginSuccess: " + loginCallbackInfo.getChannelLoginResult());
                    loginCallbackTogame(loginCallbackInfo);
                }
            }//登陆回调

            @Override
            public void onLogout(int code) {
                if (code == 0) {
                    XAiConchJs.logoutReloadGame();  //登出后重新加载游戏
                }
            }//登出回调

            @Override
            public void onPay(int code, String msg) {
                // The payment outcome is only logged (0 success, -1 failure with message, 1
                // cancel); other codes are silently skipped and nothing is sent to the game.
                switch (code) {
                    case 0:
                        Log.d(TAG, "onPaySuccess");
                        break;
                    case -1:
                        Log.i(TAG, "sdk返回支付失败," + msg);
                        break;
                    case 1:
                        Log.i(TAG, "sdk返回支付取消");
                        break;
                }
            }//支付回调

            @Override
            public void onQuit() {
                Log.d(TAG, "onQuit: ");
                // Finishes the activity, then kills this process; System.exit runs only if
                // killProcess has not already ended it.
                mActivity.finish();
                Process.killProcess(Process.myPid());
                System.exit(0);
            }//退出游戏回调

            @Override
            public void onSwitchAccount(int code, LoginCallbackInfo loginCallbackInfo) {
                if (code == 0) {
                    Log.d(TAG, "onSwitchAccountSuccess: ");
                    // The account is stored before the reload is triggered; it is not passed to
                    // the game here but waits for the reloaded game's login call.
                    switchLoginCallBackinfo = loginCallbackInfo;
                    isLogout = true;
                    XAiConchJs.logoutReloadGame();//强制reload游戏，重新加载后login()会使用保存的新账号信息
                }
            }//切换账号回调

            @Override
            public void onVerifyRealName(int code, String msg) {
                if (code == 0) {
                    Log.d(TAG, "onVerifyRealNameSuccess: ");
                    // The message is escaped before being placed in single quotes; the guard
                    // expression skips the call if the JS object or its verifyRealNameBack handler
                    // is not defined.
                    ConchJNI.RunJS("xinaisdk.AndroidConch && xinaisdk.AndroidConch.verifyRealNameBack && " +
                            "xinaisdk.AndroidConch.verifyRealNameBack('" + escapeJs(msg) + "');");
                }
            }//实名认证回调
        });

    }

    /*初始化函数*/
    public static void sdkInit(Activity activity) {
        // The agreement flag lives in the private "isAgree" preferences under key "agree" and
        // defaults to false, so a fresh install sees the privacy dialog first.
        SharedPreferences agreePrefs = activity.getSharedPreferences("isAgree", Activity.MODE_PRIVATE);
        boolean isAgree = agreePrefs.getBoolean("agree", false);
        // Assigned before either branch so the permission and listener paths that use mActivity
        // find it set.
        mActivity = activity;
        if (isAgree) {
            // 在这里在判断一次权限,防止直接初始化游戏
            try {
                // Init runs directly only when both phone-state and external-storage permissions
                // are granted; otherwise init continues in onRequestPermissionsResult after the
                // user answers.
                if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_PHONE_STATE) ==
                        PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED) {
                    //如果权限都允许了。则执行初始化SDK
                    XaiChannelSdk.get().sdkInit(mActivity, false);
                } else {
                    // 权限没有全部允许，先申请权限
                    ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, RequestPermissionCode);
                }
            } catch (Exception e) {
                // An exception from the check falls back to requesting permissions, which reaches
                // the same init path.
                ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, RequestPermissionCode);
            }
        } else {
            // 如果还没有同意隐私政策
            Sdk.getInstance().showPrivace(activity, new BaseCallBack() {
                @Override
                public void onSuccess(Object... args) {
                    // commit writes synchronously, so the flag is stored before init starts and
                    // the next launch skips the dialog.
                    agreePrefs.edit().putBoolean("agree", true).commit();
                    try {
                        // 在这里在判断一次权限,防止直接初始化游戏
                        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_PHONE_STATE) ==
                                PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                                PackageManager.PERMISSION_GRANTED) {
                            //如果权限都允许了。则执行初始化SDK
                            XaiChannelSdk.get().sdkInit(mActivity, false);
                        } else {
                            // 权限没有全部允许，先申请权限
                            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, RequestPermissionCode);
                        }
                    } catch (Exception e) {
                        ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, RequestPermissionCode);
                    }
                }

                @Override
                public void onFailed(Object... args) {
                    System.exit(0);
                }
            });

        }

    }

    public static String getChannelName() {
        return XaiChannelSdk.get().getChannelName();
    }

    public static String getChannelVersion() {
        return XaiChannelSdk.get().getChannelVersion();
    }

    public static boolean hadPlatformQuitUI() {
        return XaiChannelSdk.get().hadPlatformQuitUI();
    }

    public static void login() {
        Log.e(TAG, "call login");
        // With a pending switch, the saved account goes straight to the game and both fields
        // reset, so only the first login after a switch skips the SDK; otherwise the SDK login
        // runs and its result arrives in onLogin.
        if (isLogout && switchLoginCallBackinfo != null) {
            loginCallbackTogame(switchLoginCallBackinfo);
            isLogout = false;
            switchLoginCallBackinfo = null;
        } else {
            XaiChannelSdk.get().login();
        }
    }

    public static void logout() {
        XaiChannelSdk.get().logout();
    }

    public static void changeAccount() {
        XaiChannelSdk.get().changeAccount();
    }

    public static void submitUserInfo(SubmitInfo submitInfo) {
        XaiChannelSdk.get().submitUserInfo(submitInfo);
    }

    public static void pay(PayInfo payInfo) {
        XaiChannelSdk.get().pay(payInfo);
    }

    public static void quit() {
        XaiChannelSdk.get().quit();
    }

    public static void verifyRealName() {
        XaiChannelSdk.get().verifyRealName();
    }

    /**
     * Builds one flat JSON object: channelLoginResult plus each top-level key of the login data
     * copied beside it. Example: a result of 1 with data {"uid":"7"} yields
     * {"channelLoginResult":1,"uid":"7"}; a data key named channelLoginResult would overwrite the
     * first entry.
     */
    private static void loginCallbackTogame(LoginCallbackInfo loginCallbackInfo) {
        JSONObject json = new JSONObject();
        try {
            json.put("channelLoginResult", loginCallbackInfo.getChannelLoginResult());
            JSONObject data = loginCallbackInfo.getChannelLoginData();
            if (data != null) {
                Iterator<String> iterator = data.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    json.put(key, data.opt(key));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The call is skipped if the JS object or its loginBack handler is not defined yet.
        ConchJNI.RunJS("xinaisdk.AndroidConch && xinaisdk.AndroidConch.loginBack && " +
                "xinaisdk.AndroidConch.loginBack('" + escapeJs(json.toString()) + "');");
    }

    // 转义后才能放入JS单引号字符串
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so the backslashes added for quotes and line breaks are
        // not escaped again; for example a'b\c becomes a\'b\\c.
        return value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * 以下是Activity生命周期对应的sdk调用
     */

    public static void onCreate(Activity activity, Bundle savedInstanceState) {
        // Records the activity here as well, so mActivity is set even before sdkInit runs.
        mActivity = activity;
        XaiChannelSdk.get().onCreate(activity, savedInstanceState);
    }

    public static void onStart() {
        XaiChannelSdk.get().onStart();
    }

    public static void onResume() {
        XaiChannelSdk.get().onResume();
    }

    public static void onPause() {
        XaiChannelSdk.get().onPause();
    }

    public static void onStop() {
        XaiChannelSdk.get().onStop();
    }

    public static void onRestart() {
        XaiChannelSdk.get().onRestart();
    }

    public static void onDestroy() {
        XaiChannelSdk.get().onDestroy();
    }

    public static void onNewIntent(Intent intent) {
        XaiChannelSdk.get().onNewIntent(intent);
    }

    public static void onSaveInstanceState(Bundle outState) {
        XaiChannelSdk.get().onSaveInstanceState(outState);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions,
                                                  int[] grantResults) {
        // The SDK sees every permission result first; only results with RequestPermissionCode
        // start initialization here.
        XaiChannelSdk.get().onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == RequestPermissionCode) {

            // Initialization proceeds whether or not the first permission was granted.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 初期化
                XaiChannelSdk.get().sdkInit(mActivity, false);

            } else {
                //拒绝后同样初始化
                XaiChannelSdk.get().sdkInit(mActivity, false);
            }
        }
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        XaiChannelSdk.get().onActivityResult(requestCode, resultCode, data);
    }

    public static void onConfigurationChanged(Configuration newConfig) {
        XaiChannelSdk.get().onConfigurationChanged(newConfig);
    }

    public static void onWindowFocusChanged(boolean hasFocus) {
        XaiChannelSdk.get().onWindowFocusChanged(hasFocus);
    }

    public static void onRestoreInstanceState(Bundle savedInstanceState) {
        XaiChannelSdk.get().onRestoreInstanceState(savedInstanceState);
    }

    public static boolean onKeyDown(int keyCode, KeyEvent event) {
        // The SDK's boolean result is returned unchanged to the activity's key handling.
        return XaiChannelSdk.get().onKeyDown(keyCode, event);
    }

}
