package com.quicksdk;

/** Part of the QuickSDK framework stand-in (stubs/): the answer to an extended function call. */
public interface BaseCallBack {
    void onSuccess(Object... args);

    void onFailed(Object... args);
}
