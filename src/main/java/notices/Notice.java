/*
 * One library entry for the licences page, as rendered by NoticesDialog.HtmlRenderer.
 */
package notices;

import licenses.LicenseOptions;

/**
 * One library named in the licences dialog.
 */
public class Notice {
    public final String name;
    /**
     * An empty string means the page shows the name without a link.
     */
    public final String url;
    public final String copyright;
    public final LicenseOptions license;

    public Notice(String name, String url, String copyright, LicenseOptions license) {
        this.name = name;
        this.url = url;
        this.copyright = copyright;
        this.license = license;
    }
}
