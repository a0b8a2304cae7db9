package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

/**
 * Stand-in for the channel SDK's billing (not rebuilt): it keeps the last order and role and
 * always answers unpaid.
 */
public class Payment {
    private static final Payment instance = new Payment();
    private OrderInfo orderInfo;
    private GameRoleInfo gameRoleInfo;

    public static Payment getInstance() {
        return instance;
    }

    public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
        orderInfo = order;
        gameRoleInfo = role;
        // Failure reaches the notifier before pay returns; no payment screen opens.
        QuickSDK.getInstance().getPayNotifier().onFailed(order.getCpOrderID(), order.getExtrasParams(), "未支付");
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public GameRoleInfo getGameRoleInfo() {
        return gameRoleInfo;
    }
}
