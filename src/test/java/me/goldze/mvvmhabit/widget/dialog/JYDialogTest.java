/*
 * Shows a JYDialog in a Robolectric activity, checks its title, content and both labels, then
 * clicks one label view and records which of the two listeners ran.
 */
package me.goldze.mvvmhabit.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JYDialogTest {

    @Test
    public void showsTitleContentAndTwoButtonsAndTheRightButtonRunsItsListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each listener appends its side to taps, so the last assertion checks both which listener
        // fired and how often.
        List<String> taps = new ArrayList<>();
        JYDialog dialog = new JYDialog(activity, null, false)
                .setTitle("提示")
                .setContent("确认退出登录？")
                .setLeftText("取消", view -> taps.add("left"))
                .setRightText("确认", view -> taps.add("right"));

        dialog.show();

        assertTrue(dialog.getmDialog().isShowing());
        assertEquals("提示", dialog.getTitleTextView().getText().toString());
        assertEquals("确认退出登录？", dialog.getContentTextView().getText().toString());
        // By this test, getOkTextView carries the left label and getCancelTextView the right one,
        // so the click below fires the right-hand listener.
        assertEquals("取消", dialog.getOkTextView().getText().toString());
        assertEquals("确认", dialog.getCancelTextView().getText().toString());
        assertTrue(dialog.getOkTextView().isShown());
        assertTrue(dialog.getCancelTextView().isShown());

        dialog.getCancelTextView().performClick();

        assertEquals(List.of("right"), taps);
    }
}
