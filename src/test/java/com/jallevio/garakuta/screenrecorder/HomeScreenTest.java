/*
 * Exercises ActivityMain's home screen: switching between the list and settings tabs, Back leaving
 * edit mode before it closes the screen, the theme taken from the launch intent or from stored
 * preferences, and when the rating prompt appears, judged by start count, install age and the
 * asked-later date. The helpers start the activity from an intent, return the dialog that is still
 * showing, press one of its buttons, send Back, and resolve colorPrimary from a theme so that a
 * theme can be checked by its color.
 */
package com.jallevio.garakuta.screenrecorder;

import static com.jallevio.garakuta.screenrecorder.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import elevation.ElevationOverlayAttrs;
import theme.ThemeOption;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    static ActivityMain start(Intent intent) {
        return Robolectric.buildActivity(ActivityMain.class, intent).setup().get();
    }

    /**
     * Gives null when no dialog was ever shown or the latest one is dismissed, so tests can assert
     * that no prompt is up.
     */
    static AlertDialog prompt() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    /**
     * Expects a prompt to be showing; with none, prompt() is null and this throws
     * NullPointerException.
     */
    static void answer(int button) {
        prompt().getButton(button).performClick();
        idle(0);
    }

    /**
     * Back is sent as both halves of a key press, a down then an up event.
     */
    static void back(ActivityMain main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(0);
    }

    /**
     * Resolves colorPrimary through the context's theme, following references, and returns the
     * color held in the TypedValue's data.
     */
    static int primaryColor(Context context) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorPrimary, value, true);
        return value.data;
    }

    @Test
    public void homeSwitchesTabsAndBackLeavesEditModeFirst() {
        ActivityMain main = home(launch());
        assertTrue(main.listFragment.isResumed());
        assertEquals(0xFF2196F3, primaryColor(main));

        // Tab index 1 in a new intent switches to settings, and the list fragment must then be
        // removed, not just hidden.
        main.onNewIntent(ActivityMain.createIntent(main, null, 1));
        idle(0);
        assertTrue(main.settingsFragment.isResumed());
        assertFalse(main.listFragment.isAdded());
        // With nothing chosen yet, the resolution reads 720p.
        assertEquals("720p", text(main.settingsFragment.rootView, R.id.text_resolution));

        tab(main, 0);
        assertTrue(main.listFragment.isResumed());
        assertTrue(shadowOf(main).clickMenuItem(R.id.menu_edit));
        assertTrue(main.listFragment.editMode);
        // The first Back only leaves edit mode; the second one finishes the activity.
        back(main);
        assertFalse(main.listFragment.editMode);
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void aPassedThemeBecomesTheDefaultAndAnUnknownOneFallsBack() {
        installedDaysAgo(0);
        // A theme passed in the intent is applied and then kept, because a later start with an
        // empty intent shows the same primary color.
        assertEquals(0xFF9C27B0, primaryColor(start(ActivityMain.createIntent(app(), ThemeOption.THEME_3, 0))));
        assertEquals(0xFF9C27B0, primaryColor(start(new Intent())));

        // A stored current_theme of 1 is expected to give THEME_6 and the same primary color as
        // the home test.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putInt("current_theme", 1).commit();
        ActivityMain main = start(new Intent());
        assertSame(ThemeOption.THEME_6, main.currentTheme);
        assertEquals(0xFF2196F3, primaryColor(main));
    }

    @Test
    public void ratingPromptShowsFromTheFifthStartUntilRated() {
        installedDaysAgo(0);
        // Four starts show no prompt; the fifth does, and the neutral answer keeps the next start
        // free of it.
        for (int i = 0; i < 4; i++) start(new Intent());
        assertNull(prompt());
        start(new Intent());
        answer(DialogInterface.BUTTON_NEUTRAL);
        start(new Intent());
        assertNull(prompt());

        // Together with the start just above, this makes five starts after the neutral answer; the
        // prompt is back, and the positive answer is given.
        for (int i = 0; i < 4; i++) start(new Intent());
        answer(DialogInterface.BUTTON_POSITIVE);
        // The positive answer opens a view intent on the store page for this package, and five
        // more starts must show no prompt.
        Intent store = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=" + app().getPackageName()), store.getData());
        for (int i = 0; i < 5; i++) start(new Intent());
        assertNull(prompt());
    }

    @Test
    public void ratingPromptWaitsThreeDaysFromInstallAndFromLater() {
        // With the install four days old, the first start prompts; after the neutral answer the
        // next start does not.
        installedDaysAgo(4);
        start(new Intent());
        answer(DialogInterface.BUTTON_NEUTRAL);
        start(new Intent());
        assertNull(prompt());

        // Backdating the asked-later date by three days makes the prompt return; after the
        // negative answer the next start shows none.
        app().getSharedPreferences("RateThisApp", Context.MODE_PRIVATE).edit().putLong("rta_ask_later_date",
                System.currentTimeMillis() - TimeUnit.DAYS.toMillis(3)).commit();
        start(new Intent());
        answer(DialogInterface.BUTTON_NEGATIVE);
        start(new Intent());
        assertNull(prompt());
    }

    @Test
    public void elevationOverlayAttrsFollowTheTheme() {
        installedDaysAgo(0);
        ActivityMain main = start(ActivityMain.createIntent(app(), ThemeOption.THEME_9, 0));
        // Under THEME_9, the overlay attributes must be enabled with the expected overlay and
        // surface colors and the display's density; under the plain framework Material theme the
        // flag is false and both colors are 0.
        ElevationOverlayAttrs attrs = new ElevationOverlayAttrs(main);
        assertTrue(attrs.elevationOverlayEnabled);
        assertEquals(0xFFFFFFFF, attrs.elevationOverlayColor);
        assertEquals(0xFF121212, attrs.surfaceColor);
        assertEquals(main.getResources().getDisplayMetrics().density, attrs.displayDensity, 0f);

        attrs = new ElevationOverlayAttrs(new ContextThemeWrapper(app(), android.R.style.Theme_Material));
        assertFalse(attrs.elevationOverlayEnabled);
        assertEquals(0, attrs.elevationOverlayColor);
        assertEquals(0, attrs.surfaceColor);
    }
}
