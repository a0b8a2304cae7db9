package com.quicksdk.notifier;

/**
 * Stand-in for the channel SDK's logout callback (a sign-in and billing service, not rebuilt).
 */
public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
