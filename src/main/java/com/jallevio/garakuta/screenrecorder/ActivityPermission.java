/*
 * Asks the user once for screen capture consent and reports the outcome to the rest of the app as
 * an event. onCreate takes the request code from the intent, and onStart opens the system consent
 * screen. onActivityResult stores a MediaProjection in the recorder state shared through
 * ServiceFloatingMenu, registers that state's callback on it, sends an event and finishes.
 */
package com.jallevio.garakuta.screenrecorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.recorder.RecorderCore;

public class ActivityPermission extends Activity {

    /**
     * 録画権限を取得します。
     * */

    public int requestCode = 1;

    /** Set once consent is asked, so a return to this screen or its re-creation waits for that answer. */
    public boolean consentRequested;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On success, code 1 sends event 6 and code 2 sends event 11; both send event 7 when
        // consent is refused. Any other code only finishes.
        switch(requestCode){
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    RecorderCore recorderState = ServiceFloatingMenu.recorderState;
                    (recorderState.projection = recorderState.projectionManager.getMediaProjection(resultCode, data))
                            .registerCallback(recorderState.callback, null);
                    EventReceiver.sendEvent(ActivityPermission.this, 6L);
                } else {
                    // 権限を取得失敗。
                    EventReceiver.sendEvent(ActivityPermission.this, 7L);

                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    RecorderCore recorderState = ServiceFloatingMenu.recorderState;
                    (recorderState.projection = recorderState.projectionManager.getMediaProjection(resultCode, data))
                            .registerCallback(recorderState.callback, null);
                    EventReceiver.sendEvent(ActivityPermission.this, 11L);
                } else {
                    // 権限を取得失敗。
                    EventReceiver.sendEvent(ActivityPermission.this, 7L);
                }
                break;
            }
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Without this guard, each return to the foreground would open the consent screen again.
        if (consentRequested)
            return;
        consentRequested = true;
        RecorderCore recorderState = ServiceFloatingMenu.recorderState;
        startActivityForResult(recorderState.projectionManager.createScreenCaptureIntent(), requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved state means the consent screen was already opened before re-creation, so its
        // result is awaited instead of a new request.
        consentRequested = savedInstanceState != null;

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            int requestCode = extras.getInt("REQUEST_CODE");
            // A missing or zero REQUEST_CODE keeps the default of 1.
            if (requestCode != 0) {
                this.requestCode = requestCode;
            }
        }
    }
}
