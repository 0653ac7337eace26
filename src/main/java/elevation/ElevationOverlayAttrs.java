/*
 * Reads elevation overlay settings from the context's theme, along with the screen density, once
 * at construction. An unresolved boolean attribute gives false, and an unresolved colour gives 0.
 */
package elevation;

import android.content.Context;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;
import com.jallevio.garakuta.screenrecorder.R;

/**
 * Holder of theme attributes and display attributes for the elevation overlay.
 */
public class ElevationOverlayAttrs {
    public final boolean elevationOverlayEnabled;
    public final int elevationOverlayColor;
    public final int surfaceColor;

    // DisplayMetrics density
    public final float displayDensity;

    public ElevationOverlayAttrs(Context context) {
        elevationOverlayEnabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        elevationOverlayColor = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
        surfaceColor = MaterialColors.getColor(context, R.attr.colorSurface, 0);
        // Density is the display's scale from dp to pixels, for example 2.0 on a 320 dpi screen.
        displayDensity = context.getResources().getDisplayMetrics().density;
    }
}
