/*
 * Show listener that keeps only its owner, ignoring the dialog argument, and on show only checks
 * the owner is not null.
 */
package dialogs;

import android.content.DialogInterface;

import java.util.Objects;

public final class DialogShowListener implements DialogInterface.OnShowListener {

    public final DialogHost owner;

    public DialogShowListener(DialogHost owner, androidx.appcompat.app.AlertDialog dialog) {
        this.owner = owner;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        Objects.requireNonNull(this.owner);
    }
}
