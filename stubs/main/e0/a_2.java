// Stand-in for AndroidX's ContextCompat (named e0.a_2 here): a(..) is checkSelfPermission.
package e0;

import android.content.Context;
import android.os.Process;

public class a_2 {
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
