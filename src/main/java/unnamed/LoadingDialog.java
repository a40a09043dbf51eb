/*
 * Wraps an Android Dialog that shows the loading layout on a transparent window, with a close icon
 * that cancels it; the cancel flag decides whether back press and outside taps also dismiss it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.normeno.app.saas.pharmacist.R;

public class LoadingDialog {
	public Dialog dialog;
	
	public LoadingDialog(Context context, Boolean cancel) {
		if (dialog == null) {
			dialog = new Dialog(context, R.style.style_msg_dialog);
			dialog.setContentView(R.layout.loadingdialog);
			ImageView image_close = dialog.findViewById(R.id.image_close);
			image_close.setOnClickListener(this::onCloseClicked);
			dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			dialog.setCanceledOnTouchOutside(cancel);
			dialog.setCancelable(cancel);
		}
	}

	private void onCloseClicked(View view) {
		dismiss();
	}

	public void dismiss() {
		if (dialog != null) {
			dialog.cancel();
		}
	}
	
	public boolean isShowing() {
		// Reports true only when the dialog is up and its owner activity exists and is not
		// finishing, so a dialog without an owner activity reads as not showing.
		if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() != null && !dialog.getOwnerActivity().isFinishing()) {
			return true;
		}
		return false;
	}
	
	public void show() {
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
	}
}
