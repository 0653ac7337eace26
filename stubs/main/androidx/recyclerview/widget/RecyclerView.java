// Stand-in for AndroidX's RecyclerView, on the framework GridView: the adapter is a BaseAdapter
// whose rows come from onCreateViewHolder / onBindViewHolder; the layout manager sets the columns.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

/**
 * Extends GridView, where AndroidX's RecyclerView extends ViewGroup.
 */
public class RecyclerView extends GridView {
    public ItemAnimator itemAnimator;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(GridLayoutManager layout) {
        setNumColumns(layout.spanCount);
    }

    public void setItemAnimator(ItemAnimator animator) {
        // Only stored; unlike AndroidX, no item animator ever runs here.
        itemAnimator = animator;
    }

    public abstract static class ItemAnimator {
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
            itemView.setTag(this);
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class Adapter extends BaseAdapter {
        /** The data observers, told when all rows, a range of rows, or removed rows change. */
        public final AdapterDataObservable mObservable = new AdapterDataObservable();

        public class AdapterDataObservable {
            public void notifyChanged() {
                notifyDataSetChanged();
            }

            /**
             * The range is ignored and the whole grid redraws, unlike AndroidX, which updates only
             * those rows.
             */
            public void notifyItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            public void notifyItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }
        }

        public abstract int getItemCount();

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        @Override
        public int getCount() {
            return getItemCount();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The view type is always 0, unlike AndroidX, which asks getItemViewType.
            ViewHolder holder = convertView == null
                    ? onCreateViewHolder(parent, 0) : (ViewHolder) convertView.getTag();
            holder.position = position;
            onBindViewHolder(holder, position);
            return holder.itemView;
        }
    }
}
