package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

/** Part of the QuickSDK framework stand-in (stubs/): the login result that the game registers. */
public interface LoginNotifier {
    void onSuccess(UserInfo userInfo);

    void onCancel();

    void onFailed(String message, String trace);
}
