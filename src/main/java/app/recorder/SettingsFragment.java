/*
 * Settings screen with clickable rows that open pickers for resolution, bitrate, frame rate and
 * screenshot delay, plus a license notices dialog. Each picker gets a listener that stores the
 * chosen value and calls back into one of the show methods, which rewrite that row's label.
 * onResume refreshes every label from the stored preferences. The show methods need the root view,
 * which exists only between onCreateView and onDestroy.
 */
package app.recorder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.jallevio.garakuta.screenrecorder.R;

import dialogs.DialogDismissListener;
import dialogs.DialogShowListener;
import dialogs.DismissClickListener;
import dialogs.ExternalLinkChromeClient;
import dialogs.NoticesDialog;
import licenses.LicenseOptions;
import notices.LicenseList;
import notices.Notice;

public class SettingsFragment extends Fragment implements View.OnClickListener {
    /**
     * Set in onCreateView and cleared in onDestroy. The show methods read it without a null check.
     */
    public View rootView;

    @Override
    public void onClick(View v) {
        // The four list pickers share this variable. Only one case runs per click.
        picker.ListDialog dialog;
        switch (v.getId()) {
            // Builds the notice list, renders it to HTML and shows it in a WebView inside an
            // AlertDialog. The NoticesDialog object is handed to the show and dismiss listeners.
            case R.id.information_license: {
                LicenseList licenseList = new LicenseList();
                licenseList.notices.add(new Notice("Android-Material-Themes-Demo",
                        "https://code.example/material-themes-demo", "Copyright 2016 Alex Sample",
                        new LicenseOptions(0)));
                licenseList.notices.add(new Notice("Android Support Library", "", "The Android Open Source Project",
                        new LicenseOptions(0)));
                licenseList.notices.add(new Notice("LicensesDialog", "https://code.example/licenses-dialog",
                        "Copyright 2013-2017 Chris Example", new LicenseOptions(0)));
                licenseList.notices.add(new Notice("Android-RateThisApp", "https://code.example/rate-this-app",
                        "Copyright 2013-2017 Sam Placeholder", new LicenseOptions(0)));
                licenseList.notices.add(new Notice("Android Runtime Permission Library",
                        "https://code.example/android-permissions", "Copyright 2018 Robin Test",
                        new LicenseOptions(0)));
                Context activity = this.getLifecycleActivity();
                String title = activity.getString(R.string.notices_title);
                String close = activity.getString(R.string.notices_close);
                String html = NoticesDialog.HtmlRenderer.render(activity, licenseList, false, false,
                        activity.getString(R.string.notices_default_style));
                NoticesDialog noticesDialog = new NoticesDialog(activity, html, title, close, 0, 0, null);
                WebView webView = new WebView(activity);
                // With multiple windows supported, links that ask for a new window go to the
                // chrome client instead of loading in place.
                webView.getSettings().setSupportMultipleWindows(true);
                webView.setWebChromeClient(new ExternalLinkChromeClient(activity));
                webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                // The title and custom view are set directly on the builder's parameters.
                AlertController.AlertParams params = builder.P;
                params.mTitle = title;
                params.mView = webView;
                builder.setPositiveButton(close, DismissClickListener.INSTANCE);
                AlertDialog alertDialog = builder.create();
                alertDialog.setOnDismissListener(new DialogDismissListener(noticesDialog));
                alertDialog.setOnShowListener(new DialogShowListener(noticesDialog, alertDialog));
                alertDialog.show();
                break;
            }
            case R.id.video_resolution:
                dialog = new picker.ListDialog();
                dialog.title = getString(R.string.label_info_video_resolution);
                // The listener gets the tapped index, so the order of these items must match the
                // index handling in ResolutionClickListener.
                dialog.items = new String[]{
                        "1080p",
                        "720p",
                        "540p",
                        "480p",
                        "360p",
                        "240p"
                };
                dialog.listener = new ResolutionClickListener(SettingsFragment.this);
                dialog.show(this.getLifecycleActivity().getSupportFragmentManager(), "tag");
                break;
            case R.id.video_bitrate:
                dialog = new picker.ListDialog();
                dialog.title = getString(R.string.label_info_video_bitrate);
                // The order must match BitrateClickListener's index mapping, from the highest rate
                // to the lowest.
                dialog.items = new String[] {
                        "12 Mbps",
                        "8 Mbps",
                        "5 Mbps",
                        "4 Mbps",
                        "3 Mbps",
                        "2 Mbps",
                        "1.5 Mbps",
                        "1 Mbps"
                };
                dialog.listener = new BitrateClickListener(SettingsFragment.this);
                dialog.show(this.getLifecycleActivity().getSupportFragmentManager(), "tag");
                break;
            case R.id.video_frame_rate:
                dialog = new picker.ListDialog();
                dialog.title = getString(R.string.label_info_framerate);
                // The order must match FrameRateClickListener's index mapping.
                dialog.items = new String[] {
                        "60 fps",
                        "30 fps",
                        "25 fps",
                        "20 fps",
                        "15 fps"
                };
                dialog.listener = new FrameRateClickListener(SettingsFragment.this);
                dialog.show(this.getLifecycleActivity().getSupportFragmentManager(), "tag");
                break;
            case R.id.snapshot_delay:
                dialog = new picker.ListDialog();
                dialog.title = getString(R.string.label_info_delay);
                // The order matches DelayOptionListener's cases. For example, index 5, "1.25 sec",
                // stores 1250.
                dialog.items = new String[] {
                        "0 ms",
                        "250 ms",
                        "500 ms",
                        "750 ms",
                        "1 sec",
                        "1.25 sec",
                        "1.5 sec",
                        "2.0 sec"
                };
                dialog.listener = new DelayOptionListener(SettingsFragment.this);
                dialog.show(this.getLifecycleActivity().getSupportFragmentManager(), "tag");
                break;
        }
    }

