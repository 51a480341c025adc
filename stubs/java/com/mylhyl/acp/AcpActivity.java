// Stand-in for Acp's request screen: a window-less Activity that asks for the missing permissions
// and hands the answer back to Acp. Manifest: <activity android:name="com.mylhyl.acp.AcpActivity"
// android:theme="@android:style/Theme.Translucent.NoTitleBar" />
package com.mylhyl.acp;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

public class AcpActivity extends Activity {
    static final String EXTRA_PERMISSIONS = "permissions";
    private static final int REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
            ActivityCompat.requestPermissions(this, permissions, REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST) {
            Acp.getInstance(this).answered(getIntent().getStringArrayExtra(EXTRA_PERMISSIONS));
            finish();
        }
    }
}
