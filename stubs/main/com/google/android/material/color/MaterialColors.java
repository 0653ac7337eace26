// Stand-in for Material's MaterialColors: getColor(..) reads a colour theme attribute, or gives the
// default when the theme lacks it.
package com.google.android.material.color;

import android.content.Context;
import android.util.TypedValue;

public class MaterialColors {
    public static int getColor(Context context, int attr, int defaultValue) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return defaultValue;
        }
        return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
    }
}
