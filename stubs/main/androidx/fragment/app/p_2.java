// Stand-in for AndroidX's FragmentManager (named p_2 here), over the framework FragmentManager.
package androidx.fragment.app;

import android.app.FragmentManager;

public class p_2 {
    public final FragmentManager manager;

    public p_2(FragmentManager manager) {
        this.manager = manager;
    }

    public android.app.Fragment I(String tag) {
        return manager.findFragmentByTag(tag);
    }
}
