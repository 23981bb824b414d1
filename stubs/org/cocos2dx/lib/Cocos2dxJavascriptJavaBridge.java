// Stand-in for the Cocos2d-x script bridge: no script engine runs here, so the script text that
// would be evaluated is logged (tag Cocos2dxJavascriptJavaBridge).
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String value) {
        Log.i("Cocos2dxJavascriptJavaBridge", value);
    }
}
