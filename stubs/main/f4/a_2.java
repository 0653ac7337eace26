// Stand-in for the recycler animators' AlphaInAnimationAdapter (named f4.a_2 here): rows fade in.
package f4;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class a_2 extends b_2 {
    public a_2(RecyclerView.Adapter adapter) {
        super(adapter);
    }

    @Override
    protected Animator animator(View view) {
        return ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
    }
}
