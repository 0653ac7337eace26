package elevation;

import android.content.Context;

import c3.b_2;

import com.jallevio.garakuta.screenrecorder.R;

import y0.t_2;

/**
 * Holder of theme attributes and display attributes for the elevation overlay.
 */
public class ElevationOverlayAttrs {
    public final boolean elevationOverlayEnabled;
    public final int elevationOverlayColor;
    public final int surfaceColor;

    // DisplayMetrics density
    public final float displayDensity;

    /**
     * The three theme values and the density are read once here, so the object keeps the
     * configuration in effect when it was built.
     */
    public ElevationOverlayAttrs(Context context) {
        elevationOverlayEnabled = b_2.b(context, R.attr.elevationOverlayEnabled, false);
        elevationOverlayColor = t_2.d(context, R.attr.elevationOverlayColor, 0);
        surfaceColor = t_2.d(context, R.attr.colorSurface, 0);
        displayDensity = context.getResources().getDisplayMetrics().density;
    }
}
