// Stand-in for QuickSDK's login callback (the channel's sign-in, billing and exit SDK, which can't be had here).
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface LoginNotifier {
    void onSuccess(UserInfo info);

    void onFailed(String code, String msg);

    void onCancel();
}
