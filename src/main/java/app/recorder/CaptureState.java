/*
 * Extends the recording state with the image reader, capture display and frame size used for still
 * screenshots, plus a shared lock that serializes image acquisition.
 */
package app.recorder;

import android.content.Context;
import android.hardware.display.VirtualDisplay;
import android.media.ImageReader;

public class CaptureState extends RecorderCore {
    public static Object lock = new Object();
    public ImageReader imageReader;
    public VirtualDisplay captureDisplay;
    public int videoWidth;
    public int videoHeight;

    public CaptureState(Context context) {
        super(context);
    }
}
