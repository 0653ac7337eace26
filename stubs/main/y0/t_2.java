// Stand-in for Material's MaterialColors (named y0.t_2 here): d(..) reads a colour theme
// attribute, or gives the default when the theme lacks it.
package y0;

import android.content.Context;
import android.util.TypedValue;

public class t_2 {
    public static int d(Context context, int attr, int defaultValue) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return defaultValue;
        }
        return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
    }
}
