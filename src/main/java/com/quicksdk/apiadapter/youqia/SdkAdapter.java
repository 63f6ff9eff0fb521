/*
 * Passes QuickSDK's exit request to QuYouSdk and relays the channel's init and exit results to
 * QuickSDK's init and exit notifiers. Each result method logs under the shared adapter tag, then
 * calls one notifier, passing any failure message on with an empty trace.
 */
package com.quicksdk.apiadapter.youqia;

import android.app.Activity;
import android.util.Log;

import cn.hotapk.qysdk.QuYouSdk;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.ISdkAdapter;

public class SdkAdapter implements ISdkAdapter {

    @Override
    public void exit(Activity activity) {
        Log.i(ActivityAdapter.tag, "exit");
        // The outcome does not come back from this call but through exitSuccessed or exitFailed.
        QuYouSdk.getInstance().exit(activity);
    }

    public void initSuccessed() {
        Log.i(ActivityAdapter.tag, "initSuccessed");
        QuickSDK.getInstance().getInitNotifier().onSuccess();
    }

    public void initFailed(String msg) {
        Log.i(ActivityAdapter.tag, "initFailed " + msg);
        // The second argument is the trace and is always empty.
        QuickSDK.getInstance().getInitNotifier().onFailed(msg, "");
    }

    public void exitSuccessed() {
        Log.i(ActivityAdapter.tag, "exitSuccessed");
        QuickSDK.getInstance().getExitNotifier().onSuccess();
    }

    public void exitFailed(String msg) {
        Log.i(ActivityAdapter.tag, "exitFailed " + msg);
        QuickSDK.getInstance().getExitNotifier().onFailed(msg, "");
    }

    /**
     * This method returns the single instance that the holder class creates on first use.
     */
    public static SdkAdapter getInstance() {
        return AdapterHolder.adapter;
    }

    private static class AdapterHolder {
        private static SdkAdapter adapter = new SdkAdapter();
    }
}
