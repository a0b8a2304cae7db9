/*
 * Static native entry points that the Laya JS layer calls, most of them returning nothing
 * directly. Each method does one of three things: forwards work to SdkProxy, acts on the
 * MainActivity held by the XAiSdkHelper singleton, or answers JS through
 * ExportJavaFunction.CallBackToJS or ConchJNI.RunJS. The JSON methods parse a string and copy its
 * fields, with defaults for missing keys, into PayInfo or SubmitInfo before making one SDK call.
 * Toasts, dialogs and clipboard writes are posted with runOnUiThread so they run on the activity's
 * UI thread whichever thread the call arrives on. Any method that dereferences
 * XAiSdkHelper.getInstance().mainActivity needs that field set first, or it throws
 * NullPointerException.
 */
package xai;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.quicksdk.entity.GameRoleInfo;
import com.sdk.SdkProxy;
import com.xh.xaisdk.model.PayInfo;
import com.xh.xaisdk.model.SubmitInfo;

import java.util.concurrent.ConcurrentHashMap;

import layaair.game.browser.ConchJNI;
import layaair.game.browser.ExportJavaFunction;

import org.json.JSONException;
import org.json.JSONObject;

import sshg.MainActivity;

import unzip.UnZipFiles;

/**
 * 供 Laya 引擎 JS 层调用的原生接口
 */
public class XAiConchJs {
    /**
     * Shared map from string keys to ZipFileObj entries. It is a ConcurrentHashMap, so entries can
     * be put and removed from several threads without extra locking.
     */
    public static ConcurrentHashMap<String, UnZipFiles.ZipFileObj> pendingZips = new ConcurrentHashMap<String, UnZipFiles.ZipFileObj>();

    /**
     * 日志
     *
     * @param msg
     */
    public static void logmsg(String msg) {
        // Every message goes to logcat at debug level under the single tag LAYA_CONSOLE, so engine
        // output can be filtered by that tag.
        Log.d("LAYA_CONSOLE", msg);
    }

