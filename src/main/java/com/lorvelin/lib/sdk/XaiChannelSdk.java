/*
 * Connects the game's BaseChannel calls to QuickSDK for init, login, logout, account switching,
 * role reporting, payment, real-name checks and exit, and reports QuickSDK results back through
 * xailistener. sdkInit must run before the other calls: it runs the base-class setup, registers
 * the QuickSDK notifiers and only then initializes Sdk. The notifiers receive the results of later
 * login, logout, switch, pay and exit calls. Most calls into QuickSDK are posted to the UI thread
 * through mActivity. Most activity lifecycle callbacks are passed to Sdk before the base-class
 * handling, and one instance is shared through get().
 */
package com.lorvelin.lib.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.xh.xaisdk.BaseChannel;
import com.xh.xaisdk.model.LoginCallbackInfo;
import com.xh.xaisdk.model.PayInfo;
import com.xh.xaisdk.model.SubmitInfo;

import org.json.JSONException;
import org.json.JSONObject;

import xai.XAiConchJs;

public class XaiChannelSdk extends BaseChannel {
    private static final String TAG = "XAISDK";
    private static XaiChannelSdk instance;
    private static final Object lock=new Object();
    private GameRoleInfo _submintRoleInfo;
    /**
     * Returns the cached instance when one exists; otherwise it builds a new one while holding
     * lock and returns it.
     */
    public static XaiChannelSdk get(){
        if (instance!=null)return instance;
        synchronized (lock){
            instance=new XaiChannelSdk();
            return instance;
        }
    }
    private XaiChannelSdk(){
    }

    /**
     * The product code and key are passed to Sdk.init, and the product code is also sent as appid
     * in login and account-switch data.
     */
    private static final String QKpdid = "YOUR_PRODUCT_CODE";
    private static final String QKprokey = "YOUR_PRODUCT_KEY";

    @Override
    public boolean hadPlatformQuitUI() {
        return User.getInstance().isLogin(mActivity);
    }

    @Override
    public String[] getConfigKeys() {
        return new String[]{
                "gameId",
                "gameKey",
        };
    }

    @Override
    public String getChannelName() {
        if (xaiSDKConfigInfo!=null)
        return (String) xaiSDKConfigInfo.getSdkConfigMap().get("channel");
        return "xd";
    }

    @Override
    public void sdkInit(Activity activity, boolean landscape) {
        Log.d("初始化init","开始sdkInit");
        super.sdkInit(activity, landscape);
        initQkNotifiers(activity);
        Sdk.getInstance().init(activity, QKpdid, QKprokey);
        Sdk.getInstance().onCreate(activity);
    }

