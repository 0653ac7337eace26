/*
 * Stores the video bitrate chosen in a settings dialog and shows the stored value on the settings
 * screen. Each dialog index maps to a fixed number of bits per second, which is written through
 * RecorderPrefs.
 */
package app.recorder;

import android.content.DialogInterface;

public class BitrateClickListener implements DialogInterface.OnClickListener {

    public final SettingsFragment fragment;

    public BitrateClickListener(SettingsFragment _fragment) {
        this.fragment = _fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Indexes run from highest to lowest rate. For example, 0 gives 1024 * 1024 * 12 =
        // 12,582,912 and 6 gives 1024 * 1536 = 1,572,864. An index outside 0 to 7 stores nothing.
        switch (which) {
            case 0:
                RecorderPrefs.setBitrate(fragment.getContext(), 1024 * 1024 * 12);
                break;
            case 1:
                RecorderPrefs.setBitrate(fragment.getContext(), 1024 * 1024 * 8);
                break;
            case 2:
                RecorderPrefs.setBitrate(fragment.getContext(), 1024 * 1024 * 5);
                break;
            case 3:
                RecorderPrefs.setBitrate(fragment.getContext(), 1024 * 1024 * 4);
                break;
            case 4:
                RecorderPrefs.setBitrate(fragment.getContext(), 1024 * 1024 * 3);
                break;
            case 5:
                RecorderPrefs.setBitrate(fragment.getContext(), 1024 * 1024 * 2);
                break;
            case 6:
                RecorderPrefs.setBitrate(fragment.getContext(), 1024 * 1536);
                break;
            case 7:
                RecorderPrefs.setBitrate(fragment.getContext(), 1024 * 1024);
                break;
        }
        // The label is read back from preferences rather than taken from the choice. An unmatched
        // index or a null context therefore shows the previously stored value, or the 5 MiB
        // default.
        fragment.showVideoBitrate(RecorderPrefs.getBitrate(fragment.getContext()));
    }
}
