package com.zennora.data.open;

import android.content.Context;

/**
 * 定义触发器动作接口
 */
public interface Trigger {

    /**
     * 触发器发动回调
     *
     * @param context app context
     * @param trigger trigger string
     * @param activities value passed with the event, -1 by default
     */
    void fire(Context context, String trigger, int activities);

}
