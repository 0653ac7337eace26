// Stand-in for AppCompat's AlertDialog (named b_2 here) and its Builder (a_2), on the framework
// AlertDialog: a() creates the dialog from the builder's params `a`.
package androidx.appcompat.app;

import android.content.Context;

public class b_2 extends android.app.AlertDialog {
    protected b_2(Context context) {
        super(context);
    }

    public static class a_2 {
        public final AlertController.AlertParams a;

        public a_2(Context context) {
            a = new AlertController.AlertParams(context);
        }

        public b_2 a() {
            return a.apply(new b_2(a.a));
        }
    }
}
