/*
 * Stores the recording width picked in a settings dialog and refreshes the settings label. Indexes
 * map to fixed pixel widths through RecorderPrefs.
 */
package app.recorder;

import android.content.DialogInterface;

public class ResolutionClickListener implements DialogInterface.OnClickListener {

    public final SettingsFragment fragment;

    public ResolutionClickListener(SettingsFragment _fragment) {
        this.fragment = _fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Index 0 is 1080 pixels, falling to 240 at index 5. An unmatched index keeps the stored
        // width.
        switch (which) {
            case 0:
                RecorderPrefs.setWidth(fragment.getContext(), 1080);
                break;
            case 1:
                RecorderPrefs.setWidth(fragment.getContext(), 720);
                break;
            case 2:
                RecorderPrefs.setWidth(fragment.getContext(), 540);
                break;
            case 3:
                RecorderPrefs.setWidth(fragment.getContext(), 480);
                break;
            case 4:
                RecorderPrefs.setWidth(fragment.getContext(), 360);
                break;
            case 5:
                RecorderPrefs.setWidth(fragment.getContext(), 240);
                break;
        }
        // A null context shows the 720 default instead of the choice.
        fragment.showResolution(RecorderPrefs.getWidth(fragment.getContext()));
    }
}
