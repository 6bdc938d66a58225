/*
 * Shows each area's value as its row text and picks one of two text colors from the area's status
 * flag. Every bind sets the color explicitly, so a recycled row never keeps the previous item's
 * color.
 */
package com.jaltabex.user.ui.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltabex.user.R;
import com.jaltabex.user.http.model.response.AreaList.Area;

import java.util.List;

public class AreaAdapter extends BaseQuickAdapter<Area, BaseViewHolder> {
    public AreaAdapter(int layoutResId, @Nullable List<Area> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Area item) {
        helper.setText(R.id.tvName, item.getValue());

        if (item.isStatus()){
            helper.setTextColor(R.id.tvName, Color.parseColor("#ED0000"));
        }else{
            helper.setTextColor(R.id.tvName, Color.parseColor("#222222"));
        }

    }
}
