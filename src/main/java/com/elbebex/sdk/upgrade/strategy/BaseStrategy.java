package com.elbebex.sdk.upgrade.strategy;

/**
 * One step of the upgrade (alert, download, install). style holds the strategy bits:
 * type = bits 0-2, alert mode = bits 3-5, download mode = bits 6-8. A step picks the next one
 * in createDelegate() and hands on to it with runDelegate().
 */
public abstract class BaseStrategy {
    protected int style;
    protected String checkPoint;
    protected BaseStrategy delegate;

    public BaseStrategy(int style, String checkPoint) {
        this.style = style;
        this.checkPoint = checkPoint;
    }

    public abstract void execute();

    public abstract void createDelegate();

    public void runDelegate() {
        createDelegate();
        if (delegate != null) {
            delegate.execute();
        }
    }
}
