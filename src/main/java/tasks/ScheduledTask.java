/*
 * Defines a menu action that ServiceFloatingMenu.schedule runs in two steps.
 */
package tasks;

import android.content.Context;

import java.util.ArrayList;

/**
 * A menu action that the floating menu runs in two steps: foldMenu at once, then onAction after
 * the delay, given in tenths of a second.
 */
public abstract class ScheduledTask {
    /**
     * Fixed at construction; schedule multiplies it by 100 to get milliseconds.
     */
    public final int delay;

    public ScheduledTask(int delay) {
        this.delay = delay;
    }

    public abstract void onAction();

    /**
     * schedule passes a new empty list here.
     */
    public abstract void foldMenu(Context context, ArrayList<String> packageNames);
}
