/*
 * Wraps an Android Dialog with a close button, clickable content text and a confirm button, and
 * routes their clicks to a ConfirmListener. The constructor builds and configures the dialog. The
 * setters then change the title, button text and HTML content, and show displays the dialog only
 * when it is not already visible. Closing goes through cancel, so any cancel listener on the
 * dialog also fires.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.normeno.app.saas.pharmacist.R;

/**
 * 确认Dialog
 */

public class ConfirmDialog {

    public Dialog dialog;

    public ConfirmDialog(Context context, Boolean cancelAble,
                         final ConfirmListener listener) {
        if (null == dialog) {
            // The field is always null here because this runs in the constructor, so the dialog is
            // always built.
            dialog = new Dialog(context, R.style.XDialg);
            dialog.setContentView(R.layout.dialog_comfirm);
            dialog.getWindow().setBackgroundDrawableResource(
                    android.R.color.transparent);

            dialog.findViewById(R.id.ib_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

            // Tapping the content asks the listener to copy and leaves the dialog open.
            dialog.findViewById(R.id.tv_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.copyToClipboard();
                }
            });

            dialog.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // confirm runs before the dialog is closed.
                    listener.confirm();
                    dismiss();
                }
            });

            // One flag covers both outside taps and the back key; cancelAble must be non-null
            // because it is unboxed here.
            dialog.setCanceledOnTouchOutside(cancelAble);
            dialog.setCancelable(cancelAble);
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.cancel();
        }
    }

    public interface ConfirmListener {
        void confirm();

        void copyToClipboard();
    }

    public void setTitle(String title) {
        if (dialog != null) {
            TextView titleView = dialog.findViewById(R.id.tv_title);
            titleView.setText(title);
        }
    }

    public void setBtnString(String str) {
        if (dialog != null) {
            TextView btnView = dialog.findViewById(R.id.btn_confirm);
            btnView.setText(str);
        }
    }

    public void setContent(String content) {
        if (dialog != null) {
            TextView contentView = dialog.findViewById(R.id.tv_content);
            // The string is parsed as HTML, so markup in it is rendered rather than shown as text.
            contentView.setText(Html.fromHtml(content));
        }
    }

    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }
}
