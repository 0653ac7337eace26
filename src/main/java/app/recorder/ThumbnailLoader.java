/*
 * Loads a small thumbnail for one video row on the adapter's background executor. It looks up the
 * file's MediaStore id by path, asks MediaStore for a micro thumbnail, and posts the bitmap back
 * to the UI thread for the holder it was created with.
 */
package app.recorder;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

public class ThumbnailLoader implements Runnable {

    public final RecordedAdapter adapter;
    public final RecordedAdapter.ItemViewHolder holder;
    public final String path;

    public ThumbnailLoader(RecordedAdapter adapter, String path, RecordedAdapter.ItemViewHolder holder)
    {
        this.adapter = adapter;
        this.path = path;
        this.holder = holder;
    }

    @Override
    public void run() {
        ContentResolver cr = adapter.activity.getContentResolver();
        final BitmapFactory.Options o = new BitmapFactory.Options();

        // A sample size of 1 keeps the thumbnail at its full decoded size.
        o.inSampleSize = 1;

        long id = -1;
        // Finds the MediaStore row whose stored file path equals this path; only video rows are
        // searched.
        Cursor c = adapter.activity.getContentResolver()
                .query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        null,
                        MediaStore.Video.Media.DATA + " = ?",
                        new String[]{path}, null);
        // With no matching row the id stays -1 and no thumbnail is requested, so the placeholder
        // icon remains. Image files take this path too.
        if (c.moveToFirst()) {
            int columnIndex = c.getColumnIndex(MediaStore.Video.Media._ID);
            id = c.getLong(columnIndex);
        }
        c.close();
        if (id >= 0) {
            // MICRO_KIND asks for the smallest thumbnail size MediaStore offers.
            final Bitmap bitmap = MediaStore.Video.Thumbnails.getThumbnail(cr, id, MediaStore.Video.Thumbnails.MICRO_KIND, o);
            if (bitmap != null) {
                // Views may only be touched on the UI thread, so the bitmap is handed back there.
                // A row rebound to another file meanwhile keeps that file's image.
                adapter.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (path.equals(holder.thumbnailView.getTag()))
                            holder.thumbnailView.setImageBitmap(bitmap);
                    }
                });
            }
        }
    }
}
