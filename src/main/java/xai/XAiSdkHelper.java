/*
 * Process-wide holder of the game's MainActivity that turns SDK events into engine calls and adds
 * app details to login data.
 */
package xai;

import android.content.pm.PackageManager;

import com.sdk.SdkProxy;

import layaair.game.browser.ConchJNI;

import org.json.JSONException;
import org.json.JSONObject;

import sshg.MainActivity;

/**
 * 持有游戏主界面，并把SDK结果告知游戏
 */
public class XAiSdkHelper {
    private static final XAiSdkHelper instance = new XAiSdkHelper();

    public MainActivity mainActivity;

    public static XAiSdkHelper getInstance() {
        return instance;
    }

    /**
     * 平台SDK初始化成功，通知游戏
     */
    public void onInitPlaformSdkSucc() {
        // The script checks that xinaisdk.AndroidConch and its initBack exist before calling, so
        // it does nothing if the game has not defined them.
        ConchJNI.RunJS("xinaisdk.AndroidConch && xinaisdk.AndroidConch.initBack && xinaisdk.AndroidConch.initBack();");
    }

    /**
     * 填入渠道名、渠道版本、包名和版本名
     */
    public void handleLoginJsonObj(JSONObject obj) {
        // Fills the caller's object in place and needs mainActivity set; if a step fails, the
        // fields put before it stay.
        try {
            obj.put("channelName", SdkProxy.getChannelName());
            obj.put("channelVersion", SdkProxy.getChannelVersion());
            obj.put("packageName", mainActivity.getPackageName());
            obj.put("versionName", mainActivity.getPackageManager()
                    .getPackageInfo(mainActivity.getPackageName(), 0).versionName);
        } catch (JSONException | PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
