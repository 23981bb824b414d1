/*
 * Callbacks GameSDKService makes into a platform SDK. Returning false from onRequestExit makes
 * GameSDKService show its own exit confirmation.
 */
package com.sytafen.kyqnwar.sdkctrl;

import android.app.Activity;

public interface ISdkService {
    void onCreate(Activity activity);

    void onDestroy();

    void onNotifyRoleInfo(GameRole gameRole);

    void onPause();

    boolean onRequestExit();

    void onRequestLogin();

    void onRequestLogout();

    void onRequestPay(GameOrder gameOrder, GameRole gameRole);

    void onResume();

    void onStart();

    void onStop();
}
