/*
 * Shows a bottom sheet of selectable reasons that is built each time setItemList is called, so
 * that call must come before show. Tapping a row flips the checked flag on the bean itself, and
 * the row whose reason is "其他" also toggles a text box with a trimmed character counter. Confirm
 * gathers the checked reasons in list order, using the typed text for "其他", passes them to the
 * listener and dismisses; close only dismisses.
 */
package unnamed;

import me.goldze.mvvmhabit.utils.ToastUtils;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normeno.app.saas.pharmacist.R;
import com.normeno.app.saas.pharmacist.bean.ItemBottomBean;
import com.normeno.app.saas.pharmacist.ui.adapter.PopWindowItemRvAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 驳回原因选择弹窗
 */
public class ReasonDialog extends Dialog {
    /**
     * Used for inflation, the layout manager, the adapter and the input method service.
     */
    public final Context context;

    public ImageView closeView;
    public RecyclerView recyclerView;
    public TextView confirmView;
    public PopWindowItemRvAdapter adapter;
    /**
     * Replaced by setItemList; the adapter holds the same list, so checking rows changes the
     * caller's beans.
     */
    public List<ItemBottomBean> itemList = new ArrayList<>();

    public RelativeLayout otherReasonLayout;
    public EditText otherReasonEdit;
    public TextView countText;
    /**
     * Kept so the previous watcher can be removed before a new one is added, leaving only one
     * attached.
     */
    public TextWatcher otherReasonWatcher;
    /**
     * Set through setCommitClickListener and may stay null.
     */
    public CommitListener commitListener;

    public ReasonDialog(@NonNull Context context) {
        super(context, R.style.BottomDialog);
        this.context = context;
    }

    /**
     * Runs from setItemList after itemList is assigned, since setData hands that list to the
     * adapter.
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.transition_reject_bottom_view, null);

        // 获取Dialog对应的Window
        Window window = getWindow();
        if (null != window) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Zero offsets keep the window flush against the bottom edge chosen by the gravity
            // above.
            layoutParams.y = 0;
            layoutParams.x = 0;
            window.setAttributes(layoutParams);
        }

        recyclerView = view.findViewById(R.id.rv);
        confirmView = view.findViewById(R.id.tv_confirm);
        closeView = view.findViewById(R.id.iv_close);
        otherReasonLayout = view.findViewById(R.id.rl_other_reason);
        otherReasonEdit = view.findViewById(R.id.et_other_reason);
        countText = view.findViewById(R.id.tv_count);
        setContentView(view);

        setData();
    }

    private void setData() {
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseClick(v);
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCommitClick(v);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new PopWindowItemRvAdapter(context, R.layout.transition_recheck_rv_bottom, itemList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Toggles first, so the "其他" branch below reads the new state.
                itemList.get(position).setChecked(!itemList.get(position).isChecked());
                if ("其他".equals(itemList.get(position).getReason())) {
                    showOtherReason(position);
                    otherReasonLayout.setVisibility(itemList.get(position).isChecked() ? View.VISIBLE : View.GONE);
                }
                // Redraws just this row so its checked look follows the bean.
                adapter.notifyItemChanged(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void showOtherReason(int position) {
        boolean isChecked = itemList.get(position).isChecked();
        otherReasonLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        if (isChecked) {
            // Checking "其他" starts with an empty box; unchecking hides the keyboard instead and
            // leaves the old text until the next check clears it.
            otherReasonEdit.setText("");
        } else {
            if (context != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(otherReasonEdit.getWindowToken(), 0);
            }
        }
        otherReasonEdit.removeTextChangedListener(otherReasonWatcher);
        otherReasonWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (countText != null && s != null) {
                    // Counts the trimmed text, so typing "  ab " shows 2/20.
                    countText.setText(s.toString().trim().length() + "/20");
                }
            }
        };
        otherReasonEdit.addTextChangedListener(otherReasonWatcher);
    }

    private void onCommitClick(View v) {
        List<String> reasonList = new ArrayList<>();
        for (ItemBottomBean itemBottomBean : itemList) {
            if (itemBottomBean.isChecked()) {
                if ("其他".equals(itemBottomBean.getReason())) {
                    // A checked "其他" with blank text shows a toast and returns before the listener
                    // or dismiss, so the dialog stays open and nothing is sent.
                    if (TextUtils.isEmpty(otherReasonEdit.getText().toString().trim())) {
                        ToastUtils.showShort("其它选项不可为空，请填写驳回原因");
                        return;
                    }
                    // For example, with A checked and "其他" checked holding " late ", the listener
                    // gets [A, late].
                    reasonList.add(otherReasonEdit.getText().toString().trim());
                } else {
                    reasonList.add(itemBottomBean.getReason());
                }
            }
        }
        // Without a listener the selection is dropped and the dialog still closes.
        if (commitListener != null) {
            commitListener.onCommitListener(reasonList);
        }
        dismiss();
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    public void setCommitClickListener(CommitListener listener) {
        this.commitListener = listener;
    }

    /**
     * Each call inflates a fresh view and adapter around the new list.
     */
    public void setItemList(List<ItemBottomBean> itemList) {
        this.itemList = itemList;
        initView();
    }

    /**
     * 设置宽度全屏
     */
    @Override
    public void show() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width is forced to full screen on every show, before the superclass shows the window.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;//设置宽度
        window.setAttributes(layoutParams);
        super.show();
    }

    public interface CommitListener {
        void onCommitListener(List<String> reason);
    }
}
