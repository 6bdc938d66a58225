/*
 * Adds a floating back-to-top button to a FrameLayout or RelativeLayout container and ties it to a
 * scrolling view that a subclass supplies through findScrollView. The constructor inflates the
 * button, pins it to the bottom-right corner, and attaches a scroll listener and a click handler.
 * The scroll listener tracks scrollOffset, the distance from the top, and shows the button once
 * that passes scrollThreshold or hides it below. A click scrolls the target to the top, zeroes the
 * offset and hides the button, with visible guarding show and hide against repeated calls.
 */
package com.jaltabex.framework.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.jaltabex.common.util.ClickUtils;
import com.jaltabex.common.util.DensityUtils;
import com.jaltabex.framework.R;
import com.jaltabex.framework.analytics.TraceUtil;

import java.lang.ref.WeakReference;

public abstract class BackTopHelper {

    /**
     * Eight tenths of the screen height in pixels, read once when the class loads; on a 2000 px
     * tall screen it is 1600.
     */
    public static final int scrollThreshold = (int) (DensityUtils.getScreenSize().y * 0.8);

    View backTopView;
    boolean visible;
    /**
     * Summed from dy for a RecyclerView, copied from scrollY for a NestedScrollView, and reset to
     * 0 by scrollToTop.
     */
    private int scrollOffset;

    /**
     * Held weakly so the helper does not keep the scrolling view alive; every use goes through
     * get(), which may return null.
     */
    WeakReference<View> scrollTarget;
    private Context context;

    public BackTopHelper(Context context, ViewGroup container) {
        // findScrollView runs inside this constructor, before any subclass field initializers, so
        // it must find the view without them; on null no button is created and the other fields
        // stay unset.
        View scrollView = findScrollView();
        if (scrollView != null) {
            this.context = context;
            scrollTarget = new WeakReference<>(scrollView);

            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            backTopView = inflater.inflate(R.layout.framework_view_back_top, null);
            int size = DensityUtils.dpToPx(34.0F);
            if (container instanceof FrameLayout) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
                params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                params.bottomMargin = DensityUtils.dpToPx(78.0F);
                params.rightMargin = DensityUtils.dpToPx(19.0F);
                backTopView.setId(R.id.popView);
                // If a view with this id is already in the container, this helper's button is not
                // added to it.
                if (container.findViewById(R.id.popView) == null) {
                    container.addView(backTopView, params);
                }
            } else if (container instanceof RelativeLayout) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.bottomMargin = DensityUtils.dpToPx(78.0F);
                params.rightMargin = DensityUtils.dpToPx(19.0F);
                backTopView.setId(R.id.popView);
                if (container.findViewById(R.id.popView) == null) {
                    container.addView(backTopView, params);
                }
            }
            bindScrollListener(scrollTarget.get());

            backTopView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks that ClickUtils reports as repeated are dropped, so rapid taps
                    // neither scroll nor trace twice.
                    if (!ClickUtils.isRepeatedClick()) {
                        scrollToTop(BackTopHelper.this.scrollTarget.get());
                        TraceUtil.trackView(v);
                    }
                }
            });
        }

    }

    abstract public View findScrollView();

    private void show(View scroll) {
        // Nothing happens once the scrolling view has been collected or while the button already
        // shows.
        if (scroll != null && !visible) {
            visible = true;
            backTopView.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (visible) {
            backTopView.setVisibility(View.GONE);
            visible = false;
        }
    }

    private void scrollToTop(View scroll) {
        // Zeroing the offset makes the next scroll event fall under the threshold and keep the
        // button hidden.
        scrollOffset = 0;
        if (scroll != null) {
            if (scroll instanceof RecyclerView) {
                scrollOffset = 0;
                ((RecyclerView) scroll).scrollToPosition(0);
                scroll.post(new Runnable() {
                    @Override
                    public void run() {
                        hide();
                    }
                });
            } else if (scroll instanceof NestedScrollView) {
                scroll.post(new Runnable() {
                    @Override
                    public void run() {
                        ((NestedScrollView) scroll).fling(0);
                        scroll.scrollTo(0, 0);
                        hide();
                    }
                });
            }
        }
    }

    private void bindScrollListener(View scroll) {
        if (scroll != null) {
            if (scroll instanceof RecyclerView) {
                ((RecyclerView) scroll).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // The test uses the offset from before this event, since dy is added
                        // afterwards: offset 1590, threshold 1600 and dy 30 keep it hidden now,
                        // then 1620 shows it on the next event.
                        if (scrollOffset > scrollThreshold) {
                            if (!visible) {
                                show(scrollTarget.get());
                            }
                        } else {
                            hide();
                        }
                        scrollOffset += dy;
                    }
                });
            } else if (scroll instanceof NestedScrollView) {
                ((NestedScrollView) scroll).setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        if (scrollOffset > scrollThreshold) {
                            if (!visible) {
                                show(scrollTarget.get());
                            }
                        } else {
                            hide();
                        }
                        // scrollY is the absolute position, so it replaces the offset instead of
                        // adding to it, again after the check.
                        scrollOffset = scrollY;
                    }
                });
            }
        }
    }

}
