// Stand-in for the support library's permission request, under the obfuscated name the app
// calls: asks for the permissions with the platform's own call.
package android.support.a.a;

import android.app.Activity;

public class a_2 {
    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
