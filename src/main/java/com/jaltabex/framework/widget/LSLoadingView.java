/*
 * Shows or hides a loading indicator that is inflated from a layout into this LinearLayout; show
 * and hide only switch visibility between visible and gone.
 */
package com.jaltabex.framework.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.jaltabex.framework.R;

public class LSLoadingView extends LinearLayout {
    /**
     * Kept from construction for initView's inflater.
     */
    private Context context;

    public LSLoadingView(Context context) {
        this(context, null);
    }

    public LSLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LSLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.framework_loading_view, this, true);
    }

    /**
     * 显示加載中View
     */
    public void show() {
        setVisibility(VISIBLE);
    }

    /**
     * 隱藏加載中View
     */
    public void hide() {
        // Only a visible view is hidden, so an invisible view stays invisible rather than becoming
        // gone.
        if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
        }
    }
}
