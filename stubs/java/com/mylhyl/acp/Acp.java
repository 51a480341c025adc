// Stand-in for Acp (com.mylhyl.acp), runtime permission requests: permissions already held give
// onGranted() at once; missing ones are asked for through ActivityCompat.requestPermissions from the
// small AcpActivity, whose result gives onGranted() or onDenied(the refused ones).
package com.mylhyl.acp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class Acp {
    private static Acp instance;
    private final Context context;
    private AcpListener pending;

    private Acp(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized Acp getInstance(Context context) {
        if (instance == null) {
            instance = new Acp(context);
        }
        return instance;
    }

    public void request(AcpOptions options, AcpListener listener) {
        List<String> missing = missing(options.getPermissions());
        if (missing.isEmpty()) {
            listener.onGranted();
            return;
        }
        pending = listener;
        Intent intent = new Intent(context, AcpActivity.class);
        intent.putExtra(AcpActivity.EXTRA_PERMISSIONS, missing.toArray(new String[0]));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    List<String> missing(String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    /** Called by AcpActivity once the user has answered. */
    void answered(String[] asked) {
        AcpListener listener = pending;
        pending = null;
        if (listener == null) {
            return;
        }
        List<String> denied = missing(asked);
        if (denied.isEmpty()) {
            listener.onGranted();
        } else {
            listener.onDenied(denied);
        }
    }
}
