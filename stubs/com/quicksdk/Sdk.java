package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.quicksdk.apiadapter.ChannelAdapters;
import com.quicksdk.apiadapter.IActivityAdapter;
import com.quicksdk.apiadapter.ISdkAdapter;

/**
 * Part of the QuickSDK framework stand-in (stubs/): init keeps the app id and key (no key check);
 * the activity's lifecycle goes to the channel's ActivityAdapter, exit to its SdkAdapter.
 */
public class Sdk {
    private static final Sdk instance = new Sdk();
    private String appId;
    private String appKey;

    public static Sdk getInstance() {
        return instance;
    }

    private static IActivityAdapter adapter() {
        return ChannelAdapters.get("ActivityAdapter", IActivityAdapter.class);
    }

    /**
     * Nothing here calls the InitNotifier, so the game gets no init result from this stub, unlike
     * QuickSDK, which reports the outcome of init through that notifier.
     */
    public void init(Activity activity, String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
        Log.i(QuickSDK.TAG, "init " + appId);
    }

    public void onCreate(Activity activity) {
        adapter().onCreate(activity);
    }

    public void onStart(Activity activity) {
        adapter().onStart(activity);
    }

    public void onResume(Activity activity) {
        adapter().onResume(activity);
    }

    public void onPause(Activity activity) {
        adapter().onPause(activity);
    }

    public void onStop(Activity activity) {
        adapter().onStop(activity);
    }

    public void onRestart(Activity activity) {
        adapter().onRestart(activity);
    }

    public void onDestroy(Activity activity) {
        adapter().onDestroy(activity);
    }

    public void onNewIntent(Intent intent) {
        adapter().onNewIntent(intent);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        adapter().onActivityResult(activity, requestCode, resultCode, data);
    }

    public void exit(Activity activity) {
        ChannelAdapters.get("SdkAdapter", ISdkAdapter.class).exit(activity);
    }
}
