/*
 * Gives the SDK layer one shared logger whose three methods differ only in the android.util.Log
 * level passed on: INFO 4, WARN 5 or ERROR 6, the type number the script receives.
 */
package com.sytafen.kyqnwar.sdkctrl;

import android.util.Log;

/**
 * Shared logger of the SDK layer. Each message goes to GameCtrlManager.LogInfo with its level as
 * the type, which writes it to logcat and forwards it to script.
 */
public class GameLogger {
    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static GameLogger _inst = new GameLogger();

    public static GameLogger getInstance() {
        return _inst;
    }

    public void error(String msg) {
        GameCtrlManager.getInstance().LogInfo(Log.ERROR, msg);
    }

    public void info(String msg) {
        GameCtrlManager.getInstance().LogInfo(Log.INFO, msg);
    }

    public void warn(String msg) {
        GameCtrlManager.getInstance().LogInfo(Log.WARN, msg);
    }
}
