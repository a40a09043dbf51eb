package cn.org.bjca.sdk.core.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

/** Stands in for the BJCA SDK's permission screen: asks for the permissions and answers the request with 0 (granted) or 1 (refused). */
public class PermissionActivity extends Activity {
    public static void start(Activity activity, int requestCode, String[] permissions) {
        activity.startActivityForResult(new Intent(activity, PermissionActivity.class).putExtra("permissions", permissions), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra("permissions"), 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        int refused = 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                refused = 1;
            }
        }
        setResult(refused);
        finish();
    }
}
