/*
 * Runs the overlay menu and drives screen capture: clicks fold the menu and schedule record or
 * screenshot actions, and capture consent arrives back as events through EventReceiver. The static
 * recorderState holds the projection, recorder, virtual display and image reader across these
 * calls. A recording's file path and start time are kept between startRecording and the stop
 * branch of toggleRecording, which turns them into a VideoEntry row and broadcasts event 8. Exit
 * stops any recording first, broadcasts event 9 and stops the service.
 */
package com.jallevio.garakuta.screenrecorder;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.media.ImageReader;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.jallevio.garakuta.screenrecorder.data.DBEntry;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.recorder.CaptureState;
import app.recorder.MenuToggleTask;
import app.recorder.RecorderPrefs;
import app.recorder.ScreenshotSaver;
import entries.VideoEntry;
import tasks.ScheduledTask;

/**
 * The floating menu over other apps: a small button that opens record/stop, screenshot, home and
 * exit. It owns the capture state and the recordings database while it runs.
 */
public class ServiceFloatingMenu extends Service
        implements View.OnClickListener, EventReceiver.EventListener {

    /**
     * Static, so the capture state can be reached without a reference to this service; onCreate
     * replaces it each time the service is created.
     */
    public static CaptureState recorderState;

    public DBEntry database;
    public EventReceiver receiver;
    public WindowManager windowManager;
    public View floatingView;
    public View closeButtonView;
    public View menuView;
    public Button recordButton;
    /**
     * Posts delayed actions on the main thread, where the views and the database calls run.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    // The recording in progress: its file, and when it started on the elapsed-time clock
    public String recordingPath;
    public long recordingStart;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        recorderState = new CaptureState(this);
        recorderState.initServices(this);

        RoomDatabase.Builder<DBEntry> builder =
                Room.databaseBuilder(getApplicationContext(), DBEntry.class, "dbentry");
        // Rows are inserted from click handling on the main thread, so the builder has to allow
        // main-thread queries.
        builder.allowMainThreadQueries = true;
        database = builder.build();

        // The service listens to its own event channel; it also receives its own broadcasts 8 and
        // 9, which onEvent ignores.
        receiver = new EventReceiver(this, this);

        floatingView = LayoutInflater.from(this).inflate(R.layout.floating_menu, null);
        closeButtonView = floatingView.findViewById(R.id.close_button);
        menuView = floatingView.findViewById(R.id.menu);
        recordButton = floatingView.findViewById(R.id.button_record);
        closeButtonView.setOnClickListener(this);
        recordButton.setOnClickListener(this);
        floatingView.findViewById(R.id.button_screenshot).setOnClickListener(this);
        floatingView.findViewById(R.id.button_home).setOnClickListener(this);
        floatingView.findViewById(R.id.button_exit).setOnClickListener(this);

        // The overlay type draws over other apps, and not focusable lets key input and focus go to
        // the app underneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // Anchors the overlay at the top-left corner of the screen.
        params.gravity = Gravity.TOP | Gravity.START;
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowManager.addView(floatingView, params);
    }

    @Override
    public void onDestroy() {
        // Undoes onCreate's overlay and receiver registration; both must be removed before the
        // service is gone.
        windowManager.removeView(floatingView);
        receiver.unregister();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Tapping the collapsed button opens the full menu; event 7 folds it back.
        if (id == R.id.close_button) {
            closeButtonView.setVisibility(View.GONE);
            menuView.setVisibility(View.VISIBLE);
        } else if (id == R.id.button_record) {
            // Record and screenshot go through schedule so the menu is folded before the action
            // runs.
            schedule(new MenuToggleTask(this, 1));
        } else if (id == R.id.button_screenshot) {
            schedule(new MenuToggleTask(this, 2));
        } else if (id == R.id.button_home) {
            startActivity(ActivityMain.createIntent(this, null, 0));
        } else if (id == R.id.button_exit) {
            // Stopping first saves the recording as a row and sends event 8 before the service
            // ends.
            if (recorderState.recording) {
                toggleRecording();
            }
            // Event 9 tells the home screen to close, since the service is about to stop.
            EventReceiver.sendEvent(this, 9L);
            stopSelf();
        }
    }

    /**
     * Folds the menu away at once and runs the action after the task's delay, so the menu is not
     * captured.
     */
    public void schedule(final ScheduledTask task) {
        task.foldMenu(this, new ArrayList<String>());
        // Delay is in tenths of a second: a delay of 5 posts onAction 500 ms later.
        handler.postDelayed(task::onAction, task.delay * 100L);
    }

    @Override
    public void onEvent(long event) {
        // Only 6, 11 and 7 are handled; 8, 9 and unknown numbers do nothing here.
        switch ((int) event) {
            case 6:
                startRecording();
                break;
            case 11:
                prepareCapture();
                break;
            case 7:
                // Consent refused: return to the collapsed button that scheduling folded the menu
                // down to.
                closeButtonView.setVisibility(View.VISIBLE);
                menuView.setVisibility(View.GONE);
                break;
        }
    }

    public void toggleRecording() {
        if (recorderState.recording) {
            recorderState.stopCapture();
            recordButton.setText(R.string.menu_record);
            VideoEntry video = new VideoEntry();
            video.path = recordingPath;
            // Elapsed time is measured on the monotonic clock, so changing the wall clock during a
            // recording does not skew the duration.
            video.duration = SystemClock.elapsedRealtime() - recordingStart;
            // Backs the duration off the current wall-clock time to get when the recording began:
            // a 90 000 ms recording stopped at time T is dated T − 90 000.
            video.date = System.currentTimeMillis() - video.duration;
            // File.length gives 0 if the file is missing.
            video.size = new File(recordingPath).length();
            // Insert fills video.id from the new row; event 8 then tells the screens the list
            // changed.
            database.videoEntryList().insert(video);
            EventReceiver.sendEvent(this, 8L);
        } else if (recorderState.projection == null) {
            // Without a projection the user must consent first; request code 1 marks a recording
            // request, and startRecording runs again when the consent event arrives.
            requestProjection(1);
        } else {
            startRecording();
        }
    }

    public void startRecording() {
        DisplayMetrics metrics = displayMetrics();
        recorderState.width = RecorderPrefs.getWidth(this);
        // Keeps the screen's aspect ratio at the chosen width, with integer division: width 720 on
        // a 1080 × 2340 display gives 720 × 2340 / 1080 = 1560.
        recorderState.height = recorderState.width * metrics.heightPixels / metrics.widthPixels;
        recordingPath = createRecordingPath(Environment.DIRECTORY_MOVIES, ".mp4");

        MediaRecorder recorder = new MediaRecorder();
        // MediaRecorder needs this order: source, then output format, then encoder, size, rate and
        // file, then prepare.
        recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        recorder.setVideoSize(recorderState.width, recorderState.height);
        recorder.setVideoEncodingBitRate(RecorderPrefs.getBitrate(this));
        recorder.setVideoFrameRate(RecorderPrefs.getFrameRate(this));
        recorder.setOutputFile(recordingPath);
        try {
            recorder.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            // On a failed prepare the recorder is released and nothing else changes, so
            // recorderState keeps its previous recorder and the button still reads record.
            recorder.release();
            return;
        }
        recorderState.recorder = recorder;
        // Taken just before capture starts, so the saved duration covers only the captured time.
        recordingStart = SystemClock.elapsedRealtime();
        if (recorderState.startCapture()) {
            // The button switches to stop only when capture really started.
            recordButton.setText(R.string.menu_stop);
        }
    }

    /**
     * Mirrors the display into an image reader, then saves a frame after the screenshot delay.
     */
    public void prepareCapture() {
        if (recorderState.projection == null) {
            // Request code 2 marks a screenshot request; the consent event calls this method
            // again.
            requestProjection(2);
            return;
        }
        DisplayMetrics metrics = displayMetrics();
        // Screenshots use the full real resolution, not the recording width from the preferences.
        recorderState.videoWidth = metrics.widthPixels;
        recorderState.videoHeight = metrics.heightPixels;
        // Buffers up to two frames from the mirrored display.
        recorderState.imageReader = ImageReader.newInstance(
                metrics.widthPixels, metrics.heightPixels, PixelFormat.RGBA_8888, 2);
        recorderState.captureDisplay = recorderState.projection.createVirtualDisplay("ScreenCapture",
                metrics.widthPixels, metrics.heightPixels, metrics.densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                recorderState.imageReader.getSurface(), null, null);
        // During a recording the collapsed button is left as is; otherwise it is hidden so it is
        // not in the shot.
        if (!recorderState.recording) {
            closeButtonView.setVisibility(View.GONE);
        }
        // The frame is saved after the user's screenshot delay, on the main handler.
        handler.postDelayed(new ScreenshotSaver(this, this), RecorderPrefs.getScreenshotDelay(this));
    }

    /**
     * Asks the user for capture consent; ActivityPermission answers with an event.
     */
    public void requestProjection(int requestCode) {
        Intent intent = new Intent(this, ActivityPermission.class);
        intent.putExtra("REQUEST_CODE", requestCode);
        // Required because the activity is started from a service, which has no task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public String createRecordingPath(String directoryType, String extension) {
        File directory = Environment.getExternalStoragePublicDirectory(directoryType);
        // Makes sure the public folder exists; the result is not checked.
        directory.mkdirs();
        // Names the file after the current time down to the millisecond, with US locale so the
        // digits stay ASCII whatever the device language.
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        return new File(directory, name + extension).getPath();
    }

    private DisplayMetrics displayMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        // Real metrics include the system bars, so the capture covers the whole physical screen.
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }
}
