/*
 * Carries SDK events from Java into the game script as JSON. Each notify or log method builds a
 * JSONObject and passes it to callJs, which queues a call to game.sdk.onCallback on the Cocos2d-x
 * GL thread with quotes swapped for placeholder tokens. One shared instance, given the Activity
 * and start app by initCtrlManager, also holds the login state level and the initialization
 * handshake. The SDK result and the client-ready signal may arrive in either order, and the result
 * is sent to the script once both have happened.
 */
package com.sytafen.kyqnwar.sdkctrl;

import android.util.Log;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

public class GameCtrlManager {
    /**
     * Created lazily by getInstance and then kept for the life of the process.
     */
    private static GameCtrlManager _inst = null;
    private static GameLogger _logger = GameLogger.getInstance();
    private Cocos2dxActivity _activity;
    /**
     * Handshake state: _isClientInitialized is set by notifyClientInitialized,
     * _hasNotifyClientInitializeResult is set when an SDK result arrives first and is stored, and
     * _isNotifyClientInitialized is set once the result has been sent, after which repeats are
     * ignored.
     */
    private boolean _isClientInitialized = false;
    private boolean _isNotifyClientInitialized = false;
    private boolean _notifyClientInitializeSuc = false;
    private String _notifyClientInitializeSubId = null;
    private boolean _hasNotifyClientInitializeResult = false;
    private String _startApp = null;
    /**
     * Login level last reported for query number 0. It starts at 0 and is sent as loginState in
     * anti-addiction notices.
     */
    private int _loginStateType = 0;

    private String _transferStr(String content) {
        // Backslashes are doubled, so the JSON escapes survive the script's string literal.
        return content.replace("\\", "\\\\").replaceAll("\"", "@dquot@").replaceAll("'", "@squot@");
    }

    private void _tryInitStartApp() {
        try {
            // Sets a global script variable to the start app as a single-quoted string, so a null
            // start app becomes the text 'null'. Unlike callJs, this evaluates on the calling
            // thread.
            Cocos2dxJavascriptJavaBridge.evalString("window[\"_startApp_\"] = '" + this._startApp + "';");
            _logger.info("set start app :" + this._startApp);
        } catch (Exception e) {
            _logger.error("set start app failed:" + e.getMessage());
        }
    }

