/*
 * Stores the frame rate picked in a settings dialog and refreshes the settings label. Dialog
 * indexes map to fixed frames-per-second values through RecorderPrefs.
 */
package app.recorder;

import android.content.DialogInterface;

public class FrameRateClickListener implements DialogInterface.OnClickListener {

    public final SettingsFragment fragment;

    public FrameRateClickListener(SettingsFragment _fragment) {
        this.fragment = _fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Index 0 is 60 fps, falling to 15 fps at index 4. Any other index leaves the stored rate
        // unchanged.
        switch (which) {
            case 0:
                RecorderPrefs.setFrameRate(fragment.getContext(), 60);
                break;
            case 1:
                RecorderPrefs.setFrameRate(fragment.getContext(), 30);
                break;
            case 2:
                RecorderPrefs.setFrameRate(fragment.getContext(), 25);
                break;
            case 3:
                RecorderPrefs.setFrameRate(fragment.getContext(), 20);
                break;
            case 4:
                RecorderPrefs.setFrameRate(fragment.getContext(), 15);
                break;
        }
        // Reading the value back means a null context shows the default of 30 rather than the
        // choice.
        fragment.showFrameRate(RecorderPrefs.getFrameRate(fragment.getContext()));
    }
}
