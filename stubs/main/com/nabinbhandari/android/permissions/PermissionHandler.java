// Stand-in for the runtime-permission library's PermissionHandler: onGranted() runs once every
// asked permission is granted.
package com.nabinbhandari.android.permissions;

public abstract class PermissionHandler {
    public final int requestCode;

    public PermissionHandler(int requestCode) {
        this.requestCode = requestCode;
    }

    public abstract void onGranted();
}
