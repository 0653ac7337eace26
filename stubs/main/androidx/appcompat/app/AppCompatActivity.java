// Stand-in for AndroidX's AppCompatActivity: getDelegate() gives the delegate that makes a toolbar
// the activity's action bar.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    /**
     * Makes a new delegate on every call, where AppCompat returns one cached delegate.
     */
    public AppCompatDelegate getDelegate() {
        return new AppCompatDelegate(this);
    }
}
