/*
 * Wraps a Dialog built from the dialog_tip layout with a transparent window background. The
 * constructor looks up the title, text and two button views and wires the button clicks, and the
 * setters change texts, visibility and listeners afterwards. Listeners live in fields that are
 * read only when a button is clicked, so they can be set before or after show().
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.normeno.app.saas.pharmacist.R;

/**
 * 提示Dialog: a title, a text and two buttons. Either button runs its listener, if one is set,
 * and closes the dialog.
 */
public class TipDialog {

    public Dialog dialog;
    public TextView titleView;
    public TextView contentView;
    public TextView leftBtn;
    public TextView rightBtn;
    public LeftClickListener leftClickListener;
    public RightClickListener rightClickListener;

    /**
     * cancelable controls both the back key and a touch outside.
     */
    public TipDialog(Context context, boolean cancelable) {
        dialog = new Dialog(context, R.style.style_msg_dialog);
        // The findViewById calls below search this layout, so it is set before any lookup.
        dialog.setContentView(R.layout.dialog_tip);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        titleView = dialog.findViewById(R.id.tv_tip_title);
        contentView = dialog.findViewById(R.id.tv_tip_content);
        leftBtn = dialog.findViewById(R.id.tv_tip_left);
        rightBtn = dialog.findViewById(R.id.tv_tip_right);

        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field is read at click time, so a listener set after construction, or even
                // after show, still takes effect; with none set the click only closes the dialog.
                if (leftClickListener != null) {
                    leftClickListener.onLeftBtnClick();
                }
                // The dialog closes after the listener has returned, so the listener runs while
                // the dialog is still showing.
                dismiss();
            }
        });
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rightClickListener != null) {
                    rightClickListener.onRightBtnClick();
                }
                dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setCancelable(cancelable);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setContentText(String content) {
        contentView.setText(content);
    }

    public void setLeftBtnText(String text) {
        leftBtn.setText(text);
    }

    public void setRightBtnText(String text) {
        rightBtn.setText(text);
    }

    public void setLeftBtnVisibility(boolean visible) {
        // GONE takes the button out of the layout instead of only hiding it, so the remaining
        // button can use the freed space, depending on the layout.
        leftBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setLeftBtnClickListener(LeftClickListener listener) {
        this.leftClickListener = listener;
    }

    public void setRightBtnClickListener(RightClickListener listener) {
        this.rightClickListener = listener;
    }

    public void show() {
        // A second call while the dialog is visible does nothing.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface LeftClickListener {
        void onLeftBtnClick();
    }

    public interface RightClickListener {
        void onRightBtnClick();
    }
}
