/*
 * Shows a dark overlay panel that lays out one tappable title per item in a wrapping flexbox,
 * sized for four per row, and highlights a chosen entry. init inflates the layout and makes a tap
 * on the panel itself hide it. setData stores the items and the formatter, then builds and appends
 * one title through createTitleView for each item. Taps on titles go to the registered
 * OnItemClickListener with the index and the item. setSelectedView and resetTopLevel restyle
 * entries in titleViews by position and share selectedIndex, so the last selected entry can be
 * reset.
 */
package com.jaltabex.goods.ui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.jaltabex.common.util.ClickUtils;
import com.jaltabex.common.util.DensityUtils;
import com.jaltabex.framework.analytics.TraceUtil;
import com.jaltabex.goods.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CategoryExpandView<T> extends LinearLayoutCompat {

    /**
     * Position last passed to setSelectedView, starting at 0; resetTopLevel restyles the entry at
     * this position.
     */
    int selectedIndex = 0;
    FlexboxLayout flexboxLayout;
    OnItemClickListener<T> onItemClickListener;
    public List<T> items;
    /**
     * createTitleView reads this to label each title, and setData assigns it before building any
     * title.
     */
    public TitleFormatter<T> titleFormatter;

    public CategoryExpandView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CategoryExpandView(@NonNull Context context) {
        this(context, null);
    }

    public CategoryExpandView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Override format to supply labels; the base version gives every item an empty label.
     */
    public static class TitleFormatter<T> {
        public String format(T data) {
            return "";
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T data);
    }



    /**
     * Containers in the order setData added them; setData appends without clearing, so a second
     * call adds another set after the first.
     */
    public List<View> titleViews = new ArrayList<>();

    private View createTitleView(final int index, final T data) {

        // Each title sits centred in a FrameLayout container, and the container is what receives
        // the click listener, the flexbox params and the selection background.
        FrameLayout titleContainer = new FrameLayout(getContext());

        SimplePagerTitleView commonPagerTitleView = new ColorTransitionPagerTitleView(getContext());
        commonPagerTitleView.setPadding(0, 0, 0, 0);
        // The dimension resource is already in pixels, hence COMPLEX_UNIT_PX.
        commonPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.framework_tab_text_size));
        commonPagerTitleView.setText(titleFormatter.format(data));

        try {
            // setSelectedView and resetTopLevel look up this tv_title id inside the container.
            commonPagerTitleView.setId(R.id.tv_title);
            commonPagerTitleView.setTag(index);
            commonPagerTitleView.setTextColor(getResources().getColor(R.color.color_tab_level_tilte));
            commonPagerTitleView.setNormalColor(getResources().getColor(R.color.color_tab_level_tilte));
            commonPagerTitleView.setSelectedColor(getResources().getColor(R.color.color_highlight_tilte));
        } catch (Exception e) {
            e.printStackTrace();
        }
        FrameLayout.LayoutParams commonParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        commonParams.gravity = Gravity.CENTER;
        titleContainer.addView(commonPagerTitleView, commonParams);
        return titleContainer;
    }


    public void init() {

        LayoutInflater.from(getContext()).inflate(R.layout.goods_lay_category_expand_view, this, true);
        setBackground(getContext().getResources().getDrawable(R.color.black_overlay));

        flexboxLayout = (FlexboxLayout) findViewById(R.id.category_flexbox_layout);
        flexboxLayout.setFlexWrap(FlexWrap.WRAP);


        // A tap on the overlay outside any title hides the whole view; repeated rapid clicks are
        // ignored.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isRepeatedClick()) {
                    return;
                }
                setVisibility(View.GONE);
                TraceUtil.trackView(v);
            }
        });
    }

    public void setData(List<T> items, TitleFormatter<T> titleFormatter) {
        this.items = items;
        this.titleFormatter = titleFormatter;

        // 每行四个，间距5dp
        int marginSize = DensityUtils.dpToPx(5.0F);
        // One params object is shared by every title, so all titles get the same 30dp height and
        // the same width.
        FlexboxLayout.LayoutParams paramsOrigin = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(30.0F));
        // Example at 3 px per dp on a 1080px screen: (1080 - 60 - 120) / 4 = 225px per title; with
        // 15px margins on each side, four titles take 1020px, leaving 60px of the width.
        paramsOrigin.width = (DensityUtils.getScreenWidth() - DensityUtils.dpToPx(10.0F) * 2 - DensityUtils.dpToPx(5.0F) * 2 * 4) / 4;
        paramsOrigin.setMargins(marginSize, marginSize, marginSize, marginSize);

        // index and data are captured as finals, so each listener reports its own position and
        // item.
        for (int i = 0; i < items.size(); i++) {
            final T data = items.get(i);
            final int index = i;
            View resultView = createTitleView(index, data);
            resultView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isRepeatedClick()) {
                        return;
                    }
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(index, data);
                    }
                    TraceUtil.trackView(v);

                }
            });
            titleViews.add(resultView);
            flexboxLayout.addView(resultView, paramsOrigin);
        }
    }

    public void resetTopLevel() {

        // Restores the entry at selectedIndex to a transparent background and the top-level text
        // colour; titleViews must already be filled by setData.
        titleViews.get(selectedIndex).setBackgroundResource(R.drawable.transparent);
        ((TextView) titleViews.get(selectedIndex).findViewById(R.id.tv_title)).setTextColor(getContext().getResources().getColor(R.color.color_top_level_tilte));

    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setSelectedView(int index) {
        this.selectedIndex = index;
        // The earlier entry is not restyled here. resetTopLevel restyles only the entry at
        // selectedIndex, so it reaches the old entry only if it runs before this call changes the
        // index.
        titleViews.get(index).setBackgroundResource(R.drawable.goods_gategory_down_line);
        ((TextView) titleViews.get(index).findViewById(R.id.tv_title)).setTextColor(getContext().getResources().getColor(R.color.color_red_highlight));
    }


}
