package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

/** Part of the QuickSDK framework stand-in (stubs/): the account switch result that the game registers. */
public interface SwitchAccountNotifier {
    void onSuccess(UserInfo userInfo);

    void onFailed(String message, String trace);

    void onCancel();
}
