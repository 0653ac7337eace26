// Stand-in for AndroidX's GridLayoutManager: the column count that RecyclerView gives its GridView.
package androidx.recyclerview.widget;

import android.content.Context;

/**
 * Only holds the column count.
 */
public class GridLayoutManager {
    public final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        this.spanCount = spanCount;
    }
}
