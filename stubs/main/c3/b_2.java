// Stand-in for Material's MaterialAttributes (named c3.b_2 here): b(..) reads a boolean theme
// attribute, or gives the default when the theme lacks it.
package c3;

import android.content.Context;
import android.util.TypedValue;

public class b_2 {
    public static boolean b(Context context, int attr, boolean defaultValue) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true)
                && value.type == TypedValue.TYPE_INT_BOOLEAN) {
            return value.data != 0;
        }
        return defaultValue;
    }
}
