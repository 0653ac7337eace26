/*
 * Dialog button handler that leaves the list fragment's edit mode, clearing the selection and
 * restoring the normal menu items.
 */
package app.recorder;

import android.content.DialogInterface;

public class ExitSelectionClickListener implements DialogInterface.OnClickListener {
    public final RecordedListFragment fragment;

    public ExitSelectionClickListener(RecordedListFragment _fragment) {
        fragment = _fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.exitEditMode();
    }
}
