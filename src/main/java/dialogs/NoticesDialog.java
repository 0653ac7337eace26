/*
 * Holds what the licences dialog needs while it is shown, and renders the notices list as one HTML
 * page.
 */
package dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import notices.LicenseList;
import notices.Notice;

/**
 * The licences dialog's content and its owner while it is shown.
 */
public class NoticesDialog implements DialogHost {
    public final Context context;
    public final String html;
    public final String title;
    public final String close;
    public final int themeResId;
    public final int dividerColor;
    /**
     * Called when the dialog goes away.
     */
    public final DialogInterface.OnDismissListener onDismissListener;

    public NoticesDialog(Context context, String html, String title, String close, int themeResId,
                         int dividerColor, DialogInterface.OnDismissListener onDismissListener) {
        this.context = context;
        this.html = html;
        this.title = title;
        this.close = close;
        this.themeResId = themeResId;
        this.dividerColor = dividerColor;
        this.onDismissListener = onDismissListener;
    }

    /**
     * Builds the notices page: for each notice its name, link, copyright and licence summary.
     */
    public static class HtmlRenderer {
        public static String render(Context context, LicenseList licenses, boolean showFullLicenseText,
                                    boolean includeOwnLicense, String style) {
            StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><style type=\"text/css\">")
                    .append(style).append("</style></head><body><ul>");
            for (Notice notice : licenses.notices) {
                // Every value from a notice is HTML-encoded, so characters such as < or & in a
                // name show as text.
                html.append("<li>&nbsp;").append(TextUtils.htmlEncode(notice.name));
                // An empty url means no link; only the name is shown.
                if (!notice.url.isEmpty()) {
                    String url = TextUtils.htmlEncode(notice.url);
                    html.append(" (<a href=\"").append(url).append("\" target=\"_blank\">")
                            .append(url).append("</a>)");
                }
                html.append("</li><pre>").append(TextUtils.htmlEncode(notice.copyright)).append("<br/><br/>")
                        .append(TextUtils.htmlEncode(notice.license.summary)).append("</pre>");
            }
            return html.append("</ul></body></html>").toString();
        }
    }
}
