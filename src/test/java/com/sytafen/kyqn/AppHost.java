/*
 * Shared test harness for the Robolectric tests. launch resets the app's singletons and starts the
 * launcher activity. logs turns what ShadowLog captured into plain message lists. callbacks
 * rebuilds the JSON each script callback carried from the evaluated script text, undoing the
 * escaping the app applied.
 */
package com.sytafen.kyqn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.sytafen.kyqnwar.sdkctrl.GameCtrlManager;
import com.sytafen.kyqnwar.sdkctrl.GameSDKService;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as Android does, from the manifest's launcher intent, and reads what reached the
 * script bridge and the QuickSDK stand-in through their log lines.
 */
final class AppHost {
    /**
     * The order matters: the launch test compares the activity's permission request with this
     * array element by element.
     */
    static final String[] PERMISSIONS = {"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Brings the launcher activity up to resumed, with both permissions granted or none. The
     * controller's and the service's static state is cleared first, as in a new process.
     */
    @SuppressWarnings("unchecked")
    static ActivityController<MyAppActivity> launch(boolean granted) throws Exception {
        // Static fields can outlive a test within one Robolectric sandbox, so without this a
        // controller or role left by an earlier test would leak into the next.
        setStatic(GameCtrlManager.class, "_inst");
        setStatic(GameSDKService.class, "_gameRole");
        Application app = RuntimeEnvironment.getApplication();
        if (granted) {
            shadowOf(app).grantPermissions(PERMISSIONS);
        }
        // The component is read from the merged manifest, so the tests follow whichever activity
        // the manifest names as launcher instead of a fixed class.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible, so the lifecycle calls have
        // already reached the test SDK when launch returns. The cast is unchecked because the
        // class is known only at run time.
        return (ActivityController<MyAppActivity>) Robolectric.buildActivity(type, intent).setup();
    }

    /**
     * Works only for static fields, because null is passed as the target object; an instance field
     * would make Field.set throw.
     */
    private static void setStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /**
     * Messages come back in logging order. ShadowLog keeps them until ShadowLog.clear, so tests
     * clear it to see only later lines.
     */
    static List<String> logs(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    /** The data of each callback that the script got under this name. */
    static List<JSONObject> callbacks(String name) throws Exception {
        // Only calls in exactly this form count, for example game.sdk.onCallback('notify','{...}'
        // ); other script lines on the tag are skipped.
        String head = "game.sdk.onCallback('" + name + "','";
        List<JSONObject> data = new ArrayList<>();
        for (String script : logs("Cocos2dxJavascriptJavaBridge")) {
            if (script.startsWith(head)) {
                // Cuts off the fixed head and the four-character tail (quote, space, parenthesis,
                // semicolon), leaving the escaped JSON text between the quotes.
                String json = script.substring(head.length(), script.length() - "' );".length());
                // The script reads a string literal, where a backslash escapes the next character.
                json = json.replaceAll("\\\\(.)", "$1");
                // Quote markers are restored only after the backslashes are undone, so a user name
                // with both quote kinds and a trailing backslash comes back unchanged, as the
                // switch-account test checks.
                data.add(new JSONObject(json.replace("@dquot@", "\"").replace("@squot@", "'")));
            }
        }
        return data;
    }
}
