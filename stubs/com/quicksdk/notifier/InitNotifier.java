package com.quicksdk.notifier;

/** Part of the QuickSDK framework stand-in (stubs/): the init result that the game registers. */
public interface InitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
