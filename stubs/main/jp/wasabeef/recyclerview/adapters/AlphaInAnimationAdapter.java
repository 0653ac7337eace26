// Stand-in for the recycler animators' AlphaInAnimationAdapter: rows fade in.
package jp.wasabeef.recyclerview.adapters;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class AlphaInAnimationAdapter extends AnimationAdapter {
    public AlphaInAnimationAdapter(RecyclerView.Adapter adapter) {
        super(adapter);
    }

    @Override
    protected Animator animator(View view) {
        // Starts fixed at 0; the library's start alpha is settable.
        return ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
    }
}
