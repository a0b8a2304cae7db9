/*
 * Callbacks through which channel results reach the game; login and account switch carry a
 * LoginCallbackInfo, and onQuit carries no result.
 */
package com.xh.xaisdk;

import com.xh.xaisdk.model.LoginCallbackInfo;

/**
 * 渠道SDK结果回调，code 0 为成功
 */
public interface XaiSdkListener {
    void onInit(int code, String msg);

    void onLogin(int code, LoginCallbackInfo loginCallbackInfo);

    void onLogout(int code);

    void onPay(int code, String msg);

    void onQuit();

    void onSwitchAccount(int code, LoginCallbackInfo loginCallbackInfo);

    void onVerifyRealName(int code, String msg);
}
