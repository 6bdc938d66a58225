/*
 * An entry strategy that runs its delegate at once. The delegate is an AlertStrategy when the low
 * three bits of style are 1 and a DownloadStrategy otherwise, and it gets the same style and
 * checkPoint.
 */
package com.elbebex.sdk.upgrade.strategy;

import com.zennora.openapi.common.log.WkLog;

public final class DispatchStrategy extends BaseStrategy {
    public DispatchStrategy(int style, String checkPoint) {
        super(style, checkPoint);
    }

    @Override
    public final void execute() {
        runDelegate();
    }

    @Override
    public final void createDelegate() {

        // 根据style低三位选择下一个策略
        WkLog.d("strategy type = " + style);

        // Style 9 gives 9 & 7 = 1, so an alert comes first.
        int type = style & 7;
        WkLog.d("type =" + type);
        if (type == 1) {
            delegate = new AlertStrategy(this.style, this.checkPoint);
        } else {
            delegate = new DownloadStrategy(this.style, this.checkPoint);
        }

    }
}
