/*
 * Wraps a styled Dialog with cancel and confirm buttons, built once in the constructor; confirm
 * runs the listener and then closes the dialog, and the cancelable flag controls both back-key and
 * outside-touch dismissal.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.normeno.app.saas.pharmacist.R;

/**
 * @Description: 确认取消一个控件的dialog
 */
public class CaFailDialog {
    // 用来保存弹起的一个弹窗对象
    public Dialog dialog;

    /**
     * Called when the confirm button is tapped, before the dialog is closed.
     */
    public interface ConfirmListener {
        void confirm();
    }


    public void show() {
        if (null != dialog) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    public void dismiss() {
        if (null != dialog) {
            dialog.cancel();
        }
    }

    public CaFailDialog(Context context, Boolean cancelable, final ConfirmListener listener) {
        if (null == dialog) {
            dialog = new Dialog(context, R.style.style_msg_dialog);
            dialog.setContentView(R.layout.dialog_ca_fail);


            // Clears the default window background so only the content layout is drawn.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            View cancel = dialog.findViewById(R.id.tv_dialog_cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

            View confirm = dialog.findViewById(R.id.tv_dialog_conform);
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // listener must be non-null; it runs first, while the dialog is still showing,
                    // and dismiss follows.
                    listener.confirm();
                    dismiss();
                }
            });

            dialog.setCanceledOnTouchOutside(cancelable);
            dialog.setCancelable(cancelable);
        }

    }
}
