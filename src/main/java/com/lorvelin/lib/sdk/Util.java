/*
 * Builds the LoginCallbackInfo for a channel login: uid, token and appid go into one JSON object,
 * its text becomes channelLoginResult, and channelLoginData stays unset.
 */
package com.lorvelin.lib.sdk;

import com.xh.xaisdk.model.LoginCallbackInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class Util {
    /**
     * channelLoginResult 为 uid、token、appid 的 JSON 文本
     */
    public static LoginCallbackInfo createLoginCallBackInfo(String uid, String token, String appid) {
        JSONObject result = new JSONObject();
        try {
            // Android's JSONObject drops a key whose value is null, so a null argument is left out
            // of the text instead of being written as null.
            result.put("uid", uid);
            result.put("token", token);
            result.put("appid", appid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LoginCallbackInfo loginCallbackInfo = new LoginCallbackInfo();
        loginCallbackInfo.setChannelLoginResult(result.toString());
        return loginCallbackInfo;
    }
}
