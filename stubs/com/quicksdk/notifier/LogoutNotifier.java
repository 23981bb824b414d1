// Stand-in for QuickSDK's logout callback (the channel's sign-in, billing and exit SDK, which can't be had here).
package com.quicksdk.notifier;

public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String code, String msg);
}
