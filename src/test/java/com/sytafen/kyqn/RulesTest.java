/*
 * Pins the edge rules the job tests rest on, reusing MyAppActivityTest's request helpers: how a
 * role's creation time and level are read, that the init result reaches the script exactly once
 * whichever side is ready first, the defaults a pay request gets, how a bad request is logged and
 * dropped, and which login-state query is kept. Each test launches afresh, which resets the app's
 * static state.
 */
package com.sytafen.kyqn;

import static com.sytafen.kyqn.MyAppActivityTest.lastSdkLine;
import static com.sytafen.kyqn.MyAppActivityTest.request;
import static com.sytafen.kyqn.MyAppActivityTest.sdkCalls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quicksdk.QuickSDK;
import com.sytafen.kyqnwar.sdkctrl.GameSDKService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The rules, branches and error paths that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /**
     * The latest log callback the script got, as JSON text; throws if none was sent.
     */
    private static String lastLog() throws Exception {
        List<JSONObject> logs = AppHost.callbacks("log");
        return logs.get(logs.size() - 1).toString();
    }

    @Test
    public void creationTimeIsKeptUnderTenDigitsCutToTenUpToThirteenAndOnANonDigit() throws Exception {
        AppHost.launch(true);

        request("notifyRoleInfo", "{\"roleLevel\":1,\"roleCreateTime\":\"123456789\"}");
        assertTrue(lastSdkLine().contains(" roleCreateTime=123456789, "));
        // Thirteen digits are treated as milliseconds: 1785585600123 is cut to its first ten
        // digits, 1785585600.
        request("notifyRoleInfo", "{\"roleLevel\":1,\"roleCreateTime\":\"1785585600123\"}");
        assertTrue(lastSdkLine().contains(" roleCreateTime=1785585600, "));
        // A non-digit also triggers the cut: 2026080112000x keeps its first ten characters,
        // 2026080112.
        request("notifyRoleInfo", "{\"roleLevel\":1,\"roleCreateTime\":\"2026080112000x\"}");
        assertTrue(lastSdkLine().contains(" roleCreateTime=2026080112, "));
        // A level sent as text counts as that number; above 1 the role is not new.
        request("notifyRoleInfo", "{\"roleLevel\":\"2\",\"roleCreateTime\":\"1\"}");
        assertTrue(lastSdkLine().endsWith(" created=false"));
    }

    @Test
    public void theInitResultReachesTheScriptOnceWhicheverSideIsReadyFirst() throws Exception {
        // The client is ready before the SDK reports: nothing goes out until the SDK's result does.
        MyAppActivity activity = AppHost.launch(false).get();
        // The client is ready before the permissions are granted, so the SDK has not reported and
        // nothing may go out yet.
        request("clientInitialized", "{}");
        assertTrue(AppHost.callbacks("notify").isEmpty());
        activity.onRequestPermissionsResult(1, AppHost.PERMISSIONS, MyAppActivityTest.GRANTED);
        assertEquals("[{\"action\":\"initialized\",\"isSuc\":true,\"subId\":\"0\"}]",
                AppHost.callbacks("notify").toString());

        // A held failure is replayed as such, and neither a second ready nor a later result repeats it.
        ShadowLog.clear();
        // Relaunching resets the singletons, and the log is cleared just before so the first run's
        // notice stays out of the list.
        AppHost.launch(true);
        // Launch already gave a success that is being held; this failure arrives before the client
        // is ready and replaces it, so false is what gets replayed.
        QuickSDK.getInstance().getInitNotifier().onFailed("-1", "bad key");
        request("clientInitialized", "{}");
        request("clientInitialized", "{}");
        QuickSDK.getInstance().getInitNotifier().onSuccess();
        assertEquals("[{\"action\":\"initialized\",\"isSuc\":false,\"subId\":\"0\"}]",
                AppHost.callbacks("notify").toString());
    }

    @Test
    public void payWithoutOrderIdOrPayTypeIdGetsAUuidAndGoodsIdOne() throws Exception {
        AppHost.launch(true);
        request("notifyRoleInfo", "{\"roleLevel\":3,\"roleCreateTime\":\"123\"}");

        // Without orderId or payTypeId, the cp order id becomes 32 lower-case hex digits, the
        // goods id becomes 1 and the extras stay null.
        request("requestPay", "{\"money\":1.5,\"name\":\"gems\"}");

        // The line itself is the assert message, so a failed match prints what the SDK received.
        assertTrue(lastSdkLine(), lastSdkLine().matches("pay \\S+ \\{cpOrderID=[0-9a-f]{32}, .* goodsID=1, "
                + "goodsDesc=gems, extrasParams=null\\} .*"));
    }

    @Test
    public void badRequestsAreLoggedAndDropped() throws Exception {
        AppHost.launch(true);

        // isAlert is missing, so reading it throws. The handler's exception is logged as error
        // type 6, and neither a dialog nor a toast appears.
        request("showMessage", "{\"msg\":\"no isAlert\"}");
        assertTrue(lastLog().startsWith("{\"type\":6,\"msg\":\"[sdk]_onDealRequest exception:"));
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        assertEquals(0, ShadowToast.shownToastCount());

        // An unknown name is a warning, type 5, not an error.
        request("requestNothing", "{}");
        assertEquals("{\"type\":5,\"msg\":\"[sdk]unknown request:requestNothing\"}", lastLog());

        // Unparsable JSON fails in onRequest itself, before any handler runs, so login is never
        // called.
        request("requestLogin", "{not json");
        assertTrue(lastLog().startsWith("{\"type\":6,\"msg\":\"[sdk]sdk onRequest exception:"));
        assertFalse(sdkCalls().contains("login"));
    }

    @Test
    public void onlyTheFirstLoginStateQueryIsStored() throws Exception {
        AppHost.launch(true);

        // A query with 1 as its first argument leaves the state at its start value 0. Once (0,2)
        // is stored, a later (1,3) does not replace it.
        GameSDKService.getGameCtrl().notifyQueryLoginUserState(1, 3);
        assertEquals(0, GameSDKService.getGameCtrl().getLoginUserState());
        GameSDKService.getGameCtrl().notifyQueryLoginUserState(0, 2);
        GameSDKService.getGameCtrl().notifyQueryLoginUserState(1, 3);
        assertEquals(2, GameSDKService.getGameCtrl().getLoginUserState());
    }
}
