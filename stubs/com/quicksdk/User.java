package com.quicksdk;

import android.app.Activity;

import com.quicksdk.apiadapter.ChannelAdapters;
import com.quicksdk.apiadapter.IUserAdapter;
import com.quicksdk.entity.GameRoleInfo;

/** Part of the QuickSDK framework stand-in (stubs/): account requests go to the channel's UserAdapter. */
public class User {
    private static final User instance = new User();

    public static User getInstance() {
        return instance;
    }

    private static IUserAdapter adapter() {
        return ChannelAdapters.get("UserAdapter", IUserAdapter.class);
    }

    public void login(Activity activity) {
        adapter().login(activity);
    }

    public void logout(Activity activity) {
        adapter().logout(activity);
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, boolean isCreateRole) {
        adapter().setGameRoleInfo(activity, gameRoleInfo, isCreateRole);
    }
}
