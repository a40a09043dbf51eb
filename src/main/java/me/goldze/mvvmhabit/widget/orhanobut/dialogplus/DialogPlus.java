package me.goldze.mvvmhabit.widget.orhanobut.dialogplus;

import android.content.Context;
import android.view.View;

import com.orhanobut.dialogplus.DialogPlusBuilder;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;

/**
 * The fork's DialogPlus, built as JYDialog builds it: a dialog drawn over its activity's content,
 * with a header, a content holder (the served ViewHolder) and a footer. It hands on to the served
 * orhanobut DialogPlus, whose dismiss listener it takes; what the fork adds is the top weight: the
 * share of the free height that lies above a centred dialog (0.5 centres it).
 */
public class DialogPlus {
    private final com.orhanobut.dialogplus.DialogPlus dialog;

    private DialogPlus(Builder builder) {
        dialog = builder.builder.create();
        final Float topWeight = builder.topWeight;
        if (topWeight != null) {
            View box = dialog.findViewById(com.orhanobut.dialogplus.R.id.dialogplus_content_container);
            box.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                    v.setTranslationY((topWeight - 0.5f) * (((View) v.getParent()).getHeight() - v.getHeight())));
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public View getHeaderView() {
        return dialog.getHeaderView();
    }

    public View getFooterView() {
        return dialog.getFooterView();
    }

    /** Where the dialog stands on the screen. */
    public enum Gravity {
        CENTER(android.view.Gravity.CENTER);

        private final int value;

        Gravity(int value) {
            this.value = value;
        }
    }

    public static class Builder {
        private final DialogPlusBuilder builder;
        private Float topWeight;

        public Builder(Context context) {
            builder = com.orhanobut.dialogplus.DialogPlus.newDialog(context);
        }

        public Builder setGravity(Gravity gravity) {
            builder.setGravity(gravity.value);
            return this;
        }

        public Builder setContentHolder(ViewHolder holder) {
            builder.setContentHolder(holder);
            return this;
        }

        public Builder setHeader(int resourceId) {
            builder.setHeader(resourceId);
            return this;
        }

        public Builder setFooter(int resourceId) {
            builder.setFooter(resourceId);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            builder.setCancelable(cancelable);
            return this;
        }

        public Builder setOnDismissListener(OnDismissListener listener) {
            builder.setOnDismissListener(listener);
            return this;
        }

        public Builder setMargins(int left, int top, int right, int bottom) {
            builder.setMargin(left, top, right, bottom);
            return this;
        }

        public Builder setTopWeight(float topWeight) {
            this.topWeight = topWeight;
            return this;
        }

        public DialogPlus create() {
            return new DialogPlus(this);
        }
    }
}
