package com.quicksdk.notifier;

/**
 * Stand-in for the channel SDK's exit callback (a sign-in and billing service, not rebuilt).
 */
public interface ExitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