    /**
     * tips
     *
     * @param msg
     */
    public static void showToast(final String msg) {
        // A Toast must be created on the UI thread. msg is final so the anonymous Runnable can
        // capture it.
        XAiSdkHelper.getInstance().mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(XAiSdkHelper.getInstance().mainActivity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void getAppInfo() {
        // The empty object is filled by handleLoginJsonObj, and the result is delivered
        // asynchronously to the JS callback named getAppInfo as a JSON string. The Java method
        // itself returns nothing.
        JSONObject obj = new JSONObject();
        XAiSdkHelper.getInstance().handleLoginJsonObj(obj);
        ExportJavaFunction.CallBackToJS(XAiConchJs.class, "getAppInfo", obj.toString());
    }

    public static void getChannelName() {
        // Uses the same callback pattern: the channel name reaches JS under this method's own
        // name, not as a return value.
        ExportJavaFunction.CallBackToJS(XAiConchJs.class, "getChannelName", SdkProxy.getChannelName());
    }

    /**
     * 各平台SDK登录
     */
    public static void login() {
        SdkProxy.login();
    }

    /**
     * 各平台SDK注销
     */
    public static void logout() {
        SdkProxy.logout();
    }

    /**
     * 各平台SDK切换账号
     */
    public static void changeAccount() {
        SdkProxy.changeAccount();
    }

    public static void restartApp() {

    }

    /**
     * 游戏退出
     */
    public static void exit() {
        //平台有退出界面时调用平台的退出
        if (SdkProxy.hadPlatformQuitUI()) {
            // When the platform reports its own quit UI, that flow takes over and the game's
            // confirmation dialog below is never shown.
            SdkProxy.quit();
        } else {
            //游戏自己的退出确认弹窗
            XAiSdkHelper.getInstance().mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The builder needs the activity as its context. It is created inside the
                    // Runnable because the dialog must be shown on the UI thread.
                    AlertDialog.Builder dialog = new AlertDialog.Builder(XAiSdkHelper.getInstance().mainActivity);
                    dialog.setTitle("退出确认");
                    dialog.setMessage("现在还早，要不要再玩一会？");
                    dialog.setCancelable(true);
                    // The positive button has an empty handler, so pressing it only dismisses the
                    // dialog and play continues. setCancelable(true) lets back or an outside tap
                    // do the same.
                    dialog.setPositiveButton("好吧", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    // Only this neutral button quits. finish() closes the activity, then
                    // System.exit(0) ends the whole process.
                    dialog.setNeutralButton("一会再玩", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            XAiSdkHelper.getInstance().mainActivity.finish();
                            System.exit(0);
                        }
                    });
                    dialog.show();
                }
            });
        }
    }

    /**
     * 支付
     *
     * @param jsonStr
     * @throws JSONException
     */
    public static void pay(String jsonStr) throws JSONException {
        // Malformed JSON makes this constructor throw JSONException, which propagates to the
        // caller. Every field below is read with opt*, so a missing key becomes "" for strings, 0
        // for ints and null for others. optInt also coerces numeric strings: {"amount":"6"} gives
        // 6, while {"amount":"abc"} gives 0.
        JSONObject obj = new JSONObject(jsonStr);
        String roleName = obj.optString("roleName");//角色名
        String roleId = obj.optString("roleId");//角色Id
        int roleLevel = obj.optInt("roleLevel");//角色等级
        String serverId = obj.optString("serverId");//服务器Id
        String serverName = obj.optString("serverName");//服务器名
        int vipLevel = obj.optInt("vipLevel");//vip等级
        int balance = obj.optInt("balance");//角色余额

        String cpOrderId = obj.optString("cpOrderId");//cp订单Id
        int amount = obj.optInt("amount");//充值金额
        String productId = obj.optString("productId");//商品id
        // The JSON keys differ from the model names here. goodsName, goodsDes, CurrencyType
        // (capital C), playerCreateTime and sociaty feed productName, productDesc, currencyType,
        // roleCreateTime and guildName.
        String productName = obj.optString("goodsName");//商品名
        String productDesc = obj.optString("goodsDes");//商品描述
        int count = obj.optInt("count");//商品数量
        String notifyUrl = obj.optString("notifyUrl");//支付结果通知地址
        String extraData = obj.optString("extraData");//透传参数
        String currencyType = obj.optString("CurrencyType");
        String roleCreateTime = obj.optString("playerCreateTime");
        String guildName = obj.optString("sociaty");
        JSONObject others = obj.optJSONObject("others");

        PayInfo payInfo = new PayInfo();
        //设置充值角色信息
        payInfo.setRoleId(roleId);
        payInfo.setRoleName(roleName);
        payInfo.setRoleLevel(roleLevel);
        payInfo.setServerId(serverId);
        payInfo.setServerName(serverName);
        payInfo.setVipLevel(vipLevel);
        payInfo.setBalance(balance);
        //设置充值订单信息
        payInfo.setCpOrderId(cpOrderId);
        payInfo.setAmount(amount);
        payInfo.setProductId(productId);
        payInfo.setProductName(productName);
        payInfo.setCount(count);
        payInfo.setNotifyUrl(notifyUrl);
        payInfo.setExtraData(extraData);
        payInfo.setCurrencyType(currencyType);
        payInfo.setRoleCreateTime(roleCreateTime);
        payInfo.setGuildName(guildName);
        payInfo.setProductDesc(productDesc);
        payInfo.setOthers(others);

        // All PayInfo fields are set, with defaults where keys were absent, before this single SDK
        // call.
        SdkProxy.pay(payInfo);
    }

    /**
     * 上报角色数据，上报点为 0 到 5，其他值不上报
     */
    public static void submitUserInfo(String jsonStr) throws JSONException {
        JSONObject obj = new JSONObject(jsonStr);
        // Unlike the opt reads below, getInt throws JSONException when point is missing or not
        // numeric, so nothing is reported.
        int point = obj.getInt("point");//上报点

        // The chain maps 0 through 5 to themselves and leaves any other value at -1. For example,
        // point 3 gives fixPoint 3, while point 7 or -1 returns early with nothing sent.
        int fixPoint = -1;
        if (point == 0) {
            fixPoint = 0;
        } else if (point == 1) {
            fixPoint = 1;
        } else if (point == 2) {
            fixPoint = 2;
        } else if (point == 3) {
            fixPoint = 3;
        } else if (point == 4) {
            fixPoint = 4;
        } else if (point == 5) {
            fixPoint = 5;
        }
        if (fixPoint == -1) {
            return;
        }

        // Numeric-like fields default to "0" and names default to "无". roleId, roleName,
        // roleCreateTime, serverId and serverName default to "". Levels are kept as strings here,
        // whereas pay reads them as ints.
        String playerPower = obj.optString("power", "0");//玩家游戏内战斗力
        String playerProfessionId = obj.optString("professionId", "0");//角色职业Id
        String playerProfession = obj.optString("professionName", "无");//角色职业

        String guildId = obj.optString("guildId", "0");//公会id，无则传0
        String guildName = obj.optString("guildName", "无");//公会名称，无则传无
        String guildRoleId = obj.optString("guildTitleId", "0");//公会职位Id，无则传0
        String guildRoleName = obj.optString("guildTitleName", "无");//公会职位名称，无则传无

        String roleId = obj.optString("roleId");//角色id
        String roleName = obj.optString("roleName");//角色名
        String roleLevel = obj.optString("roleLevel", "0");//角色等级
        String roleGender = obj.optString("roleGender", "无");//角色gender
        String roleCreateTime = obj.optString("roleCreateTime");//角色创建时间

        String serverId = obj.optString("serverId");//服务器Id
        String serverName = obj.optString("serverName");//服务器名
        String vipLevel = obj.optString("vipLevel", "0");//vip等级

        JSONObject others = obj.optJSONObject("others");

        SubmitInfo submitInfo = new SubmitInfo();
        //设置角色信息
        submitInfo.setPower(playerPower);
        submitInfo.setProfessionId(playerProfessionId);
        submitInfo.setProfessionName(playerProfession);
        submitInfo.setGuildId(guildId);
        submitInfo.setGuildName(guildName);
        submitInfo.setGuildTitleId(guildRoleId);
        submitInfo.setGuildTitleName(guildRoleName);

        submitInfo.setRoleId(roleId);
        submitInfo.setRoleName(roleName);
        submitInfo.setRoleLevel(roleLevel);
        submitInfo.setRoleGender(roleGender);
        submitInfo.setRoleCreateTime(roleCreateTime);

        submitInfo.setServerId(serverId);
        submitInfo.setServerName(serverName);
        submitInfo.setVipLevel(vipLevel);
        //提交的点位
        submitInfo.setSubmitAction(fixPoint);
        submitInfo.setOthers(others);

        SdkProxy.submitUserInfo(submitInfo);
    }


    /**
     * 缓存切图状态mhyx_cutimage，并关闭当前界面
     */
    public static void saveData(String param) {
        MainActivity mainActivity = XAiSdkHelper.getInstance().mainActivity;
        // The preferences file is named after the app's package and opened in private mode.
        // commit() writes synchronously, so the value is stored before finish() closes the
        // activity.
        SharedPreferences sp = mainActivity.getSharedPreferences(mainActivity.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("mhyx_cutimage", param);
        editor.commit();
        mainActivity.finish();
    }

    /**
     * 实名认证
     */
    public static void verifyRealName() {
        SdkProxy.verifyRealName();
    }

    //解压
    public static void unzip(String apkStr, String layaStr) {
        // Unpacks immediately. unzip2 only records the request.
        UnZipFiles.unzip(apkStr, layaStr);
    }

    /**
     * unzip2 only records the package; onGetLayaStrHash unpacks it once the game sends its hash.
     */
    public static void unzip2(String apkStr, String layaStr) {
        UnZipFiles.addPending(apkStr, layaStr);
    }

    public static void onGetLayaStrHash(String layaStr, String layahash) {
        UnZipFiles.unzipPending(layaStr, layahash);
    }


    /**
     * 用浏览器打开链接
     *
     * @param url
     */
    public static void openBrowerBySrc(String url) {
        // ACTION_VIEW with a data URI lets Android choose a handler app for the link. If no app
        // matches, startActivity throws ActivityNotFoundException, and this method has no catch
        // for it.
        Uri uri = Uri.parse(url);
        Intent it = new Intent();
        it.setData(uri);
        it.setAction(Intent.ACTION_VIEW);
        XAiSdkHelper.getInstance().mainActivity.startActivity(it);
    }

    /**
     * 复制粘贴板
     */
    public static void copyString(final String string) {
        // The try block covers only fetching the activity and posting the Runnable. Exceptions
        // thrown later inside run() happen on the UI thread and are not caught here.
        try {
            final MainActivity mActivity = XAiSdkHelper.getInstance().mainActivity;
            mActivity.runOnUiThread(new Runnable() {
                public void run() {
                    ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                    if (cmb != null) {
                        // The clip label is null and the text is the given string. The success
                        // toast appears only after setPrimaryClip returns.
                        cmb.setPrimaryClip(ClipData.newPlainText(null, string));
                        showToast("复制成功");
                    } else {
                        showToast("复制失败");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            showToast("复制失败");
        }
    }

    /**
     * 播放视频
     *
     * @param url
     * @param showLoading
     */
    public static void playAppVideo(String url, boolean showLoading) {
        // Playback is handed to the activity's videoPlayMgr. showLoading is passed through
        // unchanged.
        XAiSdkHelper.getInstance().mainActivity.videoPlayMgr.playVideo(url, showLoading);
    }

    /**
     * 是否可以打开商城
     *
     * @param canOpen
     */
    public static void markCanOpenMall(Boolean canOpen, Boolean canShowAlert) {
        // Each flag is injected into JS by concatenating Boolean.toString(), which yields the
        // literal true or false. A null canOpen throws before any script runs. A null canShowAlert
        // throws after the first assignment has already been sent.
        ConchJNI.RunJS("window.xinaisdk.Sdk.getModel.canShowMall = " + canOpen.toString());
        ConchJNI.RunJS("window.xinaisdk.Sdk.getModel.canShowMallRed = " + canShowAlert.toString());
    }

    /**
     * 打开商城
     *
     * @param obj
     */
    public static void openMall(String obj) throws JSONException {
        // Parses the same keys with the same defaults as submitUserInfo, but there is no point
        // check and no SDK submit call. Malformed JSON throws JSONException to the caller.
        JSONObject data = new JSONObject(obj);
        String powerNum = data.optString("power", "0");
        String professionId = data.optString("professionId", "0");
        String professionName = data.optString("professionName", "无");
        String guildId = data.optString("guildId", "0");
        String guildName = data.optString("guildName", "无");
        String guildTitleId = data.optString("guildTitleId", "0");
        String guildTitleName = data.optString("guildTitleName", "无");
        String roleId = data.optString("roleId");
        String roleName = data.optString("roleName");
        String roleLevelNum = data.optString("roleLevel", "0");
        String roleGender = data.optString("roleGender", "无");
        String roleCreateTime = data.optString("roleCreateTime");
        String serverId = data.optString("serverId");
        String serverName = data.optString("serverName");
        String vipLevelNum = data.optString("vipLevel", "0");
        JSONObject others = data.optJSONObject("others");

        SubmitInfo info = new SubmitInfo();
        info.setPower(powerNum);
        info.setProfessionId(professionId);
        info.setProfessionName(professionName);
        info.setGuildId(guildId);
        info.setGuildName(guildName);
        info.setGuildTitleId(guildTitleId);
        info.setGuildTitleName(guildTitleName);
        info.setRoleId(roleId);
        info.setRoleName(roleName);
        info.setRoleLevel(roleLevelNum);
        info.setRoleGender(roleGender);
        info.setRoleCreateTime(roleCreateTime);
        info.setServerId(serverId);
        info.setServerName(serverName);
        info.setVipLevel(vipLevelNum);
        info.setOthers(others);

        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        JSONObject other = info.getOthers();
        // A missing others object is replaced by an empty one, so balanceNum falls back to "0"
        // instead of causing a NullPointerException.
        if (other == null) {
            other = new JSONObject();
        }
        gameRoleInfo.setFriendlist("无");
        gameRoleInfo.setGameBalance(other.optString("balanceNum", "0"));
        gameRoleInfo.setGameRoleGender(info.getRoleGender());
        gameRoleInfo.setGameRoleID(info.getRoleId());
        gameRoleInfo.setGameUserLevel(info.getRoleLevel());
        gameRoleInfo.setGameRoleName(info.getRoleName());
        gameRoleInfo.setGameRolePower(info.getPower());
        gameRoleInfo.setPartyId(info.getGuildId());
        gameRoleInfo.setPartyName(info.getGuildName());
        // Party role, profession and profession ID are fixed to "0" rather than taken from info,
        // and the friend list is fixed to "无".
        gameRoleInfo.setPartyRoleId("0");
        gameRoleInfo.setPartyRoleName("0");
        gameRoleInfo.setProfession("0");
        gameRoleInfo.setProfessionId("0");
        gameRoleInfo.setRoleCreateTime(info.getRoleCreateTime());
        gameRoleInfo.setServerID(info.getServerId());
        gameRoleInfo.setServerName(info.getServerName());
        gameRoleInfo.setVipLevel(info.getVipLevel());


        Log.d("quick_sdk", "openMall");

    }

    public static void handlerMsg(String str) {
    }

    public static void logoutReloadGame() {
        // The reload is triggered by evaluating script in the JS engine, not by a callback.
        // xinaisdk.Sdk must exist in the global scope for the script to succeed.
        ConchJNI.RunJS("xinaisdk.Sdk.reloadGame();");
    }

    public static void kf() {
    }

    public static void testJavaCrash() {
    }


}
