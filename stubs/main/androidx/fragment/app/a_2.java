// Stand-in for AndroidX's BackStackRecord (named a_2 here), over a framework FragmentTransaction:
// d(..) replaces the fragment in a container, f() commits.
package androidx.fragment.app;

import android.app.FragmentTransaction;

public class a_2 {
    public final FragmentTransaction transaction;

    public a_2(p_2 manager) {
        transaction = manager.manager.beginTransaction();
    }

    public a_2 d(int containerViewId, android.app.Fragment fragment, String tag) {
        transaction.replace(containerViewId, fragment, tag);
        return this;
    }

    public int f() {
        return transaction.commit();
    }
}
