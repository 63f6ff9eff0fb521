package com.quicksdk.apiadapter;

import android.app.Activity;

/** Part of the QuickSDK framework stand-in (stubs/): the game's exit request, handed to a channel's SdkAdapter. */
public interface ISdkAdapter {
    void exit(Activity activity);
}
