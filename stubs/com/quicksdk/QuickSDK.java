// Stand-in for QuickSDK (the channel's sign-in, billing and exit SDK, which can't be had here).
// It keeps the notifiers it is given; Sdk, User and Payment answer through them. It has no exit
// dialog of its own. Each call it gets is logged (tag QuickSDK) with the values it received.
package com.quicksdk;

import android.util.Log;

import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

public class QuickSDK {
    private static QuickSDK _inst = new QuickSDK();
    private InitNotifier initNotifier;
    private LoginNotifier loginNotifier;
    private LogoutNotifier logoutNotifier;
    private SwitchAccountNotifier switchAccountNotifier;
    private PayNotifier payNotifier;
    private ExitNotifier exitNotifier;

    public static QuickSDK getInstance() {
        return _inst;
    }

    static void log(String call, Object... values) {
        StringBuilder line = new StringBuilder(call);
        for (Object value : values) {
            line.append(' ').append(value);
        }
        Log.i("QuickSDK", line.toString());
    }

    public QuickSDK setInitNotifier(InitNotifier notifier) {
        log("setInitNotifier");
        this.initNotifier = notifier;
        return this;
    }

    public QuickSDK setLoginNotifier(LoginNotifier notifier) {
        log("setLoginNotifier");
        this.loginNotifier = notifier;
        return this;
    }

    public QuickSDK setLogoutNotifier(LogoutNotifier notifier) {
        log("setLogoutNotifier");
        this.logoutNotifier = notifier;
        return this;
    }

    public QuickSDK setSwitchAccountNotifier(SwitchAccountNotifier notifier) {
        log("setSwitchAccountNotifier");
        this.switchAccountNotifier = notifier;
        return this;
    }

    public QuickSDK setPayNotifier(PayNotifier notifier) {
        log("setPayNotifier");
        this.payNotifier = notifier;
        return this;
    }

    public QuickSDK setExitNotifier(ExitNotifier notifier) {
        log("setExitNotifier");
        this.exitNotifier = notifier;
        return this;
    }

    public InitNotifier getInitNotifier() {
        return this.initNotifier;
    }

    public LoginNotifier getLoginNotifier() {
        return this.loginNotifier;
    }

    public LogoutNotifier getLogoutNotifier() {
        return this.logoutNotifier;
    }

    public SwitchAccountNotifier getSwitchAccountNotifier() {
        return this.switchAccountNotifier;
    }

    public PayNotifier getPayNotifier() {
        return this.payNotifier;
    }

    public ExitNotifier getExitNotifier() {
        return this.exitNotifier;
    }

    public void setIsLandScape(boolean isLandScape) {
        log("setIsLandScape", isLandScape);
    }

    public boolean isShowExitDialog() {
        log("isShowExitDialog");
        return false;
    }
}
