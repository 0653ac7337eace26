/*
 * Checks the floating menu's lifecycle. ActivityLaunch asks for the overlay permission and starts
 * ServiceFloatingMenu only when the permission is granted and the service is not already running.
 * The service adds its floating view to the window manager with the menu folded, and the exit
 * button finishes the home screen and stops the service, whose onDestroy removes the view.
 * Robolectric shadows of the window manager, activity manager, settings and toasts stand in for
 * the system state being checked.
 */
package com.jallevio.garakuta.screenrecorder;

import static com.jallevio.garakuta.screenrecorder.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class FloatingMenuTest {

    @Test
    public void launchWithOverlayShowsTheFloatingButton() {
        ServiceFloatingMenu menu = launch();
        ShadowWindowManagerImpl windows = Shadow.extract(app().getSystemService(Context.WINDOW_SERVICE));
        assertTrue(windows.getViews().contains(menu.floatingView));
        assertEquals(View.VISIBLE, menu.closeButtonView.getVisibility());
        assertEquals(View.GONE, menu.menuView.getVisibility());
        // Tapping the floating button unfolds the menu.
        tap(menu.closeButtonView);
        assertEquals(View.VISIBLE, menu.menuView.getVisibility());
    }

    @Test
    public void launchAsksForTheOverlayAndStartsNothingWhenRefused() {
        ActivityController<ActivityLaunch> launch = Robolectric.buildActivity(ActivityLaunch.class).setup();
        // Without the overlay permission, the launch activity first sends a for-result request to
        // the overlay settings screen.
        Intent request = shadowOf(launch.get()).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.getAction());
        // A cancelled result with the permission still off must give the allow-overlay toast,
        // start no service and finish the activity.
        shadowOf(launch.get()).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertEquals(app().getString(R.string.message_allow_overlay), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getNextStartedService());
        assertTrue(launch.get().isFinishing());

        launch = Robolectric.buildActivity(ActivityLaunch.class).setup();
        // The permission is set before the result comes back, so the check after the return sees
        // it granted.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(launch.get()).receiveResult(
                shadowOf(launch.get()).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertEquals(ServiceFloatingMenu.class.getName(),
                shadowOf(app()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void launchWhileTheServiceRunsOnlyCloses() {
        // A RunningServiceInfo naming ServiceFloatingMenu makes the activity manager report that
        // service as already running.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app(), ServiceFloatingMenu.class);
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(running));
        ShadowSettings.setCanDrawOverlays(true);
        // With the overlay allowed and the service running, the launch activity must finish at
        // once without starting a second service.
        assertTrue(Robolectric.buildActivity(ActivityLaunch.class).setup().get().isFinishing());
        assertNull(shadowOf(app()).getNextStartedService());
    }

    @Test
    public void homeOpensTheListAndExitClosesEverything() {
        ServiceFloatingMenu menu = launch();
        ActivityMain main = home(menu);
        assertNotNull(main.getFragmentManager().findFragmentByTag("FRAGMENT_LIST"));

        menu(menu, R.id.button_exit);
        assertTrue(main.isFinishing());
        // Under Robolectric, stopSelf only records the stop, so onDestroy is called by hand; the
        // floating view must then be gone from the window manager.
        assertTrue(shadowOf(menu).isStoppedBySelf());
        ShadowWindowManagerImpl windows = Shadow.extract(app().getSystemService(Context.WINDOW_SERVICE));
        menu.onDestroy();
        assertFalse(windows.getViews().contains(menu.floatingView));
    }
}
