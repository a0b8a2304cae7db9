package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the channel SDK's extra functions (a sign-in service, not rebuilt): only the
 * real-name check (105), which answers for the signed-in user.
 */
public class Extend {
    private static final int FUNC_REAL_NAME = 105;
    private static final Extend instance = new Extend();

    public static Extend getInstance() {
        return instance;
    }

    public boolean isFunctionSupported(int funcType) {
        return funcType == FUNC_REAL_NAME;
    }

    public void callFunctionWithParamsCallBack(Activity activity, int funcType, BaseCallBack callBack) {
        if (funcType != FUNC_REAL_NAME) {
            callBack.onFailed("不支持的功能");
            return;
        }
        UserInfo user = User.getInstance().getUserInfo(activity);
        JSONObject data = new JSONObject();
        try {
            data.put("uid", user == null ? "" : user.getUID());
            // Age is fixed at 18 for any signed-in user and 0 with none, not a verified age from
            // the account.
            data.put("age", user == null ? 0 : 18);
            data.put("realName", user != null);
            data.put("resumeGame", user != null);
            data.put("other", "");
        } catch (JSONException e) {
            callBack.onFailed(e.getMessage());
            return;
        }
        callBack.onSuccess(data);
    }
}
