// Stand-in for QuickSDK's billing (which can't be had here): every order answers unpaid, through
// the pay notifier's failure with the order's cp order id.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {
    private static Payment _inst = new Payment();

    public static Payment getInstance() {
        return _inst;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        QuickSDK.log("pay", activity, orderInfo, roleInfo);
        QuickSDK.getInstance().getPayNotifier().onFailed(orderInfo.getCpOrderID(), "unpaid", "");
    }
}
