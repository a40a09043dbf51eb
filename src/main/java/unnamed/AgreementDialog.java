/*
 * Builds a confirmation dialog with a transparent background, an agreement checkbox and three
 * actions. Two of those actions are reported to the caller through AgreementCallback. The
 * constructor inflates the layout and wires the click listeners, and show() and dismiss() then act
 * on the single Dialog held in the public field. Cancel closes the dialog, the agreement link
 * calls toAgreement, and confirm depends on the checkbox. Neither callback closes the dialog, so
 * the caller decides when to call dismiss().
 */
package unnamed;

import me.goldze.mvvmhabit.utils.ToastUtils;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.normeno.app.saas.pharmacist.R;

public class AgreementDialog {

    public Dialog dialog;

    public AgreementDialog(Context context, Boolean isCancelable, AgreementCallback callback) {
        if (dialog == null) {
            dialog = new Dialog(context, R.style.style_msg_dialog);
            dialog.setContentView(R.layout.agreement_dialog);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            CheckBox cb_check = dialog.findViewById(R.id.cb_check);
            dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            dialog.findViewById(R.id.tv_to_agreement).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.toAgreement();
                }
            });
            dialog.findViewById(R.id.tv_conform).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // confirm fires only when the box is checked. Otherwise a toast asks the user
                    // to agree.
                    if (cb_check.isChecked()) {
                        callback.confirm();
                    } else {
                        ToastUtils.showShort("请同意免密签名协议");
                    }
                }
            });
            // The same flag controls both back-key cancellation and tapping outside the window,
            // and a null Boolean would throw when unboxed here.
            dialog.setCanceledOnTouchOutside(isCancelable);
            dialog.setCancelable(isCancelable);
        }
    }

    public void dismiss() {
        // Uses cancel(), so the dialog goes through Android's cancel path rather than a plain
        // dismiss.
        if (dialog != null) dialog.cancel();
    }

    public void show() {
        // The isShowing check means a repeated show() call does nothing while the dialog is
        // already on screen.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public interface AgreementCallback {

        void toAgreement();

        void confirm();

    }

}
