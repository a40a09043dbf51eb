/*
 * Both one-argument methods pass the message straight to ToastUtils.showShort. The two-argument
 * showToast builds its own view on the application context instead: white centered text with the
 * icon above it, on a rounded, partly transparent black background, shown short in the middle of
 * the screen.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * Short toasts (the framework's ToastUtils); showToast with an icon shows it above the text.
 */
public class ToastHelper {

    public static void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    public static void showShort(String msg) {
        ToastUtils.showShort(msg);
    }

    public static void showToast(String msg, int iconRes) {
        Context context = AppContext.getContext();
        // All spacing comes from this one value: full padding, half as the icon gap and half as
        // the corner radius; if dp2px gives 32, the gap and the radius are both 16.
        int padding = DensityUtils.dp2px(context, 16);
        TextView textView = new TextView(context);
        textView.setText(msg);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(padding, padding, padding, padding);
        textView.setCompoundDrawablePadding(padding / 2);
        // Only the top slot gets iconRes; 0 in the other slots means no drawable there.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        GradientDrawable background = new GradientDrawable();
        // ARGB with alpha 0xCC, so the black is partly see-through.
        background.setColor(0xCC000000);
        background.setCornerRadius(padding / 2f);
        textView.setBackground(background);

        Toast toast = new Toast(context);
        toast.setView(textView);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
