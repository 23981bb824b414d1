/*
 * Do-nothing ISdkService to extend, overriding only the callbacks a platform needs.
 */
package com.sytafen.kyqnwar.sdkctrl;

import android.app.Activity;

public class SdkServiceBase implements ISdkService {
    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onRequestLogin() {
    }

    @Override
    public void onRequestLogout() {
    }

    @Override
    public void onRequestPay(GameOrder order, GameRole role) {
    }

    @Override
    public void onNotifyRoleInfo(GameRole role) {
    }

    /**
     * Returning false leaves exit to GameSDKService, which then asks the player to confirm before
     * finishing the Activity.
     */
    @Override
    public boolean onRequestExit() {
        return false;
    }
}
