// Host stand-in (a Robolectric shadow): the display's frames, which nothing mirrors here.
// acquireLatestImage gives a frame of the reader's size, one RGBA plane, every pixel SCREEN_COLOR.
package host;

import android.media.Image;
import android.media.ImageReader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@Implements(ImageReader.class)
public class ShadowImageReader extends org.robolectric.shadows.ShadowImageReader {
    /** The stand-in screen's plain colour, as ARGB. */
    public static final int SCREEN_COLOR = 0xFF3366CC;

    @RealObject
    private ImageReader reader;

    /**
     * Always a new frame: unlike ImageReader, never null when nothing new arrived, and it never
     * throws past maxImages.
     */
    @Implementation
    protected Image acquireLatestImage() {
        final int width = reader.getWidth();
        final int height = reader.getHeight();
        // Robolectric's Bitmap reads each pixel as an int in the buffer's order and takes it as ARGB.
        final ByteBuffer buffer = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.LITTLE_ENDIAN);
        while (buffer.hasRemaining()) buffer.putInt(SCREEN_COLOR);
        buffer.rewind();
        final Image.Plane plane = new Image.Plane() {
            @Override public int getRowStride() { return width * 4; }
            @Override public int getPixelStride() { return 4; }
            @Override public ByteBuffer getBuffer() { return buffer; }
        };
        return new Image() {
            @Override public int getFormat() { return reader.getImageFormat(); }
            @Override public int getWidth() { return width; }
            @Override public int getHeight() { return height; }
            @Override public long getTimestamp() { return 0; }
            @Override public int getTransform() { return 0; }
            @Override public int getScalingMode() { return 0; }
            @Override public Plane[] getPlanes() { return new Plane[]{plane}; }
            // Does nothing; a closed platform Image throws on later use.
            @Override public void close() { }
        };
    }
}
