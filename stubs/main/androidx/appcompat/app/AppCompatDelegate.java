// Stand-in for AndroidX's AppCompatDelegate: setSupportActionBar(..) makes the toolbar the
// activity's action bar through the framework's setActionBar.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

public class AppCompatDelegate {
    private final Activity activity;

    AppCompatDelegate(Activity activity) {
        this.activity = activity;
    }

    public void setSupportActionBar(Toolbar toolbar) {
        // Sets the framework action bar, whereas AppCompat wraps the toolbar in its own support
        // action bar.
        activity.setActionBar(toolbar);
    }
}
