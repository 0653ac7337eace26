/*
 * Dismiss listener whose only action is a null check on its owner, throwing NullPointerException
 * when none was given.
 */
package dialogs;

import android.content.DialogInterface;

import java.util.Objects;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {

    public final DialogHost owner;

    public DialogDismissListener(DialogHost owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Objects.requireNonNull(this.owner);
    }
}
