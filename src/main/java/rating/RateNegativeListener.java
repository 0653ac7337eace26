/*
 * Handles 'no' on the rating prompt by storing the opt-out flag.
 */
package rating;

import android.content.Context;
import android.content.DialogInterface;

/**
 * 'No': the prompt never shows again.
 */
public class RateNegativeListener implements DialogInterface.OnClickListener {
    public final Context context;

    public RateNegativeListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Written asynchronously with apply.
        context.getSharedPreferences(RateAppConfig.PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean("rta_opt_out", true).apply();
    }
}
