/*
 * Exposure hooks for Tangram that only write debug logs. Card exposure logs the card's extras,
 * offset and position. Tracing a view first runs the base ExposureSupport trace and then logs the
 * cell's position and extras.
 */
package com.jaltabex.goods.customtemplate.templateview.support;

import android.support.annotation.NonNull;
import android.view.View;

import com.tmall.wireless.tangram.dataparser.concrete.Card;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.support.ExposureSupport;
import com.jaltabex.common.util.LogUtils;

/****
 * 实现卡片级别的曝光统计
 */
public class ContainerExposureSupport extends ExposureSupport {
    @Override
    public void onExposure(@NonNull Card card, int offset, int position) {
        LogUtils.debug("onExposure", "card : " + card.extras + " offset : " + offset + " position: " + position);
    }

    @Override
    public void onTrace(@NonNull View view, @NonNull BaseCell cell, int pos) {
        super.onTrace(view, cell, pos);
        // This logs cell.pos and cell.extras. The pos argument is passed only to the base trace.
        LogUtils.debug("onExposure", "card : " + " pos : " + cell.pos + cell.extras);
    }
}
