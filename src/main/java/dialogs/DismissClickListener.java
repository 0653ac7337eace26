package dialogs;

import android.content.DialogInterface;

import registry.DialogRegistry;

/**
 * Stateless, so one shared instance serves every dialog, and any button press only dismisses the
 * dialog.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {

    public final static DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // DialogHost の共有レジストリを参照するだけで、値は使わない
        DialogRegistry registry = DialogHost.registry;
        dialog.dismiss();
    }
}
