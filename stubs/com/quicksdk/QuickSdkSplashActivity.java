package com.quicksdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Part of the QuickSDK framework stand-in (stubs/): shows the subclass's background colour, then
 * calls onSplashStop after {@link #SPLASH_MS} on the main thread.
 */
public abstract class QuickSdkSplashActivity extends Activity {
    public static final long SPLASH_MS = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = new View(this);
        view.setBackgroundColor(getBackgroundColor());
        setContentView(view);
        new Handler(Looper.getMainLooper()).postDelayed(this::onSplashStop, SPLASH_MS);
    }

    public abstract void onSplashStop();

    public abstract int getBackgroundColor();
}
