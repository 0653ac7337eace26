/*
 * Launches the floating menu service and closes itself every time. If that service is already
 * running, it just finishes. Otherwise it starts the service when overlays are allowed. If they
 * are not, it opens the system overlay settings page and lets onActivityResult start the service
 * once the user has granted the permission.
 */
package com.jallevio.garakuta.screenrecorder;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;

import java.util.List;

public class ActivityLaunch extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        //起動済みなら何もしない
        ActivityManager manager =
                (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if(manager != null) {
            // Integer.MAX_VALUE as the limit means every running service is checked. A match on
            // ServiceFloatingMenu's class name turns a second launch into a plain close.
            List<ActivityManager.RunningServiceInfo> runningService =
                    manager.getRunningServices(Integer.MAX_VALUE);
            for (ActivityManager.RunningServiceInfo serviceInfo : runningService) {
                if (ServiceFloatingMenu.class.getName().equals(serviceInfo.service.getClassName())) {
                    finish();
                    return;
                }
            }
        }

        MobileAds.initialize(getApplicationContext());

        //権限が要らないか、すでに許可済みならば、サービスを起動して終わる
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this)) {
            startService(new Intent(this, ServiceFloatingMenu.class)); // フローティングボタンを表示させる
            finish();
            return;
        }

        // Reached only while the overlay permission is missing, so this theme applies just while
        // the settings page is open.
        this.setTheme(R.style.AppTheme_Blue);

        //SYSTEM_ALERT_WINDOW権限　許可を求める
        if (!Settings.canDrawOverlays(this)) {
            Intent intent = new Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName()));
            // Request code 1000 must match the check in onActivityResult, which starts the service
            // or shows a toast and finishes either way.
            startActivityForResult(intent, 1000);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1000) {
            //権限取得できた場合、サービスを開始して終了する
            if (!(Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this))) {
                Toast.makeText(this, getString(R.string.message_allow_overlay), Toast.LENGTH_SHORT).show();
            } else {
                startService(new Intent(this, ServiceFloatingMenu.class)); // フローティングボタンを表示させる
            }
            finish();
            return;
        }
    }
}
