// Stand-in for the runtime-permission library's Permissions.check (named a_2.a here): when all
// permissions are granted the handler's g() runs; otherwise the activity asks for them at run time.
package com.nabinbhandari.android.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    public static void a(Context context, String[] permissions, String rationale, Object options,
                         p.c_2 handler) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (e0.a_2.a(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            handler.g();
        } else if (context instanceof Activity) {
            ((Activity) context).requestPermissions(missing.toArray(new String[0]), handler.requestCode);
        }
    }
}
