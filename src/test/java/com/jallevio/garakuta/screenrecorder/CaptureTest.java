/*
 * Drives screen capture end to end under Robolectric: a recording started from the floating menu
 * after consent must use the settings picked on the home screen, and stopping it must list it with
 * its duration; refused consent records nothing; screenshots land in the public Pictures folder
 * after the chosen delay. The tests read the static ServiceFloatingMenu.recorderState (its
 * recorder, recording flag and projection) to see where the service stands. Each test keeps one
 * order: launch the service, open the home screen from it, pick settings, tap a menu button, then
 * answer consent before anything is captured.
 */
package com.jallevio.garakuta.screenrecorder;

import static com.jallevio.garakuta.screenrecorder.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import host.ShadowImageReader;

@RunWith(RobolectricTestRunner.class)
public class CaptureTest {

    @Test
    public void recordsWithTheChosenSettingsAndListsTheRecording() {
        ServiceFloatingMenu menu = launch();
        ActivityMain main = home(menu);
        // Arguments are picker positions, not values; the assertions below expect resolution
        // position 3 to give width 480, bitrate position 4 to give 3 * 1024 * 1024 = 3145728
        // bits/s, and frame-rate position 3 to give 20 fps.
        choose(main, R.id.video_resolution, 3);
        choose(main, R.id.video_bitrate, 4);
        choose(main, R.id.video_frame_rate, 3);

        menu(menu, R.id.button_record);
        consent(true);
        // The recorder is read from the shared static state only after consent, because nothing
        // records before the answer.
        ShadowMediaRecorder recorder = shadowOf(ServiceFloatingMenu.recorderState.recorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        assertEquals(480, recorder.getVideoWidth());
        assertEquals(3 * 1024 * 1024, recorder.getVideoEncodingBitRate());
        assertEquals(20, recorder.getVideoFrameRate());
        String path = recorder.getOutputPath();
        // The output goes under the public Movies folder as an .mp4, and the record button then
        // reads Stop.
        assertTrue(path.startsWith(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getPath()));
        assertTrue(path.endsWith(".mp4"));
        assertEquals("Stop", menu.recordButton.getText().toString());

        // The 3000 ms idled here is what the row's duration of 00:00:03 expects once recording
        // stops.
        idle(3000);
        menu(menu, R.id.button_record);
        assertFalse(ServiceFloatingMenu.recorderState.recording);
        List<View> rows = rows(main);
        assertEquals(1, rows.size());
        assertEquals(new File(path).getName(), text(rows.get(0), R.id.textView_FileName));
        assertEquals("00:00:03", text(rows.get(0), R.id.textView_Duration));

        // A second recording after the first grant is expected to start at once: no consent
        // activity is started, yet recording is true.
        menu(menu, R.id.button_record);
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertTrue(ServiceFloatingMenu.recorderState.recording);

        // Stopping the projection from outside, as the system may, must end the recording and
        // clear the projection from the shared state once the looper has run.
        ServiceFloatingMenu.recorderState.projection.stop();
        idle(0);
        assertFalse(ServiceFloatingMenu.recorderState.recording);
        assertNull(ServiceFloatingMenu.recorderState.projection);
    }

    @Test
    public void refusedConsentRecordsNothing() {
        ServiceFloatingMenu menu = launch();
        menu(menu, R.id.button_record);
        // The consent screen is built from the intent the record button started.
        ActivityController<ActivityPermission> screen = Robolectric.buildActivity(ActivityPermission.class,
                shadowOf(app()).getNextStartedActivity()).setup();
        // Coming back to the consent screen, or its re-creation, asks nothing more.
        screen.pause().stop().restart().start().resume();
        screen.recreate();
        // Despite the lifecycle round trip and the re-creation, only one request was made: after
        // taking it, no further started activity is queued.
        Intent request = shadowOf(app()).getNextStartedActivity();
        assertNull(shadowOf(app()).getNextStartedActivity());
        // A cancelled answer must leave no recorder and fold the menu back to its floating button.
        shadowOf(screen.get()).receiveResult(request, Activity.RESULT_CANCELED, new Intent());
        idle(0);
        assertNull(ServiceFloatingMenu.recorderState.recorder);
        assertEquals(View.VISIBLE, menu.closeButtonView.getVisibility());
        assertEquals(View.GONE, menu.menuView.getVisibility());
    }

    @Test
    public void screenshotSavesTheScreenAfterTheChosenDelay() throws Exception {
        ServiceFloatingMenu menu = launch();
        ActivityMain main = home(menu);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        DisplayMetrics display = app().getResources().getDisplayMetrics();

        choose(main, R.id.snapshot_delay, 0);
        menu(menu, R.id.button_screenshot);
        consent(true);
        // The wait covers both the saved PNG and its list row, since the test expects both to
        // appear.
        waitFor(() -> pictures.list().length == 1 && rows(main).size() == 1);
        assertEquals(View.VISIBLE, menu.closeButtonView.getVisibility());

        choose(main, R.id.snapshot_delay, 2);
        tab(main, 0);
        menu(menu, R.id.button_screenshot);
        // While a delayed screenshot is pending, the floating button is hidden.
        assertEquals(View.GONE, menu.closeButtonView.getVisibility());
        // Delay position 2 is expected to mean 500 ms: after 499 ms there is still one file, and
        // one more millisecond lets the second capture happen.
        idle(499);
        assertEquals(1, pictures.list().length);
        idle(1);
        waitFor(() -> pictures.list().length == 2 && rows(main).size() == 2);
        assertEquals(View.VISIBLE, menu.closeButtonView.getVisibility());

        // Every PNG must be the full display size, and its centre pixel must equal
        // ShadowImageReader.SCREEN_COLOR.
        for (File png : pictures.listFiles()) {
            BufferedImage image = ImageIO.read(png);
            assertEquals(display.widthPixels, image.getWidth());
            assertEquals(display.heightPixels, image.getHeight());
            assertEquals(ShadowImageReader.SCREEN_COLOR, image.getRGB(display.widthPixels / 2, display.heightPixels / 2));
        }
        // Both rows in this test are screenshots, so the first one's name must end in .png.
        assertTrue(text(rows(main).get(0), R.id.textView_FileName).endsWith(".png"));
    }
}