    private void callJs(final String cbName, final JSONObject cbData) {
        // Until initCtrlManager supplies an Activity, callbacks are dropped with only a console
        // line.
        if (this._activity == null) {
            System.out.println("callJs with null activity.");
        } else {
            // The script call is queued on the GL thread, and cbData is serialized when the
            // Runnable runs, not when callJs is called.
            this._activity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    String data = cbData.toString();
                    String transData = GameCtrlManager.this._transferStr(data);
                    try {
                        Cocos2dxJavascriptJavaBridge.evalString("game.sdk.onCallback('" + cbName + "','" + transData + "' );");
                    } catch (Exception e) {
                        GameCtrlManager._logger.error("Cocos2dxJavascriptJavaBridge.evalString exception:" + e.getMessage());
                    }
                }
            });
        }
    }

    public static GameCtrlManager getInstance() {
        if (_inst == null) {
            _inst = new GameCtrlManager();
        }
        return _inst;
    }

    /**
     * Prefixes the message with [sdk], writes it to logcat and forwards type and message to the
     * script under the log callback.
     */
    public void LogInfo(int type, String msg) {
        String msg2 = "[sdk]" + msg;
        try {
            JSONObject data = new JSONObject();
            data.put("type", type);
            data.put("msg", msg2);
            Log.i("GameCtrlManager", msg2);
            callJs("log", data);
        } catch (Exception e) {
            Log.e("log", e.getMessage());
        }
    }

    public int getLoginUserState() {
        return this._loginStateType;
    }

    /**
     * Called by GameSDKService.initialize. Until then callJs has no Activity and _tryInitStartApp
     * writes null.
     */
    void initCtrlManager(Cocos2dxActivity activity, String startApp) {
        this._activity = activity;
        this._startApp = startApp;
    }

    /**
     * There are three cases. Before the client is ready, the result is only stored. Once the
     * client is ready and nothing has been sent, it goes out as an initialized notice. After that,
     * further results are ignored, so the script sees at most one initialized notice.
     */
    public void notifyInitialized(boolean bSuc, String subId) {
        if (!this._isClientInitialized) {
            this._hasNotifyClientInitializeResult = true;
            this._notifyClientInitializeSuc = bSuc;
            this._notifyClientInitializeSubId = subId;
        } else if (this._isNotifyClientInitialized) {
        } else {
            this._isNotifyClientInitialized = true;
            this._notifyClientInitializeSuc = bSuc;
            this._notifyClientInitializeSubId = subId;
            try {
                JSONObject data = new JSONObject();
                data.put("action", "initialized");
                data.put("isSuc", bSuc);
                data.put("subId", subId);
                callJs("notify", data);
            } catch (Exception e) {
                _logger.error("notifyInitialized exception:" + e.getMessage());
            }
        }
    }

    /**
     * betweenSecond is sent as isNotify and firstTime as time, together with the current login
     * state level.
     */
    public void notifyAntiAddiction(boolean betweenSecond, long firstTime) {
        try {
            JSONObject data = new JSONObject();
            data.put("action", "antiAddiction");
            data.put("loginState", this._loginStateType);
            data.put("isNotify", betweenSecond);
            data.put("time", firstTime);
            callJs("notify", data);
        } catch (Exception e) {
            Log.e("GameCtrlManager", "notifyAntiAddiction exception: " + e.getMessage());
        }
    }

    /**
     * Replays the stored result. If the SDK has not reported yet, nothing is sent here, and its
     * result goes out when it comes.
     */
    public void notifyClientInitialized() {
        this._isClientInitialized = true;
        if (this._hasNotifyClientInitializeResult) {
            notifyInitialized(this._notifyClientInitializeSuc, this._notifyClientInitializeSubId);
        }
    }

    public void notifyLoginCancel() {
        try {
            JSONObject data = new JSONObject();
            data.put("action", "loginCancel");
            callJs("notify", data);
        } catch (Exception e) {
            _logger.error("notifyLoginCancel exception:" + e.getMessage());
        }
    }

    public void notifyLoginFailed() {
        try {
            JSONObject data = new JSONObject();
            data.put("action", "loginFailed");
            callJs("notify", data);
        } catch (Exception e) {
            _logger.error("notifyLoginFailed exception:" + e.getMessage());
        }
    }

    public void notifyLogout() {
        try {
            JSONObject data = new JSONObject();
            data.put("action", "loginout");
            callJs("notify", data);
        } catch (Exception e) {
            _logger.error("notifyLogout exception:" + e.getMessage());
        }
    }

    public void notifyPayCancel() {
        try {
            JSONObject data = new JSONObject();
            data.put("action", "payCancel");
            callJs("notify", data);
        } catch (Exception e) {
            _logger.error("notifyPayCancel exception:" + e.getMessage());
        }
    }

    public void notifyPayFailed() {
        try {
            JSONObject data = new JSONObject();
            data.put("action", "payFailed");
            callJs("notify", data);
        } catch (Exception e) {
            _logger.error("notifyPayFailed exception:" + e.getMessage());
        }
    }

    public void notifyPaySuc() {
        try {
            JSONObject data = new JSONObject();
            data.put("action", "paySuc");
            callJs("notify", data);
        } catch (Exception e) {
            _logger.error("notifyPaySuc exception:" + e.getMessage());
        }
    }

    /**
     * Only query number 0 updates the stored level; other query numbers are ignored.
     */
    public void notifyQueryLoginUserState(int queryNum, int levelType) {
        if (queryNum == 0) {
            this._loginStateType = levelType;
        }
    }

    public void onInitializeSdk() {
        _tryInitStartApp();
    }

    /**
     * Sends a logined notice with the login fields. A null loginInfo throws inside the try, so it
     * is only logged and nothing is sent.
     */
    public void setLoginInfo(LoginInfo loginInfo, boolean bNewLogin) {
        try {
            JSONObject data = new JSONObject();
            data.put("action", "logined");
            data.put("isNewLogin", bNewLogin);
            data.put("channelId", loginInfo.getChannelId());
            data.put("userId", loginInfo.getUID());
            data.put("userName", loginInfo.getUserName());
            data.put("token", loginInfo.getToken());
            callJs("notify", data);
        } catch (Exception e) {
            _logger.error("setLoginInfo exception:" + e.getMessage());
        }
    }
}