    public void showVideoBitrate(int bitrate) {
        TextView text = rootView.findViewById(R.id.text_video_bitrate);
        // Bitrate is shown in units of 2^20 bits per second
        double bitratef = bitrate / (1024.0 * 1024.0);
        String mbps;
        // A whole number is shown without decimals. Anything else is rounded to one decimal.
        if (bitratef == (long) bitratef) {
            mbps = String.format("%d Mbps", (int) bitratef);
        } else {
            mbps = String.format("%1.1f Mbps", bitratef);
        }
        text.setText(mbps);
    }

    public void showDelay(int delay) {
        TextView text = rootView.findViewById(R.id.text_delay);
        String ms;
        // Values under 1000 stay in milliseconds. Larger values switch to seconds: 1000 shows "1
        // sec", 1250 shows "1.25 sec" and 1500 shows "1.50 sec", because fractions always get two
        // decimals.
        if (delay < 1000) {
            ms = String.format("%d ms", delay);
        } else {
            float fval = (float) delay / 1000.0f;
            if (fval == (long) fval) {
                ms = String.format("%d sec", (int) fval);
            } else {
                ms = String.format("%1.2f sec", fval);
            }
        }
        text.setText(ms);
    }

    public void showFrameRate(int rate) {
        TextView text = rootView.findViewById(R.id.text_fps);
        String fps = String.format("%d fps", rate);
        text.setText(fps);
    }

    /**
     * The number is shown as given with a "p" suffix, so 720 becomes "720p".
     */
    public void showResolution(int height) {
        TextView text = rootView.findViewById(R.id.text_resolution);
        String p = String.format("%dp", height);
        text.setText(p);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Not attached here, because the fragment manager adds the returned view to the container.
        rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        LinearLayout licenses = rootView.findViewById(R.id.information_license);
        licenses.setClickable(true);
        licenses.setOnClickListener(this);
        LinearLayout resolution = rootView.findViewById(R.id.video_resolution);
        resolution.setClickable(true);
        resolution.setOnClickListener(this);
        LinearLayout bitrate = rootView.findViewById(R.id.video_bitrate);
        bitrate.setClickable(true);
        bitrate.setOnClickListener(this);
        LinearLayout framerate = rootView.findViewById(R.id.video_frame_rate);
        framerate.setClickable(true);
        framerate.setOnClickListener(this);
        LinearLayout delay = rootView.findViewById(R.id.snapshot_delay);
        delay.setClickable(true);
        delay.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the view reference makes any later show call fail, so labels may only be
        // updated while the view exists.
        this.rootView = null;
    }

    @Override
    public void onResume() {
        // The labels are refreshed each time the fragment returns, so values changed elsewhere
        // appear without reopening the screen.
        super.onResume();
        showResolution(RecorderPrefs.getWidth(getContext()));
        showVideoBitrate(RecorderPrefs.getBitrate(getContext()));
        showFrameRate(RecorderPrefs.getFrameRate(getContext()));
        showDelay(RecorderPrefs.getScreenshotDelay(getContext()));
    }
}
