package com.quicksdk.notifier;

/** Part of the QuickSDK framework stand-in (stubs/): the payment result that the game registers. */
public interface PayNotifier {
    void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams);

    void onCancel(String cpOrderID);

    void onFailed(String cpOrderID, String message, String trace);
}
