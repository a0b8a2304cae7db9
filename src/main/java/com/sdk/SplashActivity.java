/*
 * Splash screen that adds nothing; onCreate only defers to XaiSplashActivity.
 */
package com.sdk;

import android.os.Bundle;

import com.lorvelin.lib.sdk.XaiSplashActivity;

public class SplashActivity extends XaiSplashActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
