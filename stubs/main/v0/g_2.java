// Stand-in for AndroidX's FragmentActivity (named v0.g_2 here): an Activity whose fragment
// manager is handed out as the androidx.fragment.app.p_2 stand-in.
package v0;

import android.app.Activity;

import androidx.fragment.app.p_2;

public class g_2 extends Activity {
    public p_2 p() {
        return new p_2(getFragmentManager());
    }

    public p_2 getSupportFragmentManager() {
        return p();
    }
}
