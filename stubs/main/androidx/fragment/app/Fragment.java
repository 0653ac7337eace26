// Stand-in for AndroidX's Fragment, on the framework Fragment.
package androidx.fragment.app;

public class Fragment extends android.app.Fragment {
    public v0.g_2 getLifecycleActivity() {
        return (v0.g_2) getActivity();
    }
}
