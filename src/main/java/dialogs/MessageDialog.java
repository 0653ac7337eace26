/*
 * Shows a message, with an optional title and an OK button, as a dialog fragment.
 */
package dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * A message with an OK button, and a title when one is set.
 */
public class MessageDialog extends AppCompatDialogFragment {
    /**
     * Fields are read in onCreateDialog, so they must be set before showing; a null title leaves
     * the dialog without one.
     */
    public String title;
    public String message;
    public DialogInterface.OnClickListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, listener)
                .create();
    }
}
