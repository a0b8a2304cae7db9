package com.quicksdk.notifier;

/**
 * Stand-in for the channel SDK's init callback (a sign-in and billing service, not rebuilt).
 */
public interface InitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
