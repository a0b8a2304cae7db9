package com.quicksdk.notifier;

/**
 * Stand-in for the channel SDK's payment callback (a sign-in and billing service, not rebuilt).
 */
public interface PayNotifier {
    void onSuccess(String orderID, String extrasParams, String message);

    void onFailed(String orderID, String extrasParams, String message);

    void onCancel(String orderID);
}
