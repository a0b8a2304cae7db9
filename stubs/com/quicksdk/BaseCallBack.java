package com.quicksdk;

/**
 * Stand-in for the channel SDK's generic callback (a sign-in and billing service, not rebuilt).
 */
public interface BaseCallBack {
    void onSuccess(Object... args);

    void onFailed(Object... args);
}
