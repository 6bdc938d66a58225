package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Stand-in for MagicIndicator (no registry we reach serves it): a row of tab titles from its
 * adapter, scrolling sideways when wider than the view, with the adapter's indicator drawn over the
 * row. It follows the pager through MagicIndicator and keeps the selected title in view.
 */
public class CommonNavigator extends FrameLayout {

    private CommonNavigatorAdapter adapter;
    private HorizontalScrollView scrollView;
    private LinearLayout titleRow;
    private IPagerIndicator indicator;
    private int selected;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        notifyDataSetChanged();
    }

    /** Builds the titles and the indicator again from the adapter. */
    public void notifyDataSetChanged() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        Context context = getContext();
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setFillViewport(true);
        FrameLayout strip = new FrameLayout(context);
        titleRow = new LinearLayout(context);
        titleRow.setOrientation(LinearLayout.HORIZONTAL);
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(context, i);
            titleRow.addView((View) title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        strip.addView(titleRow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        indicator = adapter.getIndicator(context);
        if (indicator != null) {
            strip.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        scrollView.addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        selected = Math.max(0, Math.min(selected, count - 1));
        onPageScrolled(selected, 0);
    }

    public void onPageScrolled(int position, float offset) {
        if (titleRow == null || position < 0 || position >= titleRow.getChildCount()) {
            return;
        }
        for (int i = 0; i < titleRow.getChildCount(); i++) {
            // Each title gets one selection fraction in this stub, while the library's
            // CommonNavigator calls onSelected, onDeselected, onEnter and onLeave on its titles,
            // with index and count.
            float fraction = i == position ? 1 - offset : i == position + 1 ? offset : 0;
            ((IPagerTitleView) titleRow.getChildAt(i)).onSelectedFraction(fraction);
        }
        if (indicator != null) {
            View next = position + 1 < titleRow.getChildCount() ? titleRow.getChildAt(position + 1) : null;
            // The indicator is handed the two title views here, whereas in the library it gets
            // position data for every title up front and then the pager's position and offset.
            indicator.onPageScrolled(titleRow.getChildAt(position), next, offset);
        }
    }

    public void onPageSelected(final int position) {
        selected = position;
        onPageScrolled(position, 0);
        if (scrollView != null && position < titleRow.getChildCount()) {
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    View title = titleRow.getChildAt(position);
                    if (title != null) {
                        int center = title.getLeft() + title.getWidth() / 2;
                        scrollView.smoothScrollTo(Math.max(0, center - scrollView.getWidth() / 2), 0);
                    }
                }
            });
        }
    }
}
