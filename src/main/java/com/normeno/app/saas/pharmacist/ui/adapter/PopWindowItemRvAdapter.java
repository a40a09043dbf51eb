/*
 * Adapts a list of ItemBottomBean to rows. Each row's checkbox shows the item's checked flag and
 * its text view shows the item's reason.
 */
package com.normeno.app.saas.pharmacist.ui.adapter;

import android.content.Context;
import android.widget.CheckBox;

import com.normeno.app.saas.pharmacist.R;
import com.normeno.app.saas.pharmacist.bean.ItemBottomBean;

import java.util.List;

import unnamed.BaseItemAdapter;
import unnamed.ViewHolder;

public class PopWindowItemRvAdapter extends BaseItemAdapter<ItemBottomBean> {
    
    public PopWindowItemRvAdapter(Context context, int layoutId, List<ItemBottomBean> data) {
        super(context, layoutId, data);
    }

    @Override
    public void convert(ViewHolder holder, ItemBottomBean item, int position) {
        CheckBox checkBox = holder.getView(R.id.item_cb);
        // The checkbox is set on every bind, so a recycled row never keeps the previous item's
        // state.
        checkBox.setChecked(item.isChecked());
        holder.setText(R.id.item_tv, item.getReason());
    }
}
