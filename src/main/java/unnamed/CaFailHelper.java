package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * The last step of a failed CA certification: offers the customer-service number and opens the
 * dialer with it (ACTION_DIAL needs no call permission).
 */
public class CaFailHelper {

    public static void showDialog(Activity activity, String phone) {
        new AlertDialog.Builder(activity)
                .setTitle("联系客服")
                .setMessage("客服电话：" + phone)
                .setNegativeButton("取消", null)
                .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + phone));
                        activity.startActivity(intent);
                    }
                })
                .show();
    }
}
