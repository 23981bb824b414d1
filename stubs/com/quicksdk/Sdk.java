// Stand-in for QuickSDK's lifecycle and init entry (the channel's SDK, which can't be had here).
// Init reports success through the init notifier when a product code and key are given, failure
// otherwise; exit confirms through the exit notifier.
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;

public class Sdk {
    private static Sdk _inst = new Sdk();

    public static Sdk getInstance() {
        return _inst;
    }

    public void init(Activity activity, String productCode, String productKey) {
        QuickSDK.log("init", activity, productCode, productKey);
        if (productCode != null && !productCode.isEmpty() && productKey != null && !productKey.isEmpty()) {
            QuickSDK.getInstance().getInitNotifier().onSuccess();
        } else {
            QuickSDK.getInstance().getInitNotifier().onFailed("-1", "product code or key missing");
        }
    }

    public void exit(Activity activity) {
        QuickSDK.log("exit", activity);
        QuickSDK.getInstance().getExitNotifier().onSuccess();
    }

    public void onCreate(Activity activity) {
        QuickSDK.log("onCreate", activity);
    }

    public void onStart(Activity activity) {
        QuickSDK.log("onStart", activity);
    }

    public void onRestart(Activity activity) {
        QuickSDK.log("onRestart", activity);
    }

    public void onResume(Activity activity) {
        QuickSDK.log("onResume", activity);
    }

    public void onPause(Activity activity) {
        QuickSDK.log("onPause", activity);
    }

    public void onStop(Activity activity) {
        QuickSDK.log("onStop", activity);
    }

    public void onDestroy(Activity activity) {
        QuickSDK.log("onDestroy", activity);
    }

    public void onNewIntent(Intent intent) {
        QuickSDK.log("onNewIntent", intent);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        QuickSDK.log("onActivityResult", activity, requestCode, resultCode, data);
    }
}
