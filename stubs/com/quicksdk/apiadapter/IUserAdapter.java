package com.quicksdk.apiadapter;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;

/** Part of the QuickSDK framework stand-in (stubs/): the game's account requests, handed to a channel's UserAdapter. */
public interface IUserAdapter {
    void login(Activity activity);

    void logout(Activity activity);

    void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, boolean isCreateRole);
}
