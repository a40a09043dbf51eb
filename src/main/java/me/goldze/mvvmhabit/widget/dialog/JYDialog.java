/*
 * Builds and configures a centred DialogPlus dialog with a header layout (a title and a second
 * content text) and a footer layout (a left OK button and a right cancel button). Each constructor
 * creates the dialog through a builder, then applies colours from one static JYDialogSetting
 * shared by all instances, so changing that setting affects only dialogs built afterwards. The
 * fluent setters look up header or footer views by id on the live dialog and return this for
 * chaining. dismiss drops the dialog, so setters and getters must be used before it, and show
 * after dismiss does nothing.
 */
package me.goldze.mvvmhabit.widget.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import me.goldze.mvvmhabit.R;
import me.goldze.mvvmhabit.widget.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;

public class JYDialog {

    private Context mContext;
    /**
     * Null after dismiss; every view accessor dereferences it.
     */
    private DialogPlus mDialog;
    /**
     * The builder that produced mDialog; replacing it through setBuilder does not rebuild mDialog.
     */
    private DialogPlus.Builder builder;

    /**
     * Process-wide and created lazily; its colours are applied to each dialog only during
     * construction.
     */
    private static JYDialogSetting setting;

    /**
     * Creates the shared setting on first use; later calls return the same object, which callers
     * can change to recolour dialogs built afterwards.
     */
    public static JYDialogSetting getSetting() {
        if (setting == null){
            setting = new JYDialogSetting();
        }
        return setting;
    }

    public void setBuilder(DialogPlus.Builder builder) {
        this.builder = builder;
    }

    public DialogPlus.Builder getBuilder() {
        return builder;
    }





    public JYDialog(Context context, BaseAdapter baseAdapter, boolean canAbleCancel) {
        this(context, baseAdapter, canAbleCancel, null);
    }


    public JYDialog(Context context, BaseAdapter baseAdapter, boolean canAbleCancel, OnDismissListener listener) {

        this.mContext = context;
        // The content holder is an empty centred TextView; the visible message text goes to the
        // header's dialog_second_content view instead.
        TextView textView = new TextView(context);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setGravity(Gravity.CENTER);
        ViewHolder holder = new ViewHolder(textView);
        builder = new DialogPlus.Builder(context);
        mDialog = builder
                .setGravity(DialogPlus.Gravity.CENTER)
                .setContentHolder(holder)
                .setHeader(R.layout.dialog_plus_header)
                .setCancelable(canAbleCancel)
                .setFooter(R.layout.dialog_plus_footer)
                .setOnDismissListener(listener)
                .create();
        // Colours are applied after create() because they are set on header and footer views
        // reached through mDialog.
        setJYDialogSetting(getSetting());

    }

    /**
     * Uses the caller's content view instead of the empty TextView and sets no dismiss listener.
     */
    public JYDialog(Context context, BaseAdapter baseAdapter, View mContentView, boolean canAbleCancel) {

        this.mContext = context;
        ViewHolder holder = new ViewHolder(mContentView);
        builder = new DialogPlus.Builder(context);
        mDialog = builder
                .setGravity(DialogPlus.Gravity.CENTER)
                .setContentHolder(holder)
                .setHeader(R.layout.dialog_plus_header)
                .setCancelable(canAbleCancel)
                .setFooter(R.layout.dialog_plus_footer)
                .create();
        setJYDialogSetting(getSetting());
    }

    public JYDialog(Context context, BaseAdapter baseAdapter, View mContentView, boolean canAbleCancel, DialogPlus.Builder builder) {

        this.mContext = context;
        ViewHolder holder = new ViewHolder(mContentView);
        this.builder = builder;
        // Continues the caller's builder chain instead of a new one and adds a top weight of 0.6;
        // that builder is what getBuilder returns.
        mDialog = this.builder
                .setGravity(DialogPlus.Gravity.CENTER)
                .setContentHolder(holder)
                .setHeader(R.layout.dialog_plus_header)
                .setCancelable(canAbleCancel)
                .setFooter(R.layout.dialog_plus_footer)
                .setTopWeight(new Float(0.6))
                .create();
        setJYDialogSetting(getSetting());
    }


