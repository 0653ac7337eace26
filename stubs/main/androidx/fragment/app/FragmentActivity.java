// Stand-in for AndroidX's FragmentActivity: an Activity whose fragment manager is handed out as the
// FragmentManager stand-in.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    public FragmentManager getSupportFragmentManager() {
        // A new wrapper each call, unlike AndroidX.
        return new FragmentManager(getFragmentManager());
    }
}
