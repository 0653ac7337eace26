/*
 * Holds the shared date-time format and the extension helper used for file names.
 */
package util;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateFormats {
    /**
     * Formats in the device's locale as year/month/day and 24-hour time.
     */
    public static final SimpleDateFormat dateTime =
            new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());

    /**
     * The file name's extension with its dot (".mp4", ".png"), or "" when it has none.
     */
    public static String getExtension(String path) {
        // Looks only at the last path segment, so a dot in a folder name is ignored: "/a.b/clip"
        // gives "".
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        // The last dot wins: "x.tar.gz" gives ".gz", and ".hidden" returns the whole name.
        return dot < 0 ? "" : name.substring(dot);
    }
}
