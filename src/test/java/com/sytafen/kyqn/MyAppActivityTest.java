/*
 * Drives the app end to end under Robolectric. Each test starts the launcher activity through
 * AppHost, then sends script requests or fires the notifiers the test SDK kept. It checks the
 * effects in three places: the SDK's call log, the script callbacks rebuilt from the bridge's log,
 * and the Android side (views, permission requests, dialogs and toasts). RulesTest and StartApp
 * reuse the helpers here.
 */
package com.sytafen.kyqn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;

import com.quicksdk.QuickSDK;
import com.quicksdk.entity.UserInfo;
import com.sytafen.kyqnwar.sdkctrl.GameLogger;
import com.sytafen.kyqnwar.sdkctrl.GameSDKService;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

/** One test a job of the app, each through the activity started from the launcher intent. */
@RunWith(RobolectricTestRunner.class)
public class MyAppActivityTest {
    /**
     * One grant per entry of AppHost.PERMISSIONS, passed as the results array of
     * onRequestPermissionsResult.
     */
    static final int[] GRANTED = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};

    /** The calls that reached the QuickSDK stand-in, by name. */
    static List<String> sdkCalls() {
        List<String> calls = new ArrayList<>();
        for (String line : AppHost.logs("QuickSDK")) {
            // Each SDK line is the call name followed by space-separated values, so the first word
            // is the name; "setIsLandScape true" gives setIsLandScape.
            calls.add(line.split(" ")[0]);
        }
        return calls;
    }

    /**
     * Throws IndexOutOfBoundsException if the SDK logged nothing, so callers use it right after a
     * request that reached the SDK.
     */
    static String lastSdkLine() {
        List<String> lines = AppHost.logs("QuickSDK");
        return lines.get(lines.size() - 1);
    }

    /**
     * Android's JSONObject keeps keys in insertion order, so the exact-string asserts below depend
     * on the order in which the app puts the fields.
     */
    static String lastNotify() throws Exception {
        List<JSONObject> notifies = AppHost.callbacks("notify");
        return notifies.get(notifies.size() - 1).toString();
    }

    /**
     * Calls the same static entry the script uses, then idles the main looper so that work posted
     * there, such as dialogs, toasts and notices, has run before the next assert.
     */
    static void request(String name, String json) {
        GameSDKService.onRequest(name, json);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launchShowsTheEngineViewInLandscapeAndChecksBothPermissions() throws Exception {
        // Only the first permission is granted. One missing permission is enough for the activity
        // to ask, and the assert below shows that it still asks for both.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppHost.PERMISSIONS[0]);
        MyAppActivity activity = AppHost.launch(false).get();

        ViewGroup content = activity.findViewById(android.R.id.content);
        // The engine's GL view must be the first child of the content frame.
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
                activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).screenOrientation);
        assertTrue(AppHost.logs("QuickSDK").contains("setIsLandScape true"));
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(AppHost.PERMISSIONS, asked.requestedPermissions);
        assertEquals(1, asked.requestCode);
        assertTrue(AppHost.logs("GameCtrlManager").contains("[sdk]gameSdkService initialized."));
        // Without both grants the SDK is never set up: no notifier is registered and init is not
        // called, so only the landscape flag and the forwarded lifecycle calls appear.
        assertEquals(Arrays.asList("setIsLandScape", "onCreate", "onStart", "onResume"), sdkCalls());
    }

    @Test
    public void grantedPermissionsRegisterTheNotifiersAndInitTheSdkInOnCreate() throws Exception {
        MyAppActivity activity = AppHost.launch(true).get();

        // No request is made when both permissions are already granted.
        assertEquals(null, shadowOf(activity).getLastRequestedPermission());
        // All six notifiers are registered before init, which the test SDK needs because its init
        // answers at once through the init notifier. getChannelType comes right after init, and
        // all of this happens before the SDK sees onCreate.
        assertEquals(Arrays.asList("setIsLandScape", "setInitNotifier", "setLoginNotifier", "setLogoutNotifier",
                "setSwitchAccountNotifier", "setPayNotifier", "setExitNotifier", "init", "getChannelType",
                "onCreate", "onStart", "onResume"), sdkCalls());
    }

    @Test
    public void permissionsGrantedOnRequestInitTheSdk() throws Exception {
        MyAppActivity activity = AppHost.launch(false).get();
        assertFalse(sdkCalls().contains("init"));

        // Request code 1 matches the code the activity asked with, as the launch test checks.
        activity.onRequestPermissionsResult(1, AppHost.PERMISSIONS, GRANTED);

        assertTrue(sdkCalls().containsAll(Arrays.asList("setInitNotifier", "setExitNotifier", "init")));
        // The test SDK's channel type 0 appears in the success log line.
        assertTrue(AppHost.logs("GameCtrlManager").contains("[sdk]初始化成功:channelId:0"));
    }

    @Test
    public void theInitResultIsHeldUntilTheClientIsReady() throws Exception {
        // The SDK reports success during launch, but no notice goes to the script until it says it
        // is ready.
        AppHost.launch(true);
        assertTrue(AppHost.callbacks("notify").isEmpty());

        request("clientInitialized", "{}");

        assertEquals(1, AppHost.callbacks("notify").size());
        // subId "0" matches the channel type the SDK reports, sent as a string.
        assertEquals("{\"action\":\"initialized\",\"isSuc\":true,\"subId\":\"0\"}", lastNotify());
    }

    @Test
    public void onInitializeSetsTheStartAppGlobal() throws Exception {
        AppHost.launch(true);

        // Called as the engine would call it. The global is set by evaluating an assignment
        // through the bridge, which is what the logged line records.
        GameSDKService.onInitialize();

        assertTrue(AppHost.logs("Cocos2dxJavascriptJavaBridge").contains("window[\"_startApp_\"] = 'bt1V3Android';"));
    }

    @Test
    public void loginReportsTheUserOrItsFailureOrCancel() throws Exception {
        AppHost.launch(true);

        // The login result is the first notice after launch. userId and token are only checked for
        // being non-empty, so the test holds whatever values the login answer carries.
        request("requestLogin", "{}");
        assertTrue(sdkCalls().contains("login"));
        JSONObject logined = AppHost.callbacks("notify").get(0);
        assertEquals("logined", logined.getString("action"));
        assertTrue(logined.getBoolean("isNewLogin"));
        assertEquals("0", logined.getString("channelId"));
        assertEquals("guest", logined.getString("userName"));
        assertFalse(logined.getString("userId").isEmpty());
        assertFalse(logined.getString("token").isEmpty());

        // The kept login notifier is fired directly, as the SDK would fire it. Failure and cancel
        // notices carry only the action, not the code or message.
        QuickSDK.getInstance().getLoginNotifier().onFailed("-1", "network");
        assertEquals("{\"action\":\"loginFailed\"}", lastNotify());
        QuickSDK.getInstance().getLoginNotifier().onCancel();
        assertEquals("{\"action\":\"loginCancel\"}", lastNotify());
    }

    @Test
    public void switchingAccountReportsTheUserWithoutChannelAndItsFailure() throws Exception {
        AppHost.launch(true);

        // Unlike a fresh login, a switch sends isNewLogin false and no channelId key.
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo("u2", "bob", "t2"));
        assertEquals("{\"action\":\"logined\",\"isNewLogin\":false,\"userId\":\"u2\",\"userName\":\"bob\",\"token\":\"t2\"}",
                lastNotify());
        // Both quote kinds and a trailing backslash must survive being escaped into script text
        // and decoded by AppHost.
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo("u3", "\"O'Neil\" C:\\", "t3"));
        assertEquals("\"O'Neil\" C:\\", new JSONObject(lastNotify()).getString("userName"));
        QuickSDK.getInstance().getSwitchAccountNotifier().onFailed("-1", "network");
        assertEquals("{\"action\":\"loginFailed\"}", lastNotify());
        // Cancel is only logged and sends nothing to the script, so the count stays at the three
        // earlier notices.
        QuickSDK.getInstance().getSwitchAccountNotifier().onCancel();
        assertEquals(3, AppHost.callbacks("notify").size());
        assertTrue(AppHost.logs("GameCtrlManager").contains("[sdk]取消切换账号"));
    }

    @Test
    public void logoutReportsLoginout() throws Exception {
        AppHost.launch(true);

        request("requestLogout", "{}");

        assertTrue(sdkCalls().contains("logout"));
        assertEquals("{\"action\":\"loginout\"}", lastNotify());
    }

    @Test
    public void roleInfoReachesTheSdkAsCreatedAtLevelOne() throws Exception {
        // The default zone is set to UTC so the fourteen-digit creation time turns into the same
        // Unix seconds on any machine. The finally block restores the zone so later tests keep the
        // machine's zone.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            AppHost.launch(true);

            request("notifyRoleInfo", "{\"serverId\":3,\"areaName\":\"S3\",\"roleId\":1001,\"roleName\":\"hero\","
                    + "\"roleLevel\":1,\"roleVipLevel\":2,\"balance\":50,\"rolePower\":900,\"clubName\":\"club\","
                    + "\"nation\":4,\"nationName\":\"mage\",\"roleCreateTime\":\"20260801120000\"}");

            // A fourteen-digit time is read as year, month, day, hour, minute and second in the
            // default zone and sent as seconds. Role id and name are reused as party role id and
            // name, nation fills both profession fields, club fills the party name and gender goes
            // empty. Level 1 makes created true.
            assertTrue(lastSdkLine().endsWith(" {serverID=3, serverName=S3, gameRoleName=hero, "
                    + "gameRoleID=1001, gameUserLevel=1, vipLevel=2, gameBalance=50, roleCreateTime=1785585600, "
                    + "partyId=null, partyName=club, gameRoleGender=, gameRolePower=900, partyRoleId=1001, "
                    + "partyRoleName=hero, professionId=4, profession=mage, friendlist=无} created=true"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void payPassesTheOrderToTheSdkAndReportsItsAnswer() throws Exception {
        AppHost.launch(true);
        // A role is reported first so the pay call has a role to pass along with the order.
        request("notifyRoleInfo", "{\"roleLevel\":3,\"roleCreateTime\":\"123\"}");

        request("requestPay", "{\"money\":6,\"name\":\"gems\",\"payTypeId\":\"gem60\",\"orderId\":\"order-1\"}");
        // Money 6 becomes both amount and price with count 1. The name fills the goods name and
        // the description, and payTypeId fills the goods id and the extras.
        assertTrue(lastSdkLine().contains(" {cpOrderID=order-1, goodsName=gems, count=1, amount=6.0, "
                + "price=6.0, goodsID=gem60, goodsDesc=gems, extrasParams=gem60} "));
        // This payFailed comes from the test SDK's fixed answer, not from anything in the order.
        assertEquals("{\"action\":\"payFailed\"}", lastNotify());

        // Success and cancel are driven straight through the kept pay notifier; neither notice
        // carries the order id.
        QuickSDK.getInstance().getPayNotifier().onSuccess("sdk-1", "order-1", "gem60");
        assertEquals("{\"action\":\"paySuc\"}", lastNotify());
        QuickSDK.getInstance().getPayNotifier().onCancel("order-1");
        assertEquals("{\"action\":\"payCancel\"}", lastNotify());
    }

    @Test
    public void exitConfirmedInTheDialogFinishesTheActivity() throws Exception {
        MyAppActivity activity = AppHost.launch(true).get();

        // The activity stays open while the confirm dialog is up. Only after the click and an idle
        // is the SDK's exit called and the activity finishing.
        request("requestExit", "{}");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出", shadowOf(dialog).getTitle().toString());
        assertFalse(activity.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idled so that anything the click posted runs before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(sdkCalls().contains("exit"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void messagesShowAsDialogOrToastAndLogsGoToLogcat() throws Exception {
        AppHost.launch(true);

        // isAlert picks the form: true gives a dialog titled as checked here, false gives a toast.
        // showLog goes to logcat under the tag gameLog with its text unchanged.
        request("showMessage", "{\"msg\":\"hello\",\"isAlert\":true}");
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("提示", dialog.getTitle().toString());
        assertEquals("hello", dialog.getMessage().toString());
        request("showMessage", "{\"msg\":\"saved\",\"isAlert\":false}");
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
        request("showLog", "{\"msg\":\"from script\"}");
        assertEquals(Arrays.asList("from script"), AppHost.logs("gameLog"));
    }

    @Test
    public void sdkLogLinesReachLogcatAndTheScript() throws Exception {
        AppHost.launch(true);
        // Cleared so that only the three lines below are compared, not the launch's own log.
        ShadowLog.clear();

        GameLogger.getInstance().info("a");
        GameLogger.getInstance().warn("b");
        GameLogger.getInstance().error("c");

        assertEquals(Arrays.asList("[sdk]a", "[sdk]b", "[sdk]c"), AppHost.logs("GameCtrlManager"));
        // The script gets the Log level as the type (4, 5 and 6 for info, warn and error), and the
        // message carries the same [sdk] prefix in logcat and in the script.
        assertEquals("[{\"type\":4,\"msg\":\"[sdk]a\"}, {\"type\":5,\"msg\":\"[sdk]b\"}, {\"type\":6,\"msg\":\"[sdk]c\"}]",
                AppHost.callbacks("log").toString());
    }

    @Test
    public void antiAddictionReportsTheStoredLoginState() throws Exception {
        AppHost.launch(true);

        // The state stored by this query, 2, is what the anti-addiction notice later reports as
        // loginState, next to its flag and time.
        GameSDKService.getGameCtrl().notifyQueryLoginUserState(0, 2);
        assertEquals(2, GameSDKService.getGameCtrl().getLoginUserState());
        GameSDKService.getGameCtrl().notifyAntiAddiction(true, 1234L);

        assertEquals("{\"action\":\"antiAddiction\",\"loginState\":2,\"isNotify\":true,\"time\":1234}", lastNotify());
    }

    @Test
    public void lifecycleReachesTheSdk() throws Exception {
        ActivityController<MyAppActivity> controller = AppHost.launch(true);
        // Cleared so that only the calls after launch are compared.
        ShadowLog.clear();

        controller.pause().stop().restart().resume().newIntent(new Intent());
        controller.get().onActivityResult(7, Activity.RESULT_OK, null);
        controller.pause().stop().destroy();

        // Each pause reaches the SDK twice, and the expected list keeps both. Restart brings
        // onRestart and then onStart, and onActivityResult is passed on even with null data.
        assertEquals(Arrays.asList("onPause", "onPause", "onStop", "onRestart", "onStart", "onResume", "onNewIntent",
                "onActivityResult", "onPause", "onPause", "onStop", "onDestroy"), sdkCalls());
    }
}
