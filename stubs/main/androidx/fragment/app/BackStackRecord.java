// Stand-in for AndroidX's BackStackRecord, the fragment transaction, over a framework
// FragmentTransaction.
package androidx.fragment.app;

import android.app.FragmentTransaction;

/**
 * Wraps a framework transaction; AndroidX's extends FragmentTransaction instead.
 */
public class BackStackRecord {
    public final FragmentTransaction transaction;

    public BackStackRecord(FragmentManager manager) {
        transaction = manager.manager.beginTransaction();
    }

    public BackStackRecord replace(int containerViewId, android.app.Fragment fragment, String tag) {
        transaction.replace(containerViewId, fragment, tag);
        return this;
    }

    public int commit() {
        return transaction.commit();
    }
}
