/*
 * Uses the test runner as a scripted driver. After launching with both permissions and making the
 * engine's init call, it sends each request line through the same helper the tests use. After each
 * line it prints the dialogs and the toast that request produced, while logcat lines stream to
 * standard output as they happen. It asserts nothing, so it fails only on an exception, such as a
 * missing requests property or file.
 */
package com.sytafen.kyqn;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;

import com.sytafen.kyqnwar.sdkctrl.GameSDKService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * The app's start: launches it under Robolectric with both permissions granted, then plays the
 * engine's part (GameSDKService.onInitialize) and the script's, one request a line
 * ("name {json}") from the file that -Drequests names. It prints the log, each dialog and each
 * toast. Run: mvn -q test -Dtest=StartApp -Drequests=example-requests.txt
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void run() throws Exception {
        // Set before launch so the start-up log is printed too.
        ShadowLog.stream = System.out;
        AppHost.launch(true);
        GameSDKService.onInitialize();
        int dialogs = 0;
        int toasts = 0;
        for (String line : Files.readAllLines(Paths.get(System.getProperty("requests")), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            // Splits at the first space only, so the JSON may contain spaces; a line holding only
            // a name sends an empty string as its data.
            String[] request = line.split(" ", 2);
            System.out.println("> " + line);
            MyAppActivityTest.request(request[0], request.length > 1 ? request[1] : "");
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            // dialogs counts those already printed, so each pass prints only the dialogs new since
            // the last request. The cast assumes every shown dialog is an AlertDialog.
            for (; dialogs < shown.size(); dialogs++) {
                ShadowAlertDialog dialog = shadowOf((AlertDialog) shown.get(dialogs));
                System.out.println("dialog: " + dialog.getTitle() + ": " + dialog.getMessage());
            }
            // Only the latest toast's text is available, so if one request shows several toasts,
            // only the last one is printed.
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
        }
    }
}
