/*
 * Shows the SDK splash on a white background, then starts BleachActivity and finishes itself, so
 * Back does not return to the splash.
 */
package com.zs.myqst.ymyqk;

import android.content.Intent;
import android.graphics.Color;

import com.quicksdk.QuickSdkSplashActivity;

public class SplashActivity extends QuickSdkSplashActivity {
    @Override
    public void onSplashStop() {
        // 启动主界面
        startActivity(new Intent(this, BleachActivity.class));
        finish();
    }

    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }
}
