// Stand-in for Material's TabLayout, on a framework LinearLayout: each child view from the layout
// is a Tab that selects itself when clicked; the listeners in selectedListeners hear which tab was
// selected, unselected or reselected. The first tab starts selected, unreported.
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Extends LinearLayout, where Material's TabLayout is a HorizontalScrollView.
 */
public class TabLayout extends LinearLayout {
    public final ArrayList<OnTabSelectedListener> selectedListeners = new ArrayList<>();
    private final ArrayList<Tab> tabs = new ArrayList<>();
    private Tab selected;

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public class Tab {
        public final int position;

        Tab(int position) {
            this.position = position;
        }

        public void select() {
            Tab previous = selected;
            if (previous == this) {
                for (OnTabSelectedListener listener : new ArrayList<>(selectedListeners)) {
                    listener.onTabReselected(this);
                }
                return;
            }
            selected = this;
            getChildAt(position).setSelected(true);
            if (previous != null) {
                getChildAt(previous.position).setSelected(false);
                for (OnTabSelectedListener listener : new ArrayList<>(selectedListeners)) {
                    listener.onTabUnselected(previous);
                }
            }
            // Listeners run in the order added; Material's TabLayout calls them newest first.
            for (OnTabSelectedListener listener : new ArrayList<>(selectedListeners)) {
                listener.onTabSelected(this);
            }
        }
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final Tab tab = new Tab(i);
            tabs.add(tab);
            // Any child becomes a tab; Material's TabLayout accepts only TabItem children.
            getChildAt(i).setOnClickListener(v -> tab.select());
        }
        if (!tabs.isEmpty()) {
            selected = tabs.get(0);
            getChildAt(0).setSelected(true);
        }
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public int getSelectedTabPosition() {
        return selected == null ? -1 : selected.position;
    }
}
