/*
 * Passes QuickSDK's login, logout and role reports to QuYouSdk, and relays the channel's login and
 * logout results to QuickSDK's login and logout notifiers. login and logout only start the channel
 * flow, and their results come back later through the result methods here. loginSuccessed wraps
 * the channel account in a UserInfo, and each failure method passes its message on with an empty
 * trace.
 */
package com.quicksdk.apiadapter.youqia;

import android.app.Activity;
import android.util.Log;

import cn.hotapk.qysdk.QuYouSdk;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IUserAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

public class UserAdapter implements IUserAdapter {

    @Override
    public void login(Activity activity) {
        Log.i(ActivityAdapter.tag, "login");
        QuYouSdk.getInstance().login(activity);
    }

    @Override
    public void logout(Activity activity) {
        Log.i(ActivityAdapter.tag, "logout");
        QuYouSdk.getInstance().logout(activity);
    }

    @Override
    public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, boolean isCreateRole) {
        Log.i(ActivityAdapter.tag, "setGameRoleInfo");
        // The role id, role name, server name and level go to the channel as they are.
        // isCreateRole is passed through unchanged, so choosing which reports count as role
        // creation is left to the caller.
        QuYouSdk.getInstance().setGameRoleInfo(activity, gameRoleInfo.getGameRoleID(),
                gameRoleInfo.getGameRoleName(), gameRoleInfo.getServerName(),
                gameRoleInfo.getGameUserLevel(), isCreateRole);
    }

    public void loginSuccessed(Activity activity, String uid, String username, String token) {
        Log.i(ActivityAdapter.tag, "loginSuccessed");
        // A fresh UserInfo is built on each success, so every login reports the account the
        // channel just returned and nothing is reused from earlier logins.
        UserInfo userInfo = new UserInfo();
        userInfo.setUID(uid);
        userInfo.setUserName(username);
        userInfo.setToken(token);
        QuickSDK.getInstance().getLoginNotifier().onSuccess(userInfo);
    }

    public void loginCanceled() {
        Log.i(ActivityAdapter.tag, "loginCanceled");
        // A cancel carries no message and reaches the login notifier as a bare onCancel.
        QuickSDK.getInstance().getLoginNotifier().onCancel();
    }

    public void loginFailed(String msg) {
        Log.i(ActivityAdapter.tag, "loginFailed " + msg);
        // The channel's message is passed on and the trace is empty.
        QuickSDK.getInstance().getLoginNotifier().onFailed(msg, "");
    }

    public void logoutSuccessed() {
        Log.i(ActivityAdapter.tag, "logoutSuccessed");
        QuickSDK.getInstance().getLogoutNotifier().onSuccess();
    }

    public void logoutFailed(String msg) {
        Log.i(ActivityAdapter.tag, "logoutFailed " + msg);
        // The channel's message is passed on with an empty trace, in the same way as the login
        // failure.
        QuickSDK.getInstance().getLogoutNotifier().onFailed(msg, "");
    }

    public static UserAdapter getInstance() {
        return AdapterHolder.adapter;
    }

    private static class AdapterHolder {
        private static UserAdapter adapter = new UserAdapter();
    }
}
