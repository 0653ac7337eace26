// Stand-in for the recycler animators' AnimationAdapter: wraps an adapter, follows its changes,
// and animates each row as it is bound (only the first time when isFirstOnly is set), over
// duration milliseconds with the interpolator.
package jp.wasabeef.recyclerview.adapters;

import android.animation.Animator;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AnimationAdapter extends RecyclerView.Adapter {
    public final RecyclerView.Adapter adapter;
    public boolean isFirstOnly = true;
    public int duration = 300;
    public Interpolator interpolator = new LinearInterpolator();
    private int lastPosition = -1;

    public AnimationAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    protected abstract Animator animator(View view);

    @Override
    public int getItemCount() {
        return adapter.getItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        adapter.getView(position, holder.itemView, null);
        // A row that is not animated keeps whatever alpha it has; the library resets the view when
        // it skips the animation.
        if (!isFirstOnly || position > lastPosition) {
            Animator animator = animator(holder.itemView);
            animator.setDuration(duration);
            animator.setInterpolator(interpolator);
            animator.start();
            lastPosition = position;
        }
    }
}
