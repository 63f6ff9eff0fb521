package com.quicksdk.apiadapter;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

/** Part of the QuickSDK framework stand-in (stubs/): the game's payment request, handed to a channel's PayAdapter. */
public interface IPayAdapter {
    void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo);
}
