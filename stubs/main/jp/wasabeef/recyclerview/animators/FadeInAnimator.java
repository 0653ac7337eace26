// Stand-in for the recycler animators' FadeInAnimator. The GridView stand-in redraws its rows on
// each change, so it holds no animation of its own.
package jp.wasabeef.recyclerview.animators;

import androidx.recyclerview.widget.RecyclerView;

public class FadeInAnimator extends RecyclerView.ItemAnimator {
}
