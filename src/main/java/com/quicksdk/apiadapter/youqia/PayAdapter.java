/*
 * Connects QuickSDK's pay call to QuYouSdk and sends the channel's answers back through QuickSDK's
 * pay notifier. pay stores the order before handing it on, and paySuccessed and payCanceled read
 * its cpOrderID from that stored order, so they rely on an earlier pay call. payFailed takes the
 * order id as an argument instead. One shared instance is reached through getInstance.
 */
package com.quicksdk.apiadapter.youqia;

import android.app.Activity;
import android.util.Log;

import cn.hotapk.qysdk.QuYouSdk;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IPayAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class PayAdapter implements IPayAdapter {
    // the order handed to QuYouSdk, whose result names it to the PayNotifier
    private OrderInfo orderInfo;

    @Override
    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {
        Log.i(ActivityAdapter.tag, "pay " + orderInfo.getCpOrderID());
        // The order is stored before the channel call because the channel may answer before pay
        // returns, and the success and cancel callbacks read this field.
        this.orderInfo = orderInfo;
        // The amount, count and price reach the channel as the order holds them, and only the role
        // id is taken from the role.
        QuYouSdk.getInstance().pay(activity, orderInfo.getCpOrderID(), orderInfo.getGoodsName(),
                orderInfo.getAmount(), orderInfo.getCount(), orderInfo.getPrice(),
                gameRoleInfo.getGameRoleID(), orderInfo.getExtrasParams());
    }

    public void paySuccessed() {
        Log.i(ActivityAdapter.tag, "paySuccessed");
        // The channel's own order id is not forwarded, so the first argument is empty and only the
        // game's cpOrderID and extras identify the payment.
        QuickSDK.getInstance().getPayNotifier().onSuccess("", orderInfo.getCpOrderID(),
                orderInfo.getExtrasParams());
    }

    public void payCanceled() {
        Log.i(ActivityAdapter.tag, "payCanceled");
        QuickSDK.getInstance().getPayNotifier().onCancel(orderInfo.getCpOrderID());
    }

    public void payFailed(String cpOrderId) {
        Log.i(ActivityAdapter.tag, "payFailed " + cpOrderId);
        // The failure reason is always the same fixed text and the trace is empty, whatever the
        // channel reported.
        QuickSDK.getInstance().getPayNotifier().onFailed(cpOrderId, "支付失败", "");
    }

    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * makes that creation happen once even across threads.
     */
    public static PayAdapter getInstance() {
        return AdapterHolder.adapter;
    }

    private static class AdapterHolder {
        private static PayAdapter adapter = new PayAdapter();
    }
}
