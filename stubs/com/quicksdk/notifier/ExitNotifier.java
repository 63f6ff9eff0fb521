package com.quicksdk.notifier;

/** Part of the QuickSDK framework stand-in (stubs/): the exit result that the game registers. */
public interface ExitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
