/*
 * Sends links a page tries to open in a new window to another app, using the URL found under the
 * last touch.
 */
package dialogs;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 新しいウィンドウで開かれるリンクを外部アプリで開く。
 */
public final class ExternalLinkChromeClient extends WebChromeClient {

    public final Context context;

    public ExternalLinkChromeClient(Context context) {
        this.context = context;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        final WebView.HitTestResult result = view.getHitTestResult();
        // For a touched link, the hit test extra holds its URL; with no URL, nothing is opened.
        final String href = result.getExtra();
        if (href != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(href));
            try {
                this.context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No installed app opens this link's scheme, so the link does nothing.
            }
        }
        // Returning false tells WebView that no window was created, so resultMsg is never sent.
        return false;
    }
}
