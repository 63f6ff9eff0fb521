/*
 * Application that adds nothing to the SDK base application's startup.
 */
package com.zs.myqst.ymyqk;

import com.quicksdk.QuickSdkApplication;

public class GameApplication extends QuickSdkApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
