package unnamed;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.normeno.app.saas.pharmacist.R;

/**
 * The resend countdown of a send-code button.
 */
public class CountdownUtils {

    public static final int COUNT_SECONDS = 60;

    /**
     * Disables the view and counts 60 seconds down on it ("60s后重发" ... "1s后重发"), then enables
     * it again as "重新发送".
     */
    public static void startTime(Context context, TextView view) {
        view.setEnabled(false);
        new CountDownTimer(COUNT_SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                view.setText((millisUntilFinished + 999) / 1000 + "s后重发");
            }

            @Override
            public void onFinish() {
                view.setText(context.getString(R.string.text_send_again));
                view.setEnabled(true);
            }
        }.start();
    }
}
