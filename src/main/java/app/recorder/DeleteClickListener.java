/*
 * Deletes the selected recordings after the user confirms in a dialog. It removes each video file
 * from storage and its entry from the database, then tells the adapter which rows vanished.
 * Finally it leaves edit mode and refreshes the empty-list message.
 */
package app.recorder;

import android.content.DialogInterface;

import entries.VideoEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DeleteClickListener implements DialogInterface.OnClickListener {
    public final RecordedListFragment fragment;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        List<Integer> positions = fragment.adapter.getSelectedPositions();
        List<Integer> ids = new ArrayList<Integer>();
        // Each selected adapter position is turned into its entry through getRecording's reversed
        // index, so ids.get(i) belongs to positions.get(i).
        for (Integer id : positions) {
            VideoEntry recording = fragment.getRecording(id);
            File video_file = new File(recording.path);
            if (video_file.exists())
                video_file.delete();
            ids.add(recording.id);
        }
        // Positions arrive in ascending order, and each earlier removal shifts later rows up by
        // one. Selected rows 2 and 5 are therefore notified as 2, then 4.
        for (int i = 0; i < positions.size(); i++) {
            fragment.entry.videoEntryList().remove(ids.get(i));
            fragment.adapter.mObservable.notifyItemRangeRemoved(positions.get(i) - i, 1);
        }
        // No notify is needed here, because the removals above already told the adapter which rows
        // went away.
        fragment.adapter.clearSelection(false);
        fragment.exitEditMode();
        fragment.updateEmptyMessage();
    }

    public DeleteClickListener(RecordedListFragment _fragment) {
        this.fragment = _fragment;
    }
}
