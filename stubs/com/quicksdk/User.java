// Stand-in for QuickSDK's user calls (the channel's sign-in SDK, which can't be had here): login
// signs in a guest with a fresh uid and token, logout succeeds, role reports are only logged.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {
    private static User _inst = new User();

    public static User getInstance() {
        return _inst;
    }

    public void login(Activity activity) {
        QuickSDK.log("login", activity);
        // Reports success before login returns, whereas QuickSDK calls the notifier later, after
        // the channel's own sign-in.
        UserInfo guest = new UserInfo(UUID.randomUUID().toString(), "guest", UUID.randomUUID().toString());
        QuickSDK.getInstance().getLoginNotifier().onSuccess(guest);
    }

    public void logout(Activity activity) {
        QuickSDK.log("logout", activity);
        QuickSDK.getInstance().getLogoutNotifier().onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
        QuickSDK.log("setGameRoleInfo", activity, roleInfo, "created=" + isCreateRole);
    }
}
