package unnamed;

import android.app.Activity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The call sheet of the home screen; its caller sets the content view.
 */
public class CallBottomSheetDialog extends BottomSheetDialog {

    public CallBottomSheetDialog(Activity activity) {
        super(activity);
    }
}
