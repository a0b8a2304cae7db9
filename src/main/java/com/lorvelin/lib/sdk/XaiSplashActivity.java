/*
 * Splash screen shown through QuickSDK on a white background; when it ends, it opens MainActivity
 * and closes itself.
 */
package com.lorvelin.lib.sdk;

import android.content.Intent;
import android.graphics.Color;

import com.quicksdk.QuickSdkSplashActivity;

import sshg.MainActivity;

public class XaiSplashActivity extends QuickSdkSplashActivity {

    @Override
    public void onSplashStop() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }
}
