/*
 * Static bridge between the game script, the host Activity and one ISdkService implementation.
 * initialize must run first: it stores the Activity and service, gives GameCtrlManager the
 * Activity and start app, and calls the service's onCreate. Script requests arrive as a name and a
 * JSON string through onRequest and are dispatched by _onDealRequest, and any SDK call is posted
 * to the Activity's UI thread with its exceptions logged. Lifecycle calls from GameAppActivity are
 * forwarded directly on the caller's thread. Before initialize, these calls only log a warning.
 */
package com.sytafen.kyqnwar.sdkctrl;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.sytafen.kyqnwar.activity.GameAppActivity;

import java.util.UUID;

import org.json.JSONObject;

public class GameSDKService {
    private static GameLogger _logger = GameLogger.getInstance();
    /**
     * Created eagerly and returned by getInstance; all state and behaviour are static.
     */
    private static GameSDKService _inst = new GameSDKService();
    private static GameAppActivity _activity = null;
    private static ISdkService _sdkService = null;
    /**
     * Shared role, created on the first getGameRole call and reused for every role notice and
     * payment.
     */
    private static GameRole _gameRole = null;
    private static String _startApp = null;

    /**
     * Matches the request name exactly, and unknown names are logged as warnings. A missing key
     * such as msg or isAlert makes JSONObject throw, and the catch turns that into a log line, so
     * the request does nothing. A null name also ends in the catch.
     */
    private static void _onDealRequest(String name, JSONObject data) {
        try {
            if (name.equals("showMessage")) {
                String message = data.getString("msg");
                boolean bAlert = data.getBoolean("isAlert");
                _showMessage(message, bAlert);
            } else if (name.equals("showLog")) {
                String message = data.getString("msg");
                Log.i("gameLog", message);
            } else if (name.equals("clientInitialized")) {
                // Marks the script ready, and any stored SDK initialization result is sent now.
                GameCtrlManager.getInstance().notifyClientInitialized();
            } else if (name.equals("notifyRoleInfo")) {
                _logger.info("invoke notifyRoleInfo.");
                _onNotifyRoleInfo(data);
            } else if (name.equals("requestPay")) {
                _logger.info("invoke requestPay.");
                _onRequestPay(data);
            } else if (name.equals("requestExit")) {
                _logger.info("invoke requestExit.");
                // Needs an initialized service; otherwise only a warning is logged and no dialog
                // appears.
                exit();
            } else if (name.equals("requestLogin")) {
                _logger.info("invoke requestLogin.");
                _onRequestLogin();
            } else if (name.equals("requestLogout")) {
                _logger.info("invoke requestLogout.");
                _onRequestLogout();
            } else {
                _logger.warn("unknown request:" + name);
            }
        } catch (Exception e) {
            _logger.error("_onDealRequest exception:" + e.getMessage());
        }
    }

