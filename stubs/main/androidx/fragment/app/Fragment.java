// Stand-in for AndroidX's Fragment, on the framework Fragment.
package androidx.fragment.app;

/**
 * Extends the framework Fragment, unlike AndroidX.
 */
public class Fragment extends android.app.Fragment {
    public FragmentActivity getLifecycleActivity() {
        return (FragmentActivity) getActivity();
    }
}
