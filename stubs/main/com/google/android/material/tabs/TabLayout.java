// Stand-in for Material's TabLayout, on a framework LinearLayout: each child view from the layout
// is a tab (f_2) that selects itself when clicked; the listeners (d_2) in H hear k (selected),
// f (unselected) and i (reselected). The first tab starts selected, unreported.
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class TabLayout extends LinearLayout {
    public final ArrayList<d_2> H = new ArrayList<>();
    private final ArrayList<f_2> tabs = new ArrayList<>();
    private f_2 selected;

    public interface d_2 {
        void k(f_2 tab);

        void f(f_2 tab);

        void i(f_2 tab);
    }

    public class f_2 {
        public final int d;

        f_2(int position) {
            d = position;
        }

        public void a() {
            f_2 previous = selected;
            if (previous == this) {
                for (d_2 listener : new ArrayList<>(H)) listener.i(this);
                return;
            }
            selected = this;
            getChildAt(d).setSelected(true);
            if (previous != null) {
                getChildAt(previous.d).setSelected(false);
                for (d_2 listener : new ArrayList<>(H)) listener.f(previous);
            }
            for (d_2 listener : new ArrayList<>(H)) listener.k(this);
        }
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final f_2 tab = new f_2(i);
            tabs.add(tab);
            getChildAt(i).setOnClickListener(v -> tab.a());
        }
        if (!tabs.isEmpty()) {
            selected = tabs.get(0);
            getChildAt(0).setSelected(true);
        }
    }

    public f_2 g(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public int getSelectedTabPosition() {
        return selected == null ? -1 : selected.d;
    }
}
