/*
 * Builds and shows a centered dialog that cannot be cancelled, with agreement text in which the
 * privacy-policy and service-agreement titles are drawn in the accent color and are tappable.
 * showDialog stores the context and listener in static fields, which the spans and getYellowSpan
 * read later. The confirm callback is read only when confirm is tapped, so it may be set before or
 * after showDialog. Confirm dismisses the dialog and runs the callback if one is set. Exit
 * dismisses the dialog, finishes every activity through AppManager and ends the process.
 */
package unnamed;

import me.goldze.mvvmhabit.base.AppManager;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.normeno.app.saas.pharmacist.R;

/**
 * <p>description：隐私政策，服务协议提示对话框
 * <p/>
 */
public class PrivacyAgreementDialog {

    /**
     * Shared static state. Each showDialog call overwrites it, so the spans always act on the most
     * recent listener; each dialog's buttons close that dialog.
     */
    public static AlertDialog dialog;
    /**
     * getYellowSpan reads this field, so showDialog has to assign it before it builds any spans.
     */
    public static Context context;
    public static AgreementClickListener clickListener;
    public static ConfirmCallback confirmCallback;


    public static AlertDialog getDialog() {
        return dialog;
    }

    public static ConfirmCallback getConfirmCallback() {
        return confirmCallback;
    }

    public static AgreementClickListener getClickListener() {
        return clickListener;
    }

    /**
     * Each call makes a new span, because setting the same span object on a second range moves it
     * instead of adding it again.
     */
    private static ForegroundColorSpan getYellowSpan() {
        return new ForegroundColorSpan(context.getResources().getColor(R.color.color_accent));
    }

    public static void setConfirmCallback(ConfirmCallback confirmCallback) {
        PrivacyAgreementDialog.confirmCallback = confirmCallback;
    }

    public static void showDialog(Context mContext, AgreementClickListener listener) {
        context = mContext;
        clickListener = listener;
        dialog = new AlertDialog.Builder(context, R.style.AgreementDialogTheme).create();
        final AlertDialog shown = dialog;
        View view = View.inflate(context, R.layout.dialog_privacy_agreement, null);
        TextView agreement = view.findViewById(R.id.tv_agreement);
        String content = context.getResources().getText(R.string.service_agreement).toString();
        String key = "《隐私政策》";
        // The string resource must contain both titles, and only the first occurrence of each is
        // used; if a title is absent, indexOf returns -1 and setSpan throws. For example, a
        // six-character title found at index 10 is styled over 10 to 16.
        int start = content.indexOf(key);
        String key2 = "《服务协议》";
        int start2 = content.indexOf(key2);
        SpannableStringBuilder span = new SpannableStringBuilder(content);
        span.setSpan(getYellowSpan(), start, start+key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(getYellowSpan(), start2, start2+key2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, touches never reach the ClickableSpan onClick methods.
        agreement.setMovementMethod(LinkMovementMethod.getInstance());
        span.setSpan(new PrivacySpan(), start, start+key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ServiceSpan(), start2, start2+key2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight stops the pressed link from being painted with a selection
        // background.
        agreement.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
        agreement.setText(span);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With both of these off, neither an outside touch nor back closes the dialog, so only the
        // two buttons can.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        // The content view is set after show, because show installs the dialog's own layout in the
        // window and would replace a view set earlier.
        window.setContentView(view);
        // 设置窗口的大小和透明度
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Assigning flags replaces every existing window flag with this one, which lets dimAmount
        // 0.5 darken the screen behind the dialog to half.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;
        window.setAttributes(params);

        // 确定
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shown.dismiss();
                // The callback is read at tap time, so a callback registered after showDialog
                // still runs.
                if (getConfirmCallback() != null) {
                    getConfirmCallback().onConfirm();
                }
            }
        });

        // 取消，退出程序
        view.findViewById(R.id.tv_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shown.dismiss();
                // Activities are finished before System.exit(0) ends the process.
                AppManager.getAppManager().finishAllActivity();
                System.exit(0);
            }
        });
    }

    /**
     * 服务协议点击
     */
    public static class ServiceSpan extends ClickableSpan {
        /**
         * The private constructor means only this class can create the span.
         */
        private ServiceSpan() {}

        @Override
        public void onClick(View view) {
            // The listener comes from the static field at tap time, so it is the one passed to the
            // latest showDialog; a null listener makes the tap throw NullPointerException.
            getClickListener().clickService();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super is not called, so the default link color and underline are never applied and
            // the ForegroundColorSpan accent color stays.
            ds.setUnderlineText(false);
        }
    }

    /**
     * 隐私政策点击
     */
    public static class PrivacySpan extends ClickableSpan {
        private PrivacySpan() {}

        @Override
        public void onClick(View view) {
            getClickListener().clickPrivacy();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }

    /**
     * 回调接口
     */
    public interface AgreementClickListener{
        /**
         * Called from the span taps, on the thread that dispatches the TextView touch events.
         */
        void clickService();
        void clickPrivacy();
    }

    public interface ConfirmCallback {
        void onConfirm();
    }

}
