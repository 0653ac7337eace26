// Stand-in for AppCompat's AlertController: only its AlertParams, which the b_2 and AlertDialog
// builders fill and then apply to a framework AlertDialog.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AlertController {
    public static class AlertParams {
        public final Context a;
        public CharSequence d;
        public CharSequence f;
        public CharSequence g;
        public DialogInterface.OnClickListener h;
        public CharSequence i;
        public DialogInterface.OnClickListener j;
        public CharSequence k;
        public DialogInterface.OnClickListener l;
        public boolean m = true;
        public DialogInterface.OnDismissListener n;
        public DialogInterface.OnKeyListener o;
        public View t;

        public AlertParams(Context context) {
            a = context;
        }

        <T extends b_2> T apply(T dialog) {
            dialog.setTitle(d);
            dialog.setMessage(f);
            if (g != null) dialog.setButton(DialogInterface.BUTTON_POSITIVE, g, h);
            if (i != null) dialog.setButton(DialogInterface.BUTTON_NEGATIVE, i, j);
            if (k != null) dialog.setButton(DialogInterface.BUTTON_NEUTRAL, k, l);
            dialog.setCancelable(m);
            dialog.setOnDismissListener(n);
            dialog.setOnKeyListener(o);
            if (t != null) dialog.setView(t);
            return dialog;
        }
    }
}
