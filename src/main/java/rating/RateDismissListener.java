/*
 * Clears the shared dialog reference when the rating prompt is dismissed.
 */
package rating;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Forgets the dialog once it is gone, so a later start may show it again.
 */
public class RateDismissListener implements DialogInterface.OnDismissListener {
    public final Context context;

    public RateDismissListener(Context context) {
        this.context = context;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Any dismissal clears it: rate, no, later or back.
        RateAppConfig.dialogRef = null;
    }
}