    private static void _onNotifyRoleInfo(JSONObject json) {
        try {
            // Checked first, so an uninitialized service leaves the shared role unchanged.
            if (_sdkService == null) {
                Log.w("gameSdk", "sdkService not initialized.");
                return;
            }
            JsonHelper.getBooleanValue(json, "isCreate");
            final int serverId = JsonHelper.getIntValue(json, "serverId");
            String areaId = JsonHelper.getStringValue(json, "areaId");
            String areaName = JsonHelper.getStringValue(json, "areaName");
            int roleId = JsonHelper.getIntValue(json, "roleId");
            String roleName = JsonHelper.getStringValue(json, "roleName");
            int roleLevel = JsonHelper.getIntValue(json, "roleLevel");
            int roleVipLevel = JsonHelper.getIntValue(json, "roleVipLevel");
            String clubId = JsonHelper.getStringValue(json, "clubId");
            String clubName = JsonHelper.getStringValue(json, "clubName");
            int nationKind = JsonHelper.getIntValue(json, "nation");
            String nationName = JsonHelper.getStringValue(json, "nationName");
            int rolePower = JsonHelper.getIntValue(json, "rolePower");
            int balance = JsonHelper.getIntValue(json, "balance");
            String roleCreateTime = JsonHelper.getStringValue(json, "roleCreateTime");
            String sdkLoginId = JsonHelper.getStringValue(json, "sdkLoginId");
            // The shared instance is updated in place rather than replaced, so a GameRole already
            // handed to the SDK changes too.
            final GameRole role = getGameRole();
            role.setSdkLoginId(sdkLoginId);
            role.setServerId(serverId);
            role.setAreaId(areaId);
            role.setAreaName(areaName);
            role.setRoleId(roleId);
            role.setRoleName(roleName);
            role.setRoleLevel(roleLevel);
            role.setRoleVipLevel(roleVipLevel);
            role.setBalance(balance);
            role.setRoleCreateTime(roleCreateTime);
            role.setClubId(clubId);
            role.setClubName(clubName);
            role.setRolePower(rolePower);
            role.setNationKind(nationKind);
            role.setNationName(nationName);
            _gameRole = role;
            // The SDK is called on the UI thread, and the Runnable reads the shared role when it
            // runs, not a copy taken here.
            _activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        GameSDKService._sdkService.onNotifyRoleInfo(role);
                    } catch (Exception e) {
                        GameSDKService._logger.error("onNotifyRoleInfo exception:" + e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            _logger.error("notifyRoleInfo exception:" + e.getMessage());
        }
    }

    /**
     * Posts the SDK login call to the UI thread and returns at once; errors thrown there are only
     * logged.
     */
    private static void _onRequestLogin() {
        if (_sdkService == null) {
            Log.w("gameSdk", "sdkService not initialized.");
        } else {
            _logger.info("requestLogin.");
            _activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        GameSDKService._sdkService.onRequestLogin();
                    } catch (Exception e) {
                        GameSDKService._logger.error("_onRequestLogin exception:" + e.getMessage());
                    }
                }
            });
        }
    }

    private static void _onRequestLogout() {
        if (_sdkService == null) {
            Log.w("gameSdk", "sdkService not initialized.");
        } else {
            _logger.info("requestLogout.");
            _activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        GameSDKService._sdkService.onRequestLogout();
                    } catch (Exception e) {
                        GameSDKService._logger.error("_onRequestLogout exception:" + e.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Builds a GameOrder from the request and posts it, with the shared role, to the SDK on the UI
     * thread. If no role notice has arrived yet, the role has only default null and zero fields.
     */
    private static void _onRequestPay(JSONObject json) {
        try {
            if (_sdkService == null) {
                Log.w("gameSdk", "sdkService not initialized.");
                return;
            }
            double money = JsonHelper.getDoubleValue(json, "money");
            JsonHelper.getDoubleValue(json, "price");
            JsonHelper.getIntValue(json, "count");
            String guid = JsonHelper.getStringValue(json, "guid");
            String shopName = JsonHelper.getStringValue(json, "name");
            String payTypeId = JsonHelper.getStringValue(json, "payTypeId");
            String orderId = JsonHelper.getStringValue(json, "orderId");
            String payToken = JsonHelper.getStringValue(json, "payToken");
            // A null payTypeId gives goods id 1, while extras params receive payTypeId unchanged,
            // null included.
            String goodsId = payTypeId == null ? "1" : payTypeId;
            final GameRole role = getGameRole();
            final GameOrder order = new GameOrder();
            if (orderId == null) {
                // A random UUID has 36 characters including four hyphens; removing them gives a
                // 32-character hex order id.
                orderId = UUID.randomUUID().toString().replace("-", "");
            }
            order.setCpOrderID(orderId);
            order.setGoodsName(shopName);
            // the pay token is not written to the log
            String strPay = "pay order:money=" + money + ",name=" + shopName + ",orderId=" + orderId + ",payTypeId=" + payTypeId + ",payToken=" + (payToken == null ? "null" : "***");
            _logger.info(strPay);
            order.setGuid(guid);
            // The amount is narrowed from double to float: 648 stays 648.0, but a value such as
            // 0.1 becomes the nearest float.
            order.setAmount((float) money);
            order.setGoodsID(goodsId);
            order.setGoodsDesc(shopName);
            order.setExtrasParams(payTypeId);
            order.setPayToken(payToken);
            _activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        GameSDKService._sdkService.onRequestPay(order, role);
                    } catch (Exception e) {
                        e.toString();
                    }
                }
            });
        } catch (Exception e) {
            _logger.error("requestPay exception:" + e.getMessage());
        }
    }

    /**
     * Returns silently when no Activity is set. Both the dialog and the toast are built on the UI
     * thread, since Android requires it for them.
     */
    private static void _showMessage(final String message, boolean isAlert) {
        if (_activity == null) {
            return;
        }
        if (isAlert) {
            _activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(GameSDKService._activity).setTitle("提示").setMessage(message);
                    // The single button has no listener, so pressing it only dismisses the dialog.
                    dialog.setPositiveButton("提示", null);
                    dialog.show();
                }
            });
        } else {
            _activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(GameSDKService._activity, message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * The SDK decides first. If onRequestExit returns true, nothing more happens here. If it
     * returns false, a confirm dialog appears: its positive button finishes the Activity and its
     * negative button only closes the dialog.
     */
    private static void exit() {
        if (_sdkService == null) {
            Log.w("gameSdk", "sdkService not initialized.");
        } else {
            _logger.info("request exit.");
            _activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (!GameSDKService._sdkService.onRequestExit()) {
                            new AlertDialog.Builder(GameSDKService._activity).setTitle("退出").setMessage("是否退出游戏?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    GameSDKService._activity.finish();
                                }
                            }).setNegativeButton("取消", null).show();
                        }
                    } catch (Exception e) {
                        GameSDKService._logger.error("onRequestExit exception:" + e.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Shortcut to the GameCtrlManager singleton.
     */
    public static GameCtrlManager getGameCtrl() {
        return GameCtrlManager.getInstance();
    }

    /**
     * Never returns null: the first call creates the shared role and later calls return the same
     * object.
     */
    public static GameRole getGameRole() {
        if (_gameRole == null) {
            _gameRole = new GameRole();
        }
        return _gameRole;
    }

    public static GameSDKService getInstance() {
        return _inst;
    }

    /**
     * sdkService must be non-null, because its onCreate is called here without a check or catch.
     * The Activity and service are stored before onCreate, so calls made during onCreate already
     * find them.
     */
    public static void initialize(GameAppActivity activity, ISdkService sdkService, String startApp) {
        _activity = activity;
        _sdkService = sdkService;
        _startApp = startApp;
        GameCtrlManager.getInstance().initCtrlManager(_activity, startApp);
        _sdkService.onCreate(activity);
        _logger.info("gameSdkService initialized.");
    }

    /**
     * Each lifecycle forwarder catches SDK exceptions and logs them, so a failing SDK does not
     * break the Activity's lifecycle call.
     */
    public static void onDestroy() {
        try {
            if (_sdkService == null) {
                Log.w("gameSdk", "sdkService not initialized.");
            } else {
                _sdkService.onDestroy();
            }
        } catch (Exception e) {
            _logger.error("gameSdk onDestroy exception:" + e.getMessage());
        }
    }

    /**
     * Sets the start app global in the script through GameCtrlManager; exceptions are logged.
     */
    public static void onInitialize() {
        try {
            GameCtrlManager.getInstance().onInitializeSdk();
        } catch (Exception e) {
            _logger.error("sdk onInitialize exception:" + e.getMessage());
        }
    }

    public static void onPause() {
        try {
            if (_sdkService == null) {
                Log.w("gameSdk", "sdkService not initialized.");
            } else {
                _sdkService.onPause();
            }
        } catch (Exception e) {
            _logger.error("gameSdk onPause exception:" + e.getMessage());
        }
    }

    /**
     * jsonString must be JSON object text. An empty or malformed string throws in the JSONObject
     * constructor, and the request is dropped after logging.
     */
    public static void onRequest(String name, String jsonString) {
        try {
            _logger.info("onRequest:" + name);
            JSONObject jsonObj = new JSONObject(jsonString);
            _onDealRequest(name, jsonObj);
        } catch (Exception e) {
            _logger.error("sdk onRequest exception:" + e.getMessage());
        }
    }

    public static void onResume() {
        try {
            if (_sdkService == null) {
                Log.w("gameSdk", "sdkService not initialized.");
            } else {
                _sdkService.onResume();
            }
        } catch (Exception e) {
            _logger.error("gameSdk onResume exception:" + e.getMessage());
        }
    }

    public static void onStart() {
        try {
            if (_sdkService == null) {
                Log.w("gameSdk", "sdkService not initialized.");
            } else {
                _sdkService.onStart();
            }
        } catch (Exception e) {
            _logger.error("gameSdk onStart exception:" + e.getMessage());
        }
    }

    public static void onStop() {
        try {
            if (_sdkService == null) {
                Log.w("gameSdk", "sdkService not initialized.");
            } else {
                _sdkService.onStop();
            }
        } catch (Exception e) {
            _logger.error("gameSdk onStop exception:" + e.getMessage());
        }
    }
}
