/*
 * Initializes the channel SDK with this application after the parent's startup completes.
 */
package com.lorvelin.lib.sdk;

import com.quicksdk.QuickSdkApplication;

public class XaiChannelApplication extends QuickSdkApplication {

  @Override
  public void onCreate() {
    super.onCreate();
    XaiChannelSdk.get().initApplication(this);
  }
}
