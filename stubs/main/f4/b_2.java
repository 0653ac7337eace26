// Stand-in for the recycler animators' AnimationAdapter (named f4.b_2 here): wraps an adapter,
// follows its changes, and animates each row as it is bound (only the first time when f is set),
// over c milliseconds with the interpolator d.
package f4;

import android.animation.Animator;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

public abstract class b_2 extends RecyclerView.Adapter {
    public final RecyclerView.Adapter adapter;
    public boolean f = true;
    public int c = 300;
    public Interpolator d = new LinearInterpolator();
    private int lastPosition = -1;

    public b_2(RecyclerView.Adapter adapter) {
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
        adapter.getView(position, holder.b, null);
        if (!f || position > lastPosition) {
            Animator animator = animator(holder.b);
            animator.setDuration(c);
            animator.setInterpolator(d);
            animator.start();
            lastPosition = position;
        }
    }
}
