/*
 * Shows a message with OK and Cancel buttons, calling whichever listener is set for the button
 * pressed.
 */
package dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * A question answered with OK or Cancel.
 */
public class ConfirmDialog extends AppCompatDialogFragment {
    /**
     * Message and listeners must be set before the dialog is shown; onCreateDialog reads them as
     * they are then.
     */
    public String message;
    public DialogInterface.OnClickListener positiveListener;
    public DialogInterface.OnClickListener negativeListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A null listener still dismisses the dialog on its button, just without a callback.
        return new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, positiveListener)
                .setNegativeButton(android.R.string.cancel, negativeListener)
                .create();
    }
}
