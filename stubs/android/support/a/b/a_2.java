// Stand-in for the support library's permission check, under the obfuscated name the app calls:
// checks a permission for this process with the platform's own call.
package android.support.a.b;

import android.content.Context;
import android.os.Process;

public class a_2 {
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
