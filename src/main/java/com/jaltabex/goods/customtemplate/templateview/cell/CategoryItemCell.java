/*
 * Shows a grid of image entries, read from a Tangram cell's "imagesrcs" array, in a RecyclerView.
 * init inflates the layout once. cellInited then sizes the grid to the screen width, trims long
 * lists to two rows ending in one extra entry, and hands the array to CategotyAdapter. A missing
 * or empty array hides the list instead. The bind and unbind callbacks do nothing.
 */
package com.jaltabex.goods.customtemplate.templateview.cell;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.jaltabex.common.util.DensityUtils;
import com.jaltabex.goods.R;
import com.jaltabex.goods.ui.adapter.CategotyAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryItemCell extends FrameLayout implements ITangramViewLifeCycle {

    /**
     * Set in init from the inflated layout; cellInited uses it without a null check.
     */
    public RecyclerView mRecyclerView = null;

    public CategoryItemCell(@NonNull Context context) {
        super(context);
        init();
    }

    public CategoryItemCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CategoryItemCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor calls this, so the layout and mRecyclerView exist before Tangram calls any
     * lifecycle method.
     */
    private void init() {
        inflate(getContext(), R.layout.goods_shortcut_cell, this);
        mRecyclerView = (RecyclerView) findViewById(R.id.goods_home_shortcut);
    }

    @Override
    public void postBindView(BaseCell cell) {

    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }

    @Override
    public void cellInited(BaseCell cell) {
        JSONArray imgArray = cell.optJsonArrayParam("imagesrcs");

        JSONArray newArray = new JSONArray();

        // number of 72dp columns that fit into the screen width
        int count = DensityUtils.getScreenSize().x / DensityUtils.dpToPx(72f);

        // A missing or empty array hides the grid and returns before any layout manager or adapter
        // is set.
        if (imgArray == null || imgArray.length() == 0) {
            mRecyclerView.setVisibility(GONE);
            return;
        }

        try {
            // Example: a width of 1080 px at density 3 makes 72dp = 216 px, so count = 5. With 10
            // or more images, the first 9 are copied and one extra entry is added, filling two
            // rows of 5. With fewer images the array is shown unchanged.
            if (imgArray.length() >= count * 2) {

                for (int i = 0; i < count * 2 - 1; i++) {
                    newArray.put(imgArray.get(i));
                }
                JSONObject more = new JSONObject();
                more.put("", "");
                more.put("", -1);
                more.put("", ((JSONObject) imgArray.get(0)).getString(""));
                newArray.put(more);

                imgArray = newArray;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // On a JSON error the grid shows whatever was copied into newArray so far, which may
            // be nothing.
            imgArray = newArray;
        }

        // Visibility is set again here because a reused cell may have been hidden by an earlier
        // empty array.
        mRecyclerView.setVisibility(VISIBLE);

        // The column count is the same 72dp-based count used above, so a trimmed list fills
        // exactly two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), count);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(new CategotyAdapter(getContext(), imgArray));
        mRecyclerView.setScrollbarFadingEnabled(true);

    }
}
