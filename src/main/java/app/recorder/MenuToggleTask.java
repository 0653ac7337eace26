/*
 * Scheduled task that runs a floating menu action and can fold the menu back to its close button.
 * The action type is resolved once per run into either toggling recording or preparing a capture.
 */
package app.recorder;

import android.content.Context;
import android.view.View;

import com.jallevio.garakuta.screenrecorder.ServiceFloatingMenu;

import java.util.ArrayList;

import util.MenuActionResolver;
import tasks.ScheduledTask;

public class MenuToggleTask extends ScheduledTask {
    public final ServiceFloatingMenu menu;
    public final int actionType;

    @Override
    public void onAction() {
        // A resolved value of 0 toggles recording and 1 prepares a capture. Any other value does
        // nothing.
        switch (MenuActionResolver.resolve(actionType)) {
            case 0:
                menu.toggleRecording();
                break;
            case 1:
                menu.prepareCapture();
                break;
        }
    }

    public MenuToggleTask(ServiceFloatingMenu menu, int actionType) {
        super(5);
        this.menu = menu;
        this.actionType = actionType;
    }

    @Override
    public void foldMenu(Context context, ArrayList<String> packageNames) {
        // Both arguments are ignored. Folding shows the close button and hides the full menu.
        menu.closeButtonView.setVisibility(View.VISIBLE);
        menu.menuView.setVisibility(View.GONE);
    }
}
