// Stand-in for AppCompat's AlertDialog under its own name, a b_2; its Builder keeps the params in P,
// b(..) sets the positive button and a() creates the dialog.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertDialog extends b_2 {
    protected AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        public final AlertController.AlertParams P;

        public Builder(Context context) {
            P = new AlertController.AlertParams(context);
        }

        public Builder b(CharSequence text, DialogInterface.OnClickListener listener) {
            P.g = text;
            P.h = listener;
            return this;
        }

        public AlertDialog a() {
            return P.apply(new AlertDialog(P.a));
        }
    }
}
