// Stand-in for the recycler animators' item animator (named g4.e_2 here). The GridView stand-in
// redraws its rows on each change, so it holds no animation of its own.
package g4;

import androidx.recyclerview.widget.RecyclerView;

public class e_2 extends RecyclerView.ItemAnimator {
}
