package com.quicksdk.notifier;

/** Part of the QuickSDK framework stand-in (stubs/): the logout result that the game registers. */
public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
