package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.normeno.app.saas.pharmacist.R;

/**
 * 短信验证码Dialog for the CA certification: the phone, the code input and a send-code button.
 * Confirm hands the code to the listener and leaves the dialog open; the listener's side closes
 * it once the code is accepted.
 */
public class CheckCodeDialog {

    /**
     * The dialog on screen. A new showDialog call closes the one before.
     */
    public static Dialog dialog;

    /**
     * Hands the send-code view to getCodeView at once, so the caller can run the resend countdown
     * on it; tapping it asks for a new code through getCode.
     */
    public static void showDialog(Context context, String phone, CheckCodeListener listener) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        Dialog codeDialog = new Dialog(context, R.style.style_msg_dialog);
        dialog = codeDialog;
        codeDialog.setContentView(R.layout.dialog_check_code);
        codeDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        codeDialog.setCanceledOnTouchOutside(false);

        TextView phoneView = codeDialog.findViewById(R.id.tv_check_code_phone);
        EditText codeEdit = codeDialog.findViewById(R.id.et_check_code);
        TextView getCodeView = codeDialog.findViewById(R.id.tv_get_code);
        phoneView.setText("验证码将发送至：" + phone);

        getCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.getCode(getCodeView);
            }
        });
        codeDialog.findViewById(R.id.tv_check_code_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                codeDialog.dismiss();
            }
        });
        codeDialog.findViewById(R.id.tv_check_code_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.confirm(codeEdit.getText().toString().trim());
            }
        });
        listener.getCodeView(getCodeView);
        codeDialog.show();
    }

    public interface CheckCodeListener {
        void confirm(String code);

        void getCode(TextView view);

        void getCodeView(TextView view);
    }
}
