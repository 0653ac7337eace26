/*
 * Handles 'rate' on the rating prompt: opens the store page, then stores the opt-out.
 */
package rating;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * 'Rate': opens the app's store page, and the prompt never shows again.
 */
public class RatePositiveListener implements DialogInterface.OnClickListener {
    public final Context context;

    public RatePositiveListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Opens the store entry for this app's own package name.
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + context.getPackageName())));
        // Reuses the 'no' listener so rating and refusing store the same opt-out flag.
        new RateNegativeListener(context).onClick(dialog, which);
    }
}
