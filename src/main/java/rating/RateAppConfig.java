/*
 * Shared static state for the rating prompt, filled from the "RateThisApp" preferences and changed
 * by the prompt's listeners.
 */
package rating;

import androidx.appcompat.app.AlertDialog;

import java.lang.ref.WeakReference;
import java.util.Date;

/**
 * The rating prompt's rule and the state that ActivityMain reads from the "RateThisApp"
 * preferences on each start.
 */
public class RateAppConfig {
    public static final String PREFS = "RateThisApp";

    public static RateConfig config;
    public static Date installDate;
    public static int launchTimes;
    /**
     * Set once the user has rated or refused; the positive and negative listeners store it under
     * "rta_opt_out".
     */
    public static boolean optOut;
    public static Date askLaterDate;
    /**
     * Weak, so a shown dialog can be collected with its activity; RateDismissListener clears it.
     */
    public static WeakReference<AlertDialog> dialogRef;

    /**
     * The prompt shows after minLaunches starts, or once minDays have passed.
     */
    public static class RateConfig {
        public final int minDays;
        public final int minLaunches;

        public RateConfig(int minDays, int minLaunches) {
            this.minDays = minDays;
            this.minLaunches = minLaunches;
        }
    }
}