    @Override
    public void login() {
        // The outcome is not returned here; it arrives later in the LoginNotifier set up in
        // initQkNotifiers.
        super.login();
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                User.getInstance().login(mActivity);
            }
        });
    }

    @Override
    public void logout() {
        // On success the LogoutNotifier reports onLogout(0); on failure it only shows a toast.
        super.logout();
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                User.getInstance().logout(mActivity);
            }
        });
    }

    /**
     * Records the call with incrCallMap and only logs out through QuickSDK; it starts no new
     * login, so any new account comes from a later login call or the switch-account notifier.
     */
    public void changeAccount() {
        incrCallMap("changeAccount");
         mActivity.runOnUiThread(new Runnable() {
                                     @Override
                                     public void run() {
                                         User.getInstance().logout(mActivity);
                                     }
                                 });



    }

    

    @Override
    public void submitUserInfo(final SubmitInfo submitInfo) {
        super.submitUserInfo(submitInfo);
                GameRoleInfo gameRoleInfo = new GameRoleInfo();
        boolean isCreateRole = false;

        // dataType  0 角色登录  1 创建角色  2 升级  5 退出游戏，其余动作不上报
        String dataType = null;
        switch (submitInfo.getSubmitAction()) {
            case 0:
                dataType = "0";
                break;
            case 1:
                dataType = "1";
                // Action 1 is the one case reported to QuickSDK as a role creation, through the
                // last argument of setGameRoleInfo.
                isCreateRole = true;
                break;
            case 2:
                dataType = "2";
                break;
            case 5:
                dataType = "5";
                break;
            default:
                break;
        }
        // Any other action, for example 3, returns here after the base-class call, and nothing
        // reaches QuickSDK.
        if (dataType == null) return;
        JSONObject ext = submitInfo.getOthers();
        // A missing others object becomes an empty one, so the balance read below never sees null.
        if (ext == null) ext = new JSONObject();

        gameRoleInfo.setServerID(submitInfo.getServerId());
        gameRoleInfo.setServerName(submitInfo.getServerName());
        gameRoleInfo.setGameRoleName(submitInfo.getRoleName());
        gameRoleInfo.setGameRoleID(submitInfo.getRoleId());
        // With others {"balanceNum":"120"} the balance is "120"; without that key it is "0".
        gameRoleInfo.setGameBalance(ext.optString("balanceNum", "0"));
        gameRoleInfo.setVipLevel(submitInfo.getVipLevel());
        gameRoleInfo.setGameUserLevel(submitInfo.getRoleLevel());
        gameRoleInfo.setPartyName(submitInfo.getGuildName());
        gameRoleInfo.setRoleCreateTime(submitInfo.getRoleCreateTime());
        gameRoleInfo.setPartyId(submitInfo.getGuildId());
        gameRoleInfo.setGameRoleGender(submitInfo.getRoleGender());
        gameRoleInfo.setGameRolePower(submitInfo.getPower());
        gameRoleInfo.setPartyRoleId(submitInfo.getGuildTitleId());
        gameRoleInfo.setPartyRoleName(submitInfo.getGuildTitleName());
        gameRoleInfo.setProfessionId(submitInfo.getProfessionId());
        gameRoleInfo.setProfession(submitInfo.getProfessionName());
        // The friend list is always the fixed placeholder text, not data from submitInfo.
        gameRoleInfo.setFriendlist("无");//设置好友关系列表

        User.getInstance().setGameRoleInfo(mActivity, gameRoleInfo, isCreateRole);
    }

    @Override
    public void pay(PayInfo payInfo) {
        super.pay(payInfo);
        Log.d(TAG,"支付参数："+payInfo.toString());
        final OrderInfo orderInfo = new OrderInfo();
        orderInfo.setCpOrderID(payInfo.getCpOrderId());
        orderInfo.setGoodsName(payInfo.getProductName());
        orderInfo.setCount(payInfo.getCount());
        // The amount is divided by 100.0, so 600 becomes 6.0. That value is set as both the amount
        // and the price, whatever the count.
        double amount=payInfo.getAmount()/100.0;
        orderInfo.setAmount(amount);
        orderInfo.setGoodsID(payInfo.getProductId());
        orderInfo.setGoodsDesc(payInfo.getProductDesc());
        orderInfo.setPrice(amount);
        orderInfo.setExtrasParams(payInfo.getExtraData());
        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setServerID(payInfo.getServerId());
        gameRoleInfo.setServerName(payInfo.getServerName());
        gameRoleInfo.setGameRoleName(payInfo.getRoleName());
        gameRoleInfo.setGameRoleID(payInfo.getRoleId());
        gameRoleInfo.setRoleCreateTime(payInfo.getRoleCreateTime());
        // Role level, VIP level and balance are numeric in PayInfo and become strings by
        // concatenation, so level 12 is sent as "12".
        gameRoleInfo.setGameUserLevel(payInfo.getRoleLevel() + "");//角色等级
        gameRoleInfo.setVipLevel(payInfo.getVipLevel() + "");//vip等级
        gameRoleInfo.setGameBalance(payInfo.getBalance() + "");//游戏币余额
        gameRoleInfo.setPartyName(payInfo.getGuildName());
        Payment.getInstance().pay(mActivity, orderInfo, gameRoleInfo);
    }


    @Override
    public void quit() {
        super.quit();
        // When QuickSDK reports that the channel shows its own exit dialog, exit is called
        // directly. Otherwise the game shows a confirmation dialog first.
        if (QuickSDK.getInstance().isShowExitDialog()) {//渠道有退出界面
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The exit result arrives in the ExitNotifier, whose onSuccess calls
                    // xailistener.onQuit.
                    Sdk.getInstance().exit(mActivity);
                }
            });
        } else {
            //渠道无退出界面，游戏需要自己制作一个退出界面
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only the confirm button leads to Sdk.exit. The cancel button has no
                    // listener, so it just closes the dialog and no quit is reported.
                    new AlertDialog.Builder(mActivity)
                            .setTitle("退出")
                            .setMessage("是否退出游戏?")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Sdk.getInstance().exit(mActivity);
                                        }
                                    });
                                }
                            }).setNegativeButton("取消", null).show();
                }
            });
        }
    }

    @Override
    public void verifyRealName() {
        super.verifyRealName();
        final Activity activity = mActivity;
        // The support check and the call both run on the UI thread. The same function code is used
        // for both.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //实名认证是否可用，true可用，false不可用
                boolean isSupport = Extend.getInstance().isFunctionSupported(105);
                // When the function is not supported, nothing is reported to xailistener.
                if (isSupport) {
                    //参数1 activity上下文
                    //参数2 功能码
                    //参数3 回调，返回用户相关信息
                    Extend.getInstance().callFunctionWithParamsCallBack(
                            activity,
                            105,
                            new BaseCallBack() {
                                @Override
                                public void onSuccess(Object... objects) {
                                    // Null or empty results are ignored, so the game gets no
                                    // callback in that case.
                                    if (objects != null && objects.length > 0) {
                                        // The first result must be a JSONObject; any other type
                                        // fails the cast.
                                        JSONObject data = (JSONObject) objects[0];
                                        Log.d("json", "==========" + data.toString());

                                        // 读取各字段，结果整体交给游戏
                                        try {
                                            // The first missing or mistyped field throws and skips
                                            // the remaining reads. The exception is ignored and
                                            // the data is handed on all the same.
                                            data.getString("uid");
                                            data.getInt("age");
                                            data.getBoolean("realName");
                                            data.getBoolean("resumeGame");
                                            data.getString("other");
                                        } catch (JSONException e) {
                                        }
                                        // The game always receives status 0 with the full JSON
                                        // text from QuickSDK, whatever fields it holds.
                                        xailistener.onVerifyRealName(0, data.toString());
                                    }
                                }

                                @Override
                                public void onFailed(Object... objects) {
                                }
                            });
                }
            }
        });
    }

    /**
     * Registers the init, login, logout, switch-account, pay and exit notifiers. They map QuickSDK
     * outcomes onto xailistener calls: 0 for success, -1 for failure and 1 for a cancelled
     * payment.
     */
    private void initQkNotifiers(final Activity activity) {
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {

                xailistener.onInit(0,null);
            }

            @Override
            public void onFailed(String message, String trace) {
                // Message and trace are joined with no separator, so "bad" and "x" give "init
                // onFailed message = badtrace=x".
                String s = "init onFailed message = " + message + "trace=" + trace;
                xailistener.onInit(-1,s);
            }


        });

        QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                Log.d(TAG, "onSuccess:userInfo=" + userInfo);

                String token = userInfo.getToken();
                String uid = userInfo.getUID();
                userInfo.getUserName();
                String account = userInfo.getPlatformUid();

                // The uid, token and product code become the game's login info. The raw channel
                // values are attached below as channel login data.
                LoginCallbackInfo loginCallbackInfo = Util.createLoginCallBackInfo(uid, token, QKpdid);
                //渠道登录参数
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("token", token);
                    jsonObject.put("uid", uid);
                    jsonObject.put("appid", QKpdid);
                    jsonObject.put("useraccount", account);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                loginCallbackInfo.setChannelLoginData(jsonObject);
                // Only success reaches xailistener.onLogin. Failure and cancel are handled by
                // dialogs inside this class.
                xailistener.onLogin(0,loginCallbackInfo);

            }

            @Override
            public void onFailed(String message, String trace) {
                Log.d(TAG,"onFailed:message=" + message + ";trace=" + trace);
                // On failure the player may log in again, which calls login() and returns here
                // through the same notifier, or cancel, which finishes mActivity.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                        builder.setTitle("登录失败");
                        builder.setMessage("是否重新登录?");
                        builder.setPositiveButton("登录", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                login();
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                mActivity.finish();
                            }
                        });
                        builder.show();
                    }
                });
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "onCancel");
                // Unlike the failure dialog, the positive button here finishes mActivity and the
                // negative button retries the login.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                        builder.setTitle("登录取消");
                        builder.setMessage("是否重新登录?");
                        builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                mActivity.finish();
                            }
                        });
                        builder.setNegativeButton("登录", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                login();
                            }
                        });
                        builder.show();
                    }
                });
            }
        });
        QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "logoutNotifier onSuccess");
                xailistener.onLogout(0);
            }

            @Override
            public void onFailed(String message, String trace) {
                Log.d(TAG, "onFailed onFailed msg:" + message);
                XAiConchJs.showToast("注销失败,"+message);
            }

        });
        // Builds the same login info as a successful login, but without useraccount, and reports
        // it through onSwitchAccount(0, ...).
        QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                Log.d(TAG, "switchAccountNotifier onSuccess userInfo:" + userInfo);
                String token = userInfo.getToken();
                String uid = userInfo.getUID();
                LoginCallbackInfo loginCallbackInfo = Util.createLoginCallBackInfo(uid, token, QKpdid);
                //渠道登录参数
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("token", token);
                    jsonObject.put("uid", uid);
                    jsonObject.put("appid", QKpdid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                loginCallbackInfo.setChannelLoginData(jsonObject);
                xailistener.onSwitchAccount(0,loginCallbackInfo);
            }

            @Override
            public void onFailed(String message, String trace) {
                Log.d(TAG, "setSwitchAccountNotifier onFailed msg:" + message);
                // A failed switch only shows a toast; the game is not told.
                XAiConchJs.showToast("切换账号失败,"+message);
            }

            @Override
            public void onCancel() {
            }
        });
        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
            @Override
            public void onSuccess(String orderID, String extrasParams, String message) {
                Log.d(TAG, "payNofitier onSuccess:" + orderID);
                // The game gets status 0 and QuickSDK's message; the order ID and extras are only
                // logged.
                xailistener.onPay(0, message);
            }

            @Override
            public void onFailed(String orderID, String extrasParams, String message) {
                Log.d(TAG, "payNofitier onFailed:" + orderID + "message:" + message);
                xailistener.onPay(-1, message);
            }

            @Override
            public void onCancel(String orderID) {
                Log.d(TAG, "payNofitier onCancel:" + orderID);
                // A cancelled payment is reported with status 1 and no message.
                xailistener.onPay(1, null);
            }
        });

        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                // Only a successful exit reaches the game, through onQuit; a failed exit is
                // ignored.
                xailistener.onQuit();
            }

            @Override
            public void onFailed(String message, String trace) {
            }
        });

    }




    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        super.onCreate(activity, savedInstanceState);

    }

    @Override
    public void onStart() {
        Sdk.getInstance().onStart(mActivity);
        super.onStart();
    }

    @Override
    public void onResume() {
        Sdk.getInstance().onResume(mActivity);
        super.onResume();
    }

    @Override
    public void onPause() {
        Sdk.getInstance().onPause(mActivity);
        super.onPause();
    }

    @Override
    public void onStop() {
        Sdk.getInstance().onStop(mActivity);
        super.onStop();
    }

    @Override
    public void onRestart() {
        Sdk.getInstance().onRestart(mActivity);
        super.onRestart();
    }

    @Override
    public void onDestroy() {
        Sdk.getInstance().onDestroy(mActivity);
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Sdk receives only the intent here, without the activity.
        Sdk.getInstance().onNewIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Only counts the call with incrCallMap; it neither calls the base class nor forwards anything
     * to Sdk.
     */
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        incrCallMap("onRestoreInstanceState");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Sdk.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity results go to Sdk with mActivity, then to the base class.
        Sdk.getInstance().onActivityResult(mActivity, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Returns true for every key code, and calls neither Sdk nor the base class.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }

    @Override
    public String getChannelVersion() {
        // A fixed version string, independent of the QuickSDK library version.
        return "1.0.5";
    }
}
