/*
 * Passes numbered events between the floating-menu service and the app's screens as broadcasts
 * kept inside the app. A receiver registers itself when it is constructed and hands each event
 * number to its listener until unregister is called. Any sender uses the static sendEvent, so
 * sender and receivers share only the action string and the extra key.
 */
package com.jallevio.garakuta.screenrecorder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Carries the app's events between the service and its screens as broadcasts within the app.
 * 6 and 11: capture consent given (for a recording, for a screenshot); 7: consent refused;
 * 8: the recordings changed; 9: close the home screen.
 */
public class EventReceiver extends BroadcastReceiver {

    public interface EventListener {
        void onEvent(long event);
    }

    public static final String ACTION = "com.jallevio.garakuta.screenrecorder.EVENT";
    public static final String EXTRA_EVENT = "event";

    public final Context context;
    public final EventListener listener;

    /**
     * Registers at once for ACTION, so events sent after this constructor returns reach the
     * listener. Each instance must later be unregistered exactly once; the platform rejects
     * unregistering a receiver that is not registered.
     */
    public EventReceiver(Context context, EventListener listener) {
        this.context = context;
        this.listener = listener;
        context.registerReceiver(this, new IntentFilter(ACTION));
    }

    public void unregister() {
        context.unregisterReceiver(this);
    }

    public static void sendEvent(Context context, long event) {
        Intent intent = new Intent(ACTION);
        // Limiting the intent to this package keeps the event from reaching receivers in other
        // apps.
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_EVENT, event);
        context.sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without the extra reads as 0, which matches no event the listeners act on.
        listener.onEvent(intent.getLongExtra(EXTRA_EVENT, 0L));
    }
}
