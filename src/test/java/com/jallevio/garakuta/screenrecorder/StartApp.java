/*
 * Prints, rather than asserts, what the launched floating menu shows: the floating button's
 * content description, then each menu button's text in child order.
 */
package com.jallevio.garakuta.screenrecorder;

import static com.jallevio.garakuta.screenrecorder.AppDriver.launch;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start, as a user starts it: the overlay permission granted, the launcher activity
 * created, then the service that it started; prints what the floating menu shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        ServiceFloatingMenu menu = launch();
        System.out.println("Floating button: " + menu.closeButtonView.getContentDescription());
        // Every child of menuView is cast to TextView, so any other kind of child would fail with
        // a ClassCastException.
        ViewGroup buttons = (ViewGroup) menu.menuView;
        for (int i = 0; i < buttons.getChildCount(); i++) {
            System.out.println("Menu button: " + ((TextView) buttons.getChildAt(i)).getText());
        }
    }
}