    public JYDialog(Context context, BaseAdapter baseAdapter, boolean canAbleCancel, boolean ableLateralLayout) {

        this.mContext = context;
        TextView textView = new TextView(context);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setGravity(Gravity.CENTER);
        ViewHolder holder = new ViewHolder(textView);
        this.builder = new DialogPlus.Builder(context);
        // ableLateralLayout adds left and right margins of 300; otherwise this matches the first
        // constructor without a dismiss listener.
        if (ableLateralLayout) {
            mDialog = builder
                    .setMargins(300, 0, 300, 0)
                    .setGravity(DialogPlus.Gravity.CENTER)
                    .setContentHolder(holder)
                    .setHeader(R.layout.dialog_plus_header)
                    .setCancelable(canAbleCancel)
                    .setFooter(R.layout.dialog_plus_footer)
                    .create();
        } else {
            mDialog = builder
                    .setGravity(DialogPlus.Gravity.CENTER)
                    .setContentHolder(holder)
                    .setHeader(R.layout.dialog_plus_header)
                    .setCancelable(canAbleCancel)
                    .setFooter(R.layout.dialog_plus_footer)
                    .create();
        }
        setJYDialogSetting(getSetting());
    }

    private void setJYDialogSetting(JYDialogSetting jySetting){
        Resources resources = mContext.getResources();
        // -1 keeps the layout's own colour; any other id must name a colour resource, or
        // getColorStateList throws Resources.NotFoundException. The bottom colour goes to both
        // footer buttons.
        if (jySetting.titleTextColorResId != -1){
            ColorStateList csl = resources.getColorStateList(jySetting.titleTextColorResId);
            if (csl != null){
                getTitleTextView().setTextColor(csl);
            }
        }
        if (jySetting.contentTextColorResId != -1){
            ColorStateList csl = resources.getColorStateList(jySetting.contentTextColorResId);
            if (csl != null){
                getContentTextView().setTextColor(csl);
            }
        }
        if (jySetting.bottomBtnTextColorResId != -1){
            ColorStateList csl = resources.getColorStateList(jySetting.bottomBtnTextColorResId);
            if (csl != null){
                getOkTextView().setTextColor(csl);
                getCancelTextView().setTextColor(csl);
            }
        }

    }

