/*
 * Shows a titled list as a dialog fragment and passes the tapped item to the listener.
 */
package picker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * A titled list of choices; tapping one hands its index to the listener and closes the dialog.
 */
public class ListDialog extends DialogFragment {
    public String title;
    public String[] items;
    /**
     * Receives the tapped item's index as its which argument; the items list closes the dialog
     * after a tap.
     */
    public DialogInterface.OnClickListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setItems(items, listener)
                .create();
    }
}
