/*
 * Handles 'later' on the rating prompt by editing the "RateThisApp" preferences.
 */
package rating;

import android.content.Context;
import android.content.DialogInterface;

/**
 * 'Later': the install date and the launch count start again, and now is the ask-later date.
 */
public class RateCancelListener implements DialogInterface.OnClickListener {
    public final Context context;

    public RateCancelListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // apply writes in the background; removing the two keys makes them read as missing from
        // then on.
        context.getSharedPreferences(RateAppConfig.PREFS, Context.MODE_PRIVATE).edit()
                .remove("rta_install_date")
                .remove("rta_launch_times")
                .putLong("rta_ask_later_date", System.currentTimeMillis())
                .apply();
    }
}
