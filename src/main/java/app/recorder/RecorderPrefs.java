/*
 * Static getters and setters for recorder settings kept in the app's default SharedPreferences.
 * Frame rate, bitrate and width each fall back to a default when unset. Their getters return that
 * default, and their setters do nothing, when the context is null. Screenshot delay has no null
 * check.
 */
package app.recorder;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class RecorderPrefs {
    /**
     * 1024 * 1024 * 5 = 5,242,880 bits per second, the same value as index 2 of the bitrate
     * dialog.
     */
    private final static int DEFAULT_BITRATE    = 1024 * 1024 * 5;
    private final static int DEFAULT_WIDTH      = 720;
    /**
     * Falls back to 30 fps when no context is given or no value is stored.
     */
    public static int getFrameRate(Context context) {
        if (context == null)
            return 30;
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("video_frame_rate", 30);
    }
    public static int getScreenshotDelay(Context context) {
        // Defaults to 250 when unset.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("screenshot_delay", 250);
    }
    public static int getBitrate(Context context) {
        if (context == null)
            return DEFAULT_BITRATE;
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("video_bitrate", DEFAULT_BITRATE);
    }
    public static int getWidth(Context context) {
        if (context == null)
            return DEFAULT_WIDTH;
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("video_width", DEFAULT_WIDTH);
    }

    public static void setFrameRate(Context context, int frameRate) {
        if (context == null)
            return;
        SharedPreferences.Editor sp = PreferenceManager.getDefaultSharedPreferences(context).edit();
        sp.putInt("video_frame_rate", frameRate);
        // commit writes synchronously before returning, so the settings dialogs can read the new
        // value straight back.
        sp.commit();
    }

    public static void setScreenshotDelay(Context context, int delay) {
        SharedPreferences.Editor sp = PreferenceManager.getDefaultSharedPreferences(context).edit();
        sp.putInt("screenshot_delay", delay);
        sp.commit();
    }

    public static void setBitrate(Context context, int bitrate) {
        if (context == null)
            return;
        SharedPreferences.Editor sp = PreferenceManager.getDefaultSharedPreferences(context).edit();
        sp.putInt("video_bitrate", bitrate);
        sp.commit();
    }

    public static void setWidth(Context context, int width) {
        if (context == null)
            return;
        SharedPreferences.Editor sp = PreferenceManager.getDefaultSharedPreferences(context).edit();
        sp.putInt("video_width", width);
        sp.commit();
    }
}
