/*
 * Holds the screen recording session: a media projection, a recorder and the virtual display that
 * mirrors the screen into the recorder's surface. initServices must run first to obtain the
 * projection manager and callback. Then projection, recorder, width and height must be set before
 * startCapture. When the system ends the projection, the callback stops the capture.
 */
package app.recorder;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class RecorderCore {
    /**
     * Boxed, so a caller comparing with == compares objects. Reading it unboxes.
     */
    public Boolean recording = false;
    public ProjectionCallback callback;
    public MediaProjection projection;
    public MediaProjectionManager projectionManager;
    public MediaRecorder recorder;
    public VirtualDisplay virtualDisplay;
    public int width;
    public int height;
    public int densityDpi;

    // Stops recording and drops the projection when the system ends it
    public class ProjectionCallback extends MediaProjection.Callback {
        @Override
        public void onStop() {
            stopCapture();
            projection = null;
        }
    }

    /**
     * Returns false without touching the recorder when no projection exists. Otherwise the
     * recorder must already be prepared, because its surface becomes the display's output before
     * start().
     */
    public Boolean startCapture() {
        if (projection == null) {
            return false;
        }
        virtualDisplay = projection.createVirtualDisplay(
                "ScreenRecorder",
                width, height, densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                recorder.getSurface(), null, null
        );
        recorder.start();
        // The assignment both records the state and yields true as the result.
        return recording = true;
    }

    /**
     * The recorder is stopped and reset only while recording, so calling this twice or before any
     * start is harmless for the recorder. The flag is cleared either way.
     */
    public void stopCapture() {
        if (recorder != null && recording) {
            recorder.stop();
            recorder.reset();
        }
        recording = false;
        if (virtualDisplay != null) {
            virtualDisplay.release();
        }
    }

    /**
     * Only the screen density is read here. Width and height stay 0 until a caller sets them.
     */
    public RecorderCore(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager win = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        win.getDefaultDisplay().getMetrics(metrics);
        this.densityDpi = metrics.densityDpi;
    }

    /**
     * Each service is created only when still null, so repeated calls reuse the same manager and
     * callback.
     */
    public void initServices(Context context) {
        if (this.projectionManager == null) {
            this.projectionManager = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        }

        if (this.callback == null) {
            this.callback = new ProjectionCallback();
        }
    }
}
