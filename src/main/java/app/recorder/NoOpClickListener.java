/*
 * Dialog button handler that does nothing when pressed; it does not keep the fragment passed to
 * it.
 */
package app.recorder;

import android.content.DialogInterface;

public class NoOpClickListener implements DialogInterface.OnClickListener {
    public NoOpClickListener(RecordedListFragment _fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
