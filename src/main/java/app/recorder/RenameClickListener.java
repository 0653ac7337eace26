/*
 * Renames the recording picked in the rename dialog when the user confirms. The file keeps its
 * folder and extension and takes the typed name. On success the stored path is updated and the row
 * is redrawn; on a name clash or a failed rename a toast is shown. The selection is cleared in
 * every case.
 */
package app.recorder;

import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.Toast;

import util.DateFormats;

import com.jallevio.garakuta.screenrecorder.R;

import dialogs.RenameDialog;

import entries.VideoEntry;

import java.io.File;
import java.util.List;

public class RenameClickListener implements DialogInterface.OnClickListener {
    public final RecordedListFragment fragment;
    public final VideoEntry recording;
    public final RenameDialog renameDialog;
    public final List<Integer> positions;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        File video_file = new File(recording.path);
        String ext = DateFormats.getExtension(recording.path);

        // For example, /dir/a.mp4 with the input b becomes /dir/b.mp4. The typed text is not
        // checked for separators or an empty value.
        String new_name = video_file.getParent() + "/"
                + renameDialog.nameInput.getText().toString() + ext;
        // An existing target is refused, so no other file is overwritten.
        if (new File(new_name).exists()) {
            Toast toast = Toast.makeText(fragment.getLifecycleActivity(),
                    fragment.getString(R.string.message_fail_same_file),
                    Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            Boolean success = true;
            // If the source file is already gone, success stays true and only the stored path
            // changes.
            if (video_file.exists())
                success = video_file.renameTo(new File(new_name));
            if (success) {
                recording.path = new_name;
                fragment.entry.videoEntryList().update(recording);
                // Redraws the first selected position, the row whose entry was renamed.
                fragment.adapter.mObservable.notifyItemRangeChanged(positions.get(0), 1);
            } else {
                Toast toast = Toast.makeText(fragment.getLifecycleActivity(),
                        fragment.getString(R.string.message_fail_rename_file),
                        Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
        // Runs on both success and failure, so the selection never survives a rename attempt.
        fragment.adapter.clearSelection(true);
    }

    public RenameClickListener(RecordedListFragment fragment, VideoEntry recording,
                               RenameDialog renameDialog, List<Integer> positions) {
        this.fragment = fragment;
        this.recording = recording;
        this.renameDialog = renameDialog;
        this.positions = positions;
    }
}
