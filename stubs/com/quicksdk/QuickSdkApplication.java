package com.quicksdk;

import android.app.Application;

import com.quicksdk.apiadapter.ChannelAdapters;
import com.quicksdk.apiadapter.IActivityAdapter;
import com.quicksdk.utility.AppConfig;

/** Part of the QuickSDK framework stand-in (stubs/): reads the config and inits the channel's adapter. */
public class QuickSdkApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig.getInstance().init(this);
        ChannelAdapters.get("ActivityAdapter", IActivityAdapter.class).onApplicationInit(this);
    }
}
