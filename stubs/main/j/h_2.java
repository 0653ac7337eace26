// Stand-in for AndroidX's AppCompatActivity (named j.h_2 here). s() gives the delegate, whose
// x(Toolbar) makes the toolbar the activity's action bar through the framework's setActionBar.
package j;

import androidx.appcompat.widget.Toolbar;

public class h_2 extends v0.g_2 {
    public h_2 s() {
        return this;
    }

    public void x(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
