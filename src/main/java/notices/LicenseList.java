/*
 * Holds the notices that the licences page lists, in display order.
 */
package notices;

import java.util.ArrayList;
import java.util.List;

public class LicenseList {
    /**
     * Starts empty; the renderer walks it in insertion order.
     */
    public final List<Notice> notices = new ArrayList<>();
}
