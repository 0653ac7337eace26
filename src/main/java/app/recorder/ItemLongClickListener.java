/*
 * Long-press handler for a list row that switches the owning list fragment into edit mode, where
 * taps toggle selection.
 */
package app.recorder;

import android.view.View;

public class ItemLongClickListener implements  View.OnLongClickListener {
    public final RecordedAdapter adapter;

    @Override
    public boolean onLongClick(View view) {
        if (adapter.selectionListener != null)
            ((RecordedListFragment)adapter.selectionListener).enterEditMode();
        // Returning true consumes the long press, so the view does not also deliver a normal
        // click.
        return true;
    }

    public ItemLongClickListener(RecordedAdapter adapter, int index)
    {
        this.adapter = adapter;
    }
}
