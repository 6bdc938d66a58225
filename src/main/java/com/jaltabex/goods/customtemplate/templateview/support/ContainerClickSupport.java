/*
 * Click handling for Tangram containers. A tap that ClickUtils does not flag as a repeat first
 * runs the base SimpleClickSupport dispatch, then routes through SchemeHelper with the view's
 * context, and then records the view with TraceUtil. Optimized mode is switched on in the
 * constructor.
 */
package com.jaltabex.goods.customtemplate.templateview.support;

import android.content.Context;
import android.view.View;

import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.support.SimpleClickSupport;
import com.jaltabex.common.util.ClickUtils;
import com.jaltabex.framework.analytics.TraceUtil;

public class ContainerClickSupport extends SimpleClickSupport {
    public ContainerClickSupport() {
        init();
    }

    private void init() {
        setOptimizedMode(true);
    }

    @Override
    public void onClick(View view, BaseCell cell, int type) {
        if (!ClickUtils.isRepeatedClick()) {
            super.onClick(view, cell, type);
            try {
                Context context=view.getContext();
                if(context!=null){
                    SchemeHelper.firCellItemClick(type, cell,context);
                }
            } catch (Exception e) {
                // Routing failures are only printed, so the trace call below still runs for this
                // tap.
                e.printStackTrace();
            }
            TraceUtil.trackView(view);
        }
    }

    public void onBIEvent(Context context, BaseCell cell, int type) {

    }

}
