// Stand-in for QuickSDK's init callback (the channel's sign-in, billing and exit SDK, which can't be had here).
package com.quicksdk.notifier;

public interface InitNotifier {
    void onSuccess();

    void onFailed(String code, String msg);
}
