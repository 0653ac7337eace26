/*
 * Turns a tap in the screenshot delay list into a stored delay, then refreshes the settings
 * screen's label. The tapped index maps to fixed milliseconds in the same order as the list items
 * the settings fragment shows.
 */
package app.recorder;

import android.content.DialogInterface;

public class DelayOptionListener implements DialogInterface.OnClickListener {
    public final SettingsFragment settings;

    public DelayOptionListener(SettingsFragment frag) {
        settings = frag;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // For example, which 4 stores 1000 ms and which 5 stores 1250 ms. An index outside 0 to 7
        // stores nothing.
        switch (which) {
            case 0:
                RecorderPrefs.setScreenshotDelay(settings.getContext(), 0);
                break;
            case 1:
                RecorderPrefs.setScreenshotDelay(settings.getContext(), 250);
                break;
            case 2:
                RecorderPrefs.setScreenshotDelay(settings.getContext(), 500);
                break;
            case 3:
                RecorderPrefs.setScreenshotDelay(settings.getContext(), 750);
                break;
            case 4:
                RecorderPrefs.setScreenshotDelay(settings.getContext(), 1000);
                break;
            case 5:
                RecorderPrefs.setScreenshotDelay(settings.getContext(), 1250);
                break;
            case 6:
                RecorderPrefs.setScreenshotDelay(settings.getContext(), 1500);
                break;
            case 7:
                RecorderPrefs.setScreenshotDelay(settings.getContext(), 2000);
                break;
            default:
                break;
        }
        // The label is re-read from the preferences rather than taken from the switch, so it shows
        // the stored value even when nothing was written.
        settings.showDelay(RecorderPrefs.getScreenshotDelay(settings.getContext()));
    }
}
