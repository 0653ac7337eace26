// Stand-in for AndroidX's DialogFragment, on the framework DialogFragment.
package androidx.fragment.app;

public class DialogFragment extends android.app.DialogFragment {
    public void show(p_2 manager, String tag) {
        show(manager.manager, tag);
    }
}
