/*
 * Prefills a single-line text field with the chosen recording's file name minus its extension, and
 * leaves the positive listener to act on the entered name.
 */
package dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.jallevio.garakuta.screenrecorder.data.DBEntry;

import entries.VideoEntry;

import java.io.File;

import util.DateFormats;

/**
 * Asks for a file's new name, starting from its current name without the extension.
 */
public class RenameDialog extends AppCompatDialogFragment {
    /**
     * The database, the id of the recording to rename, and the OK listener must all be set before
     * the dialog is shown.
     */
    public DBEntry entry;
    public int id;
    public DialogInterface.OnClickListener listener;
    public EditText nameInput;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        nameInput = new EditText(getActivity());
        nameInput.setSingleLine();
        // Walks rows by position until the id matches, one query per row; if none matches, the
        // field stays empty.
        for (int i = 0, count = entry.videoEntryList().size(); i < count; i++) {
            VideoEntry recording = entry.videoEntryList().get(i);
            if (recording.id == id) {
                String name = new File(recording.path).getName();
                // Cuts the extension off the end: "clip.mp4" leaves "clip", and a name with no dot
                // is kept whole.
                nameInput.setText(name.substring(0, name.length() - DateFormats.getExtension(name).length()));
                break;
            }
        }
        return new AlertDialog.Builder(getActivity())
                .setView(nameInput)
                .setPositiveButton(android.R.string.ok, listener)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
