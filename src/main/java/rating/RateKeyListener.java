/*
 * Treats the back key on the rating prompt as 'later'.
 */
package rating;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * The back key counts as 'later'; every key goes on to the dialog's own handling.
 */
public class RateKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the key-up is handled, so one back press counts once and not also on key-down.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            new RateCancelListener(((Dialog) dialog).getContext()).onClick(dialog, keyCode);
        }
        // Returning false lets the dialog still handle back and close itself.
        return false;
    }
}
