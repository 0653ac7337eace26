/*
 * Drives the app under Robolectric the way a user would. launch starts the launcher activity and
 * creates the floating-menu service it started, and later helpers act on that service and on the
 * activities it opens. Waiting is done by advancing the main looper, so delayed actions posted by
 * the service run once enough simulated time has passed. started and consent consume the next
 * started activity, so the calls must follow the order in which the app opens screens.
 */
package com.jallevio.garakuta.screenrecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Does the user's part: starts the app, taps, gives or refuses consent, waits. */
class AppDriver {
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the app from its launcher with the overlay allowed; gives the floating menu. */
    static ServiceFloatingMenu launch() {
        // Without overlay permission the launcher would not start the service.
        ShadowSettings.setCanDrawOverlays(true);
        Robolectric.buildActivity(ActivityLaunch.class).setup();
        // Builds the service from the intent the launcher started; create runs onCreate, which
        // adds the overlay and registers the receiver.
        return Robolectric.buildService(ServiceFloatingMenu.class,
                shadowOf(app()).getNextStartedService()).create().get();
    }

    static void idle(long millis) {
        // Runs main-looper work due within the given time, including delayed actions posted by the
        // service.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    static void tap(View view) {
        view.performClick();
        idle(0);
    }

    /** Opens the menu, taps one of its buttons and waits for its action. */
    static void menu(ServiceFloatingMenu menu, int buttonId) {
        tap(menu.closeButtonView);
        tap(menu.floatingView.findViewById(buttonId));
        // Advances 500 ms so the folded menu's delayed action has a chance to run.
        idle(500);
    }

    /** Creates the activity that the app started last, as the system would. */
    static <T extends Activity> T started(Class<T> type) {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        // Fails the test if the app opened a different activity next.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Answers the capture consent screen that ActivityPermission opened. */
    static void consent(boolean given) {
        ActivityPermission permission = started(ActivityPermission.class);
        // The permission activity's next started activity is the consent screen; its result goes
        // back with an empty intent.
        shadowOf(permission).receiveResult(shadowOf(app()).getNextStartedActivity(),
                given ? Activity.RESULT_OK : Activity.RESULT_CANCELED, new Intent());
        idle(0);
    }

    /** Sets when the package was installed, as the device's package manager reports it. */
    static void installedDaysAgo(int days) {
        // Changes what the package manager reports as the first install time, counted back from
        // now.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName())
                .firstInstallTime = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days);
    }

    /** Waits for the app's background work, such as saving a screenshot. */
    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 times at 25 ms, about five seconds, running the looper each time, then
        // fails if the condition still does not hold.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle(0);
        }
        assertTrue(done.getAsBoolean());
    }

    static void tab(ActivityMain main, int index) {
        // Treats each direct child of the tab layout as one tab.
        tap(((ViewGroup) main.findViewById(R.id.tabLayout)).getChildAt(index));
    }

    /** Picks item `index` in the picker of the settings row `rowId`. */
    static void choose(ActivityMain main, int rowId, int index) {
        // Tab 1 holds the settings rows; the tapped row opens a list picker.
        tab(main, 1);
        tap(main.findViewById(rowId));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
        idle(0);
    }

    /** The rows that the recordings list shows. */
    static List<View> rows(ActivityMain main) {
        // Tab 0 shows the recordings list; only rows currently laid out as children are returned.
        tab(main, 0);
        ViewGroup list = main.findViewById(R.id.list_memo);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Opens the home screen from the floating menu. */
    static ActivityMain home(ServiceFloatingMenu menu) {
        // Sets the install time to now before the home screen starts.
        installedDaysAgo(0);
        menu(menu, R.id.button_home);
        return started(ActivityMain.class);
    }
}
