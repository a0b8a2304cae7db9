/*
 * Holds a channel login both as raw text, which Util fills with the uid/token/appid JSON, and as
 * an optional parsed object; the two are set separately and nothing keeps them in step.
 */
package com.xh.xaisdk.model;

import org.json.JSONObject;

public class LoginCallbackInfo {
    private String channelLoginResult;
    private JSONObject channelLoginData;

    public String getChannelLoginResult() {
        return channelLoginResult;
    }

    public void setChannelLoginResult(String channelLoginResult) {
        this.channelLoginResult = channelLoginResult;
    }

    public JSONObject getChannelLoginData() {
        return channelLoginData;
    }

    public void setChannelLoginData(JSONObject channelLoginData) {
        this.channelLoginData = channelLoginData;
    }
}
