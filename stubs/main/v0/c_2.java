// Stand-in for AndroidX's AppCompatDialogFragment (named v0.c_2 here): e(..) shows the dialog.
package v0;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.p_2;

public class c_2 extends DialogFragment {
    public void e(p_2 manager, String tag) {
        show(manager, tag);
    }
}
