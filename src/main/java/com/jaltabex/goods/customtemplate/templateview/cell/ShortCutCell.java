/*
 * Shows a cell's "imagesrcs" list as a grid of shortcut icons inside a RecyclerView, driven by the
 * Tangram view lifecycle. On each init it first reports an icon-show event per entry, then builds
 * the layout once per binding, guarded by isReady. The list becomes a fixed vertical grid when it
 * fits in two rows, and a two-row horizontal scroller otherwise. Unbinding clears isReady and
 * drops the spacing decoration so the next binding can rebuild from scratch.
 */
package com.jaltabex.goods.customtemplate.templateview.cell;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.jaltabex.common.util.DensityUtils;
import com.jaltabex.framework.bi.BIEventCache;
import com.jaltabex.goods.R;
import com.jaltabex.goods.ui.adapter.ShortCutAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShortCutCell extends FrameLayout implements ITangramViewLifeCycle {

    public RecyclerView mRecyclerView = null;
    /**
     * True once cellInited has set up the layout manager and adapter, so repeated init calls skip
     * rebuilding; postUnBindView resets it.
     */
    public boolean isReady = false;
    private Context context;

    public ShortCutCell(@NonNull Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ShortCutCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public ShortCutCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.goods_shortcut_cell, this);
        mRecyclerView = (RecyclerView) findViewById(R.id.goods_home_shortcut);
    }

    @Override
    public void postBindView(BaseCell cell) {

    }

    @Override
    public void postUnBindView(BaseCell cell) {
        isReady = false;
        // Only the horizontal branch adds a decoration, and it is removed here so rebinding does
        // not stack spacing.
        if (mRecyclerView.getItemDecorationCount() > 0) {
            mRecyclerView.removeItemDecorationAt(0);
        }
    }

    @Override
    public void cellInited(BaseCell cell) {

        // Reporting runs before the isReady check, so shows are logged on every init even when the
        // grid is reused. Any JSON error stops the loop for the remaining entries and is only
        // printed.
        try {
            JSONArray imageSrcArray = cell.optJsonArrayParam("imagesrcs");
            for (int i = 0; i < imageSrcArray.length(); i++) {
                String source = ((JSONObject) imageSrcArray.get(i)).getString("");
                String shortTag = ((JSONObject) imageSrcArray.get(i)).getString("short_tag");

                JSONObject jsonObject = null;
                // webparam holds a nested JSON string, and activityId stays empty when it is
                // missing or blank.
                String webparamStr = ((JSONObject) imageSrcArray.get(i)).optString("webparam");
                String activityId = "";
                if (!TextUtils.isEmpty(webparamStr)) {
                    jsonObject = new JSONObject(webparamStr);
                    activityId = jsonObject.optString("activity_id");
                }

                // Events are keyed by the hosting context's hash, with the position passed as a
                // string.
                BIEventCache.addIconShow(context.hashCode(), source, String.valueOf(i), shortTag, activityId);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isReady) {
            return;
        }

        JSONArray imagesrcs = cell.optJsonArrayParam("imagesrcs");
        if (imagesrcs == null || imagesrcs.length() == 0) {
            mRecyclerView.setVisibility(View.GONE);
        } else {

            // The number of 72dp icons that fit across the screen, for example 1440px at density 3
            // gives 1440 / 216 = 6 columns.
            int divide = DensityUtils.getScreenSize().x / DensityUtils.dpToPx(72);
            // With 6 columns, up to 12 entries fit in two vertical rows; 13 or more switch to the
            // horizontal two-row scroller.
            if (imagesrcs.length() <= divide * 2) {
                mRecyclerView.setVisibility(View.VISIBLE);

                GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), divide);
                //设置布局管理器
                gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
                mRecyclerView.setLayoutManager(gridLayoutManager);
                ShortCutAdapter shortCutAdapter = new ShortCutAdapter(getContext(), imagesrcs);
                //设置Adapter
                mRecyclerView.setAdapter(shortCutAdapter);
                mRecyclerView.setScrollbarFadingEnabled(true);

            } else {
                mRecyclerView.setVisibility(View.VISIBLE);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
                //设置布局管理器
                gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
                // Gap derived from five 74dp icons per screen, for example (1440 - 222 * 5) / 4 =
                // 82px with integer division.
                mRecyclerView.addItemDecoration(new RecyclerItemDecoration(
                        (DensityUtils.getScreenSize().x - DensityUtils.dpToPx(74) * 5) / 4));
                mRecyclerView.setLayoutManager(gridLayoutManager);
                ShortCutAdapter shortCutAdapter = new ShortCutAdapter(getContext(), imagesrcs);
                //设置Adapter
                mRecyclerView.setAdapter(shortCutAdapter);
                mRecyclerView.setScrollbarFadingEnabled(false);
            }

        }
        // Set even when the list was empty and hidden, so a later init with the same binding will
        // not rebuild.
        isReady = true;
    }

    public class RecyclerItemDecoration extends RecyclerView.ItemDecoration {
        private int itemSpace;

        public RecyclerItemDecoration(int itemSpace) {
            this.itemSpace = itemSpace;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Only right and bottom get space; left and top stay at the offsets set by the base
            // call.
            outRect.bottom = itemSpace;
            outRect.right = itemSpace;
        }
    }
}
