// Stand-in for AndroidX's DialogFragment, on the framework DialogFragment.
package androidx.fragment.app;

public class DialogFragment extends android.app.DialogFragment {
    public void show(FragmentManager manager, String tag) {
        // Delegates to the framework show.
        show(manager.manager, tag);
    }
}
