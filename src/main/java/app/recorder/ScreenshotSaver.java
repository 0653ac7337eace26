/*
 * Takes one screenshot from the shared image reader and saves it as a PNG. The calling thread
 * polls for a frame under the shared lock. A worker thread then converts the frame into a bitmap,
 * tears down the capture display and reader, writes the file, asks the media scanner to index it
 * and records it in the database. The menu is folded right away when no recording is running.
 */
package app.recorder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.Image;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.jallevio.garakuta.screenrecorder.EventReceiver;
import com.jallevio.garakuta.screenrecorder.ServiceFloatingMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.Calendar;

import entries.VideoEntry;

public class ScreenshotSaver implements Runnable {
    public final ServiceFloatingMenu menu;
    public final Context context;

    public ScreenshotSaver(ServiceFloatingMenu menu, Context context) {
        this.menu = menu;
        this.context = context;
    }

    @Override
    public void run() {
        Image image = null;

        // Polls up to 10 times, 100 ms apart, so the wait lasts about one second at most. The lock
        // keeps two screenshots from reading the reader at once.
        synchronized (CaptureState.lock) {
            for (int retry = 0; retry < 10; retry += 1) {
                image = ServiceFloatingMenu.recorderState.imageReader.acquireLatestImage();
                if (image != null) {
                    break;
                }
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                    continue;
                }
            }
        }
        // With no frame after all retries, nothing is saved and the menu is left as it is.
        if (image == null) {
            return;
        }
        final Image captured = image;

        // Conversion and file writing run off the calling thread. The code below this thread is
        // reached before the file exists.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Image.Plane[] planes = captured.getPlanes();
                Bitmap paddedBitmap = null;
                ByteBuffer buffer = planes[0].getBuffer();
                int pixelStride = planes[0].getPixelStride();
                int rowStride = planes[0].getRowStride();
                // Rows may be padded, so the buffer is copied into a wider bitmap and cropped afterwards
                int rowPadding = rowStride - (pixelStride * ServiceFloatingMenu.recorderState.videoWidth);
                paddedBitmap = Bitmap.createBitmap(
                        ServiceFloatingMenu.recorderState.videoWidth + rowPadding/pixelStride,
                        ServiceFloatingMenu.recorderState.videoHeight,
                        Bitmap.Config.ARGB_8888);
                paddedBitmap.copyPixelsFromBuffer(buffer);
                // The pixels are already copied, so the image can go back to the reader here.
                captured.close();
                Bitmap bitmap = Bitmap.createBitmap(paddedBitmap, 0, 0, ServiceFloatingMenu.recorderState.videoWidth, ServiceFloatingMenu.recorderState.videoHeight);
                paddedBitmap.recycle();

                // The capture display and reader are released after one shot, so each screenshot
                // needs them set up again.
                if (ServiceFloatingMenu.recorderState.captureDisplay != null) {
                    ServiceFloatingMenu.recorderState.captureDisplay.release();
                    ServiceFloatingMenu.recorderState.captureDisplay = null;
                }
                if (ServiceFloatingMenu.recorderState.imageReader != null) {
                    ServiceFloatingMenu.recorderState.imageReader.close();
                    ServiceFloatingMenu.recorderState.imageReader = null;
                }
                if (bitmap != null) {
                    try {
                        // The entry uses duration 0, which sets it apart from video entries in the
                        // same list.
                        String path = menu.createRecordingPath(Environment.DIRECTORY_PICTURES, ".png");
                        FileOutputStream output = new FileOutputStream(path);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
                        output.close();
                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
                        if (menu.database != null) {
                            VideoEntry video = new VideoEntry();
                            video.path = path;
                            video.date = Calendar.getInstance().getTimeInMillis();
                            video.duration = 0L;
                            video.size = new File(path).length();
                            menu.database.videoEntryList().insert(video);
                            EventReceiver.sendEvent(context, 8L);
                        }
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
                bitmap.recycle();
            }
        }).start();
        // Runs on the calling thread right after the worker starts. While recording goes on, the
        // menu stays open.
        if (!ServiceFloatingMenu.recorderState.recording) {
            menu.closeButtonView.setVisibility(View.VISIBLE);
            menu.menuView.setVisibility(View.GONE);
        }
    }
}
