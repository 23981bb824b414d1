// Stand-in for QuickSDK's pay callback (the channel's sign-in, billing and exit SDK, which can't be had here).
package com.quicksdk.notifier;

public interface PayNotifier {
    void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams);

    void onFailed(String cpOrderID, String msg, String queryOnly);

    void onCancel(String cpOrderID);
}
