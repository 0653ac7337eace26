/*
 * Names the app's colour themes, each carrying the style resource it applies.
 */
package theme;

import com.jallevio.garakuta.screenrecorder.R;

import java.io.Serializable;
import java.util.List;

/**
 * One of the app's colour themes, passed between screens and saved by its style id.
 */
public class ThemeOption implements Serializable {
    /**
     * Nine shared instances, one per theme style.
     */
    public static final ThemeOption THEME_1 = new ThemeOption(R.style.AppTheme_Red);
    public static final ThemeOption THEME_2 = new ThemeOption(R.style.AppTheme_Pink);
    public static final ThemeOption THEME_3 = new ThemeOption(R.style.AppTheme_Purple);
    public static final ThemeOption THEME_4 = new ThemeOption(R.style.AppTheme_Indigo);
    public static final ThemeOption THEME_5 = new ThemeOption(R.style.AppTheme_Teal);
    public static final ThemeOption THEME_6 = new ThemeOption(R.style.AppTheme_Blue);
    public static final ThemeOption THEME_7 = new ThemeOption(R.style.AppTheme_Green);
    public static final ThemeOption THEME_8 = new ThemeOption(R.style.AppTheme_Orange);
    public static final ThemeOption THEME_9 = new ThemeOption(R.style.AppTheme_Dark);

    /** Filled once by ActivityMain. */
    public static List<ThemeOption> ALL_THEMES;

    /**
     * The value that is saved; screens apply this style resource.
     */
    public final int styleResId;

    public ThemeOption(int styleResId) {
        this.styleResId = styleResId;
    }
}
