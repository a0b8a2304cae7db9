package com.quicksdk;

import android.app.Application;

/**
 * Stand-in for the channel SDK's application base (a sign-in and billing service, not rebuilt).
 */
public class QuickSdkApplication extends Application {
}
