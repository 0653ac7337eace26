/*
 * Checks the settings tab of the home screen. Each picker's choice is shown as formatted text and
 * must survive leaving and re-entering the tab. The licences dialog lists its notices in a WebView
 * whose links open in a viewer activity, while a link that no activity handles is refused.
 * shown(..) reads one text view from the settings fragment's root view.
 */
package com.jallevio.garakuta.screenrecorder;

import static com.jallevio.garakuta.screenrecorder.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    static String shown(ActivityMain main, int id) {
        return text(main.settingsFragment.rootView, id);
    }

    @Test
    public void eachPickerStoresAndShowsItsChoice() {
        ActivityMain main = home(launch());
        // Positions map to values as the assertions expect: resolution 3 is 480p, bitrate 6 is 1.5
        // Mbps, frame rate 3 is 20 fps and delay 5 is 1.25 sec.
        choose(main, R.id.video_resolution, 3);
        choose(main, R.id.video_bitrate, 6);
        choose(main, R.id.video_frame_rate, 3);
        choose(main, R.id.snapshot_delay, 5);
        assertEquals("480p", shown(main, R.id.text_resolution));
        assertEquals("1.5 Mbps", shown(main, R.id.text_video_bitrate));
        assertEquals("20 fps", shown(main, R.id.text_fps));
        assertEquals("1.25 sec", shown(main, R.id.text_delay));

        // Going to the list and back rebuilds the settings tab, so the same texts must come back
        // from the stored choices.
        tab(main, 0);
        tab(main, 1);
        assertEquals("480p", shown(main, R.id.text_resolution));
        assertEquals("1.5 Mbps", shown(main, R.id.text_video_bitrate));
        assertEquals("20 fps", shown(main, R.id.text_fps));
        assertEquals("1.25 sec", shown(main, R.id.text_delay));
    }

    @Test
    public void licencesDialogShowsTheNoticesAndCloses() {
        ActivityMain main = home(launch());
        tab(main, 1);
        tap(main.findViewById(R.id.information_license));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app().getString(R.string.notices_title), shadowOf(dialog).getTitle().toString());
        WebView page = (WebView) shadowOf(dialog).getView();
        // The HTML given to loadDataWithBaseURL is checked as text: each notice name follows a
        // non-breaking space entity.
        String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
        for (String name : new String[]{"Android-Material-Themes-Demo", "Android Support Library", "LicensesDialog",
                "Android-RateThisApp", "Android Runtime Permission Library"}) {
            assertTrue(name, html.contains("&nbsp;" + name));
        }
        assertTrue(html.contains("<a href=\"https://code.example/licenses-dialog\""));
        assertTrue(html.contains("Copyright 2013-2017 Chris Example"));
        // Five notices carry the Apache licence line; splitting on it gives one more piece than
        // there are matches, so 6 pieces minus 1 is 5.
        assertEquals(5, html.split("Licensed under the Apache License, Version 2.0").length - 1);

        // A link click arrives as onCreateWindow with an anchor hit-test result, and the client
        // must start a view intent on that URL.
        shadowOf(page).setHitTestResult(ShadowWebView.createHitTestResult(
                WebView.HitTestResult.SRC_ANCHOR_TYPE, "https://code.example/rate-this-app"));
        shadowOf(page).getWebChromeClient().onCreateWindow(page, false, true, null);
        Intent viewer = shadowOf(app()).getNextStartedActivity();
        assertEquals(Uri.parse("https://code.example/rate-this-app"), viewer.getData());
        // checkActivities(true) makes starting an activity that nothing resolves throw, so for the
        // unhandled link onCreateWindow must return false instead of starting one.
        shadowOf(app()).checkActivities(true);
        shadowOf(page).setHitTestResult(ShadowWebView.createHitTestResult(
                WebView.HitTestResult.SRC_ANCHOR_TYPE, "nothing:opens-this"));
        assertFalse(shadowOf(page).getWebChromeClient().onCreateWindow(page, false, true, null));

        // The positive button closes the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
    }
}
