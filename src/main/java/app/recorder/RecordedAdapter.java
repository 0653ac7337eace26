/*
 * Binds recorded files from the database to list rows and tracks which rows are selected. Each row
 * shows an icon, date, name and duration, and greys out when its file is missing. Thumbnails load
 * one at a time on a background executor. The holder's click and long-click handlers forward to
 * RecordedListFragment, which turns edit mode on and off; selectedItems is shared with that
 * fragment and its dialogs.
 */
package app.recorder;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import util.DateFormats;

import com.jallevio.garakuta.screenrecorder.R;
import com.jallevio.garakuta.screenrecorder.data.DBEntry;

import entries.VideoEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class RecordedAdapter extends RecyclerView.Adapter {

    /**
     * Both interfaces are empty markers; callers cast the listener back to RecordedListFragment to
     * reach its methods.
     */
    public interface ItemClickListener {
    }

    public interface SelectionListener {
        
    }

    public FragmentActivity activity;

    public ExecutorService executor;
    public DBEntry entry;

    /**
     * When true, taps toggle a row's selection instead of opening the file.
     */
    public Boolean selectionMode = false;
    /**
     * Keys are adapter positions whose rows are selected; an absent key means not selected.
     */
    public SparseBooleanArray selectedItems = new SparseBooleanArray();

    public ItemClickListener itemClickListener;
    public SelectionListener selectionListener;

    /**
     * Set to 1, rows follow the database list order; any other value shows them reversed.
     */
    public int sortOrder = 1;

    public class ItemViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        public ConstraintLayout layoutRoot;
        public ImageView thumbnailView;
        public TextView dateView;
        public TextView fileNameView;
        public TextView durationView;
        public View highlightView;
        public Future thumbnailTask;

        public ItemViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            layoutRoot = view.findViewById(R.id.layout_list);
            thumbnailView = view.findViewById(R.id.imageView);
            dateView = view.findViewById(R.id.textView_date);
            fileNameView = view.findViewById(R.id.textView_FileName);
            durationView = view.findViewById(R.id.textView_Duration);
            highlightView = view.findViewById(R.id.view_item_rect);
            // At construction the holder is not yet bound to a position, so onBindViewHolder sets
            // the real selection state again.
            updateSelection(view, selectedItems.get(getAdapterPosition(), false));
        }

        @Override
        public void onClick(View view) {

            if (itemClickListener == null)
                return;

            // In selection mode the tap toggles the row, and the following openRecording call
            // returns at once because the fragment is in edit mode.
            if (!selectionMode) {
                ((RecordedListFragment) itemClickListener).openRecording(getAdapterPosition());
            } else {
                Boolean checked = !selectedItems.get(getAdapterPosition(), false);
                updateSelection(view, checked);
                ((RecordedListFragment) itemClickListener).openRecording(getAdapterPosition());
            }
        }

        /**
         * Keeps selectedItems, the view's selected state and the highlight background in step for
         * this holder's current position.
         */
        public void updateSelection(View view, Boolean checked) {
            if (checked) {
                selectedItems.put(getAdapterPosition(), true);
                if (view != null)
                    view.setSelected(true);
                highlightView.setBackground(
                        activity.getResources().getDrawable(R.drawable.layout_list_background_selected, null));
            } else {
                selectedItems.delete(getAdapterPosition());
                if (view != null)
                    view.setSelected(false);
                highlightView.setBackground(
                        activity.getResources().getDrawable(R.drawable.layout_list_background, null));
            }
        }
    }

    public RecordedAdapter(FragmentActivity activity) {

        this.activity = activity;
        // A single thread makes thumbnail loads run one after another, in the order rows are
        // bound.
        this.executor = Executors.newSingleThreadExecutor();
    }

    @Override
    public int getItemCount() {
        // Before the database is attached, the list reports no rows.
        if (entry == null)
            return 0;
        return entry.videoEntryList().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.list_record, parent, false);

        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder_, int position) {

        final ItemViewHolder holder = (ItemViewHolder)holder_;

        VideoEntry item;
        if (entry != null) {
            // With 5 entries and a reversed order, position 0 shows list index 4. This matches
            // RecordedListFragment.getRecording, which always reverses.
            if (sortOrder == 1)
                item = entry.videoEntryList().get(position);
            else
                item = entry.videoEntryList().get(entry.videoEntryList().size() - 1 - position);

            final String ext = DateFormats.getExtension(item.path);
            // Files ending in .mp4 get a video icon; every other extension gets the image icon.
            if (ext.equals(".mp4"))
                holder.thumbnailView.setImageResource(R.drawable.ic_mp4_file);
            else
                holder.thumbnailView.setImageResource(R.drawable.ic_file_png);
            holder.dateView.setText(DateFormats.dateTime.format(new Date(item.date)));

            // A duration of 0 is shown as a blank label.
            if (item.duration == 0) {
                holder.durationView.setText("");
            } else {
                // Duration is in milliseconds. For example, 3,725,000 ms gives 3725 s, which shows
                // as 01:02:05.
                long duration_sec = item.duration / 1000;
                long hours   = duration_sec / 3600;
                long minutes = (duration_sec % 3600) / 60;
                long seconds = duration_sec % 60;
                holder.durationView.setText(
                        String.format("%02d:%02d:%02d",hours, minutes, seconds));
            }
            File file = new File(item.path);
            holder.fileNameView.setText(file.getName());
            // Rows whose file no longer exists on disk are drawn with light grey text.
            if (file.exists()) {
                int text_color;
                Resources resources = activity.getResources();
                // The two-argument getColor, which takes a theme, exists from API 23 on; older
                // releases use the one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    text_color = resources.getColor(R.color.material_gray_800, null);
                else
                    text_color = resources.getColor(R.color.material_gray_800);
                holder.dateView.setTextColor(text_color);
                holder.durationView.setTextColor(text_color);
                holder.fileNameView.setTextColor(text_color);
            } else {
                holder.dateView.setTextColor(Color.LTGRAY);
                holder.durationView.setTextColor(Color.LTGRAY);
                holder.fileNameView.setTextColor(Color.LTGRAY);
            }
            // Recycled holders may carry another row's highlight, so selection is applied again
            // from selectedItems for this position.
            holder.updateSelection(holder.itemView, (selectedItems.get(position, false)));
            // The listener is attached to the inner layout root rather than the item view, which
            // carries the click handler.
            holder.layoutRoot.setOnLongClickListener(new ItemLongClickListener(this, position));

            // The single-thread executor runs thumbnail loads one at a time, and the placeholder
            // icon set above shows until one finishes.
            holder.thumbnailView.setTag(item.path);
            holder.thumbnailTask = executor.submit(new ThumbnailLoader(this, item.path, holder));
        }
    }

    /**
     * Pass notify = false when the caller has already sent its own change notifications for the
     * affected rows.
     */
    public void clearSelection(boolean notify) {
        selectedItems.clear();
        if (notify)
            mObservable.notifyChanged();
    }

    /**
     * SparseBooleanArray keeps its keys sorted, so the list comes back in ascending position
     * order. DeleteClickListener's index arithmetic relies on this.
     */
    public  List<Integer> getSelectedPositions() {
        List<Integer> positions = new ArrayList<Integer>(selectedItems.size());
        for (int i = 0; i < selectedItems.size(); i++)
            positions.add(selectedItems.keyAt(i));
        return positions;
    }
}
