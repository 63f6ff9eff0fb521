package com.quicksdk;

import android.app.Activity;

import com.quicksdk.apiadapter.ChannelAdapters;
import com.quicksdk.apiadapter.IPayAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

/** Part of the QuickSDK framework stand-in (stubs/): a payment goes to the channel's PayAdapter. */
public class Payment {
    private static final Payment instance = new Payment();

    public static Payment getInstance() {
        return instance;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {
        ChannelAdapters.get("PayAdapter", IPayAdapter.class).pay(activity, orderInfo, gameRoleInfo);
    }
}