    public void show() {
        // Does nothing once dismiss has run.
        if (mDialog != null)
            mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null)
            mDialog.dismiss();
        // Clearing the reference makes repeated dismiss calls and later show calls do nothing.
        mDialog = null;
    }

    public TextView getTitleTextView() {
        return (TextView) mDialog.getHeaderView().findViewById(R.id.dialog_title);
    }

    public TextView getContentTextView() {
        return (TextView) mDialog.getHeaderView().findViewById(R.id.dialog_second_content);
    }


    /**
     * The left footer button serves as OK and the right as cancel, as these two getters map them.
     */
    public Button getOkTextView() {
        return (Button) mDialog.getFooterView().findViewById(R.id.footer_left_button);
    }

    public Button getCancelTextView() {
        return (Button) mDialog.getFooterView().findViewById(R.id.footer_right_button);
    }

    public DialogPlus getmDialog() {
        return mDialog;
    }

    /**
     * 设置标题内容
     */
    public JYDialog setTitle(CharSequence title) {
        ((TextView) mDialog.getHeaderView().findViewById(R.id.dialog_title)).setText(title);
        return this;
    }

    /**
     * 设置标题背景
     */
    public JYDialog setTitleBackground(int resId) {
        TextView textView = (TextView) mDialog.getHeaderView().findViewById(R.id.dialog_title);
        // setBackground exists from API 16; older versions use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            textView.setBackground(mContext.getResources().getDrawable(resId));
        } else {
            textView.setBackgroundDrawable(mContext.getResources().getDrawable(resId));
        }
        return this;
    }

    /**
     * 设置标题是否可见
     */
    public JYDialog setTitleIsVisible(boolean isShow) {
        TextView textView = (TextView) mDialog.getHeaderView().findViewById(R.id.dialog_title);
        // GONE also frees the title's layout space, unlike INVISIBLE.
        if (isShow) {
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * 设置提示内容是否可见
     */
    public JYDialog setContentAble(boolean isShow) {
        TextView textView = (TextView) mDialog.getHeaderView().findViewById(R.id.dialog_second_content);
        if (isShow) {
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
        return this;
    }

    public JYDialog setShowOk(boolean isShow) {
        Button ok_textView = (Button) mDialog.getFooterView().findViewById(R.id.footer_left_button);
        if (isShow) {
            ok_textView.setVisibility(View.VISIBLE);
        } else {
            ok_textView.setVisibility(View.GONE);
        }
        return this;
    }

    public JYDialog setShowCancle(boolean isShow) {
        Button cancle_textView = (Button) mDialog.getFooterView().findViewById(R.id.footer_right_button);
        if (isShow) {
            cancle_textView.setVisibility(View.VISIBLE);
        } else {
            cancle_textView.setVisibility(View.GONE);
        }
        return this;
    }


    /**
     * 设置提示内容
     */
    public JYDialog setContent(CharSequence title) {
        ((TextView) mDialog.getHeaderView().findViewById(R.id.dialog_second_content)).setText(title);
        return this;
    }

    /**
     * 设置提示内容并水平居中
     */
    public JYDialog setContentGravity(CharSequence title) {
        TextView dialog_second_content_textView = (TextView) mDialog.getHeaderView().findViewById(R.id.dialog_second_content);
        // Replaces the whole gravity with horizontal centring only, so vertical alignment falls
        // back to top, whereas setContentBackground centres both ways.
        dialog_second_content_textView.setGravity(Gravity.CENTER_HORIZONTAL);
        dialog_second_content_textView.setText(title);
        return this;
    }

    /**
     * 设置提示内容背景
     */
    public JYDialog setContentBackground(int resId) {
        TextView textView = (TextView) mDialog.getHeaderView().findViewById(R.id.dialog_second_content);
        // Also centres the text both ways, overriding an earlier setContentGravity.
        textView.setGravity(Gravity.CENTER);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            textView.setBackground(mContext.getResources().getDrawable(resId));
        } else {
            textView.setBackgroundDrawable(mContext.getResources().getDrawable(resId));
        }
        return this;
    }


    /**
     * 设置确认按钮文字加粗
     */
    public JYDialog setLeftButtonTextStyle() {
        Button button = (Button) mDialog.getFooterView().findViewById(R.id.footer_left_button);
        TextPaint paint = button.getPaint();
        // Fake bold thickens the strokes on this button's own paint instead of switching to a bold
        // typeface.
        paint.setFakeBoldText(true);
        return this;
    }

    /**
     * 设置取消按钮文字加粗
     */
    public JYDialog setRightButtonTextStyle() {
        Button button = (Button) mDialog.getFooterView().findViewById(R.id.footer_right_button);
        TextPaint paint = button.getPaint();
        paint.setFakeBoldText(true);
        return this;
    }

    /**
     * 设置确认按钮文字颜色
     */
    public JYDialog setLeftButtonTextColor(int color) {
        Button button = (Button) mDialog.getFooterView().findViewById(R.id.footer_left_button);
        // Takes a colour value rather than a resource id, and overrides the shared bottom-button
        // colour applied at construction.
        button.setTextColor(color);
        return this;
    }

    /**
     * 设置取消按钮文字颜色
     */
    public JYDialog setRightButtonTextColor(int color) {
        Button button = (Button) mDialog.getFooterView().findViewById(R.id.footer_right_button);
        button.setTextColor(color);
        return this;
    }

    /**
     * 设置确认内容按钮点击事件及内容
     */
    public JYDialog setLeftText(CharSequence title, View.OnClickListener onClickListener) {
        Button button = (Button) mDialog.getFooterView().findViewById(R.id.footer_left_button);
        button.setText(title);
        // Replaces any click listener previously set on the left button.
        button.setOnClickListener(onClickListener);
        return this;
    }

    /**
     * 设置取消内容按钮点击事件及内容
     */
    public JYDialog setRightText(CharSequence title, View.OnClickListener onClickListener) {
        Button button = (Button) mDialog.getFooterView().findViewById(R.id.footer_right_button);
        button.setText(title);
        // Replaces any click listener previously set on the right button.
        button.setOnClickListener(onClickListener);
        return this;
    }

}
