package unnamed;

/**
 * Closes the app's static dialog: the SMS-code dialog that CheckCodeDialog.showDialog has open,
 * once its code is accepted.
 */
public class DialogHelper {

    public static void dismissDialog() {
        if (CheckCodeDialog.dialog != null && CheckCodeDialog.dialog.isShowing()) {
            CheckCodeDialog.dialog.dismiss();
        }
    }
}
