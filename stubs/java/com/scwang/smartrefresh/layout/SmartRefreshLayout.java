/*
 * Imitates the pull-to-refresh container: a drag or autoRefresh moves the header and content
 * together through RefreshState values and calls the header's hooks. Once the header has slid
 * fully in, it tells the OnRefreshListener, and the finish calls animate everything back to None.
 * Load-more works the same way with the footer.
 */
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout 1.x (no registry we reach serves it): a layout around one content
 * view (its first child that is no header or footer), with a header above it and a footer below.
 * Pulling down past the header's height refreshes and tells the OnRefreshListener; pulling up at
 * the end of the content (or scrolling a RecyclerView to its end, with auto load-more on) shows the
 * footer loading. The finish calls slide the parts back. A header or footer among the children
 * from XML is taken as such; without one a ClassicsHeader is used.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;
    private static final float MAX_DRAG_RATE = 2.5f;
    private static final int ANIMATION_MS = 250;

    private View content;
    private RefreshHeader header;
    private RefreshFooter footer;
    private boolean headerInitialized;
    private boolean footerInitialized;

    private RefreshState state = RefreshState.None;
    private boolean enableRefresh = true;
    private boolean enableLoadMore;
    /**
     * Off by default in this stub, while the library turns auto load-more on by default.
     */
    private boolean enableAutoLoadMore;
    private boolean noMoreData;
    private OnRefreshListener refreshListener;

    /** How far the content is moved: down (header shown) when positive, up (footer shown) when negative. */
    private int spinner;
    private ValueAnimator animator;

    private final int touchSlop;
    private float downX;
    private float downY;
    private float dragStartY;
    /** 1 while pulling the header down, -1 while pulling the footer up, 0 otherwise. */
    private int dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The number of children is not checked here, while the library throws when given more
        // than three.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && header == null) {
                header = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && footer == null) {
                footer = (RefreshFooter) child;
            } else if (content == null) {
                content = child;
            }
        }
        // Only a header gets a default here; the library also supplies a default footer when none
        // is set, so without a footer from XML this stub never loads more.
        if (header == null) {
            setRefreshHeader(new ClassicsHeader(getContext()));
        }
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && enableAutoLoadMore && canLoadMore()) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    public void setRefreshHeader(RefreshHeader newHeader) {
        if (header != null) {
            removeView(header.getView());
        }
        header = newHeader;
        headerInitialized = false;
        addView(newHeader.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    /**
     * Returns nothing here, while the library's setters and finish calls return the layout for
     * chaining.
     */
    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    /** On: scrolling the content to its end starts loading more by itself. */
    public void setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
    }

    /** On: nothing more can be loaded, and the footer is told so. */
    public void setNoMoreData(boolean noMore) {
        noMoreData = noMore;
        if (footer != null) {
            footer.setLoadMoreFinished(noMore);
        }
    }

    public boolean isRefreshing() {
        return state == RefreshState.Refreshing || state == RefreshState.RefreshReleased;
    }

    /** Starts a refresh as if the header had been pulled; false when one can't start now. */
    public boolean autoRefresh() {
        if (state != RefreshState.None || !enableRefresh || header == null) {
            return false;
        }
        startRefresh();
        return true;
    }

    public void finishRefresh() {
        if (!isRefreshing()) {
            return;
        }
        setState(RefreshState.RefreshFinish);
        int delay = header.onFinish(this, true);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                animateSpinner(0, backToNone());
            }
        }, delay);
    }

    public void finishLoadMore() {
        finishLoadMore(0, true, false);
    }

    /** After delayed ms ends the load (if one is shown) and, with noMore, marks that nothing more comes. */
    public void finishLoadMore(int delayed, final boolean success, final boolean noMore) {
        Runnable finish = new Runnable() {
            @Override
            public void run() {
                if (state == RefreshState.Loading || state == RefreshState.LoadReleased) {
                    setState(RefreshState.LoadFinish);
                    int delay = footer.onFinish(SmartRefreshLayout.this, success);
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            animateSpinner(0, backToNone());
                        }
                    }, delay);
                }
                if (noMore) {
                    setNoMoreData(true);
                }
            }
        };
        if (delayed > 0) {
            postDelayed(finish, delayed);
        } else {
            finish.run();
        }
    }

    private boolean canRefresh() {
        return enableRefresh && header != null && state == RefreshState.None
                && (content == null || !content.canScrollVertically(-1));
    }

    private boolean canLoadMore() {
        return enableLoadMore && footer != null && !noMoreData && state == RefreshState.None
                && (content == null || !content.canScrollVertically(1));
    }

    private void startRefresh() {
        setState(RefreshState.RefreshReleased);
        final int height = height(header);
        header.onReleased(this, height, maxDrag(height));
        animateSpinner(height, new Runnable() {
            @Override
            public void run() {
                setState(RefreshState.Refreshing);
                header.onStartAnimator(SmartRefreshLayout.this, height, maxDrag(height));
                if (refreshListener != null) {
                    refreshListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
    }

    private void startLoadMore() {
        setState(RefreshState.LoadReleased);
        final int height = height(footer);
        footer.onReleased(this, height, maxDrag(height));
        animateSpinner(-height, new Runnable() {
            @Override
            public void run() {
                setState(RefreshState.Loading);
                footer.onStartAnimator(SmartRefreshLayout.this, height, maxDrag(height));
            }
        });
    }

    private Runnable backToNone() {
        return new Runnable() {
            @Override
            public void run() {
                setState(RefreshState.None);
            }
        };
    }

    private void setState(RefreshState newState) {
        RefreshState oldState = state;
        if (oldState == newState) {
            return;
        }
        state = newState;
        if (header != null) {
            header.onStateChanged(this, oldState, newState);
        }
        if (footer != null) {
            footer.onStateChanged(this, oldState, newState);
        }
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                return dragging != 0 || startDrag(ev);
            default:
                return dragging != 0;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = 0;
                return canRefresh() || canLoadMore();
            case MotionEvent.ACTION_MOVE:
                if (dragging == 0 && !startDrag(ev)) {
                    return false;
                }
                drag(ev);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging != 0) {
                    dragging = 0;
                    release();
                    return true;
                }
                return false;
            default:
                return dragging != 0;
        }
    }

    private boolean startDrag(MotionEvent ev) {
        float dy = ev.getY() - downY;
        if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(ev.getX() - downX)) {
            return false;
        }
        if (dy > 0 && canRefresh()) {
            dragging = 1;
        } else if (dy < 0 && canLoadMore()) {
            dragging = -1;
        } else {
            return false;
        }
        dragStartY = downY + dragging * touchSlop;
        return true;
    }

    private void drag(MotionEvent ev) {
        RefreshInternal part = dragging > 0 ? header : footer;
        int height = height(part);
        int max = maxDrag(height);
        // The pull grows linearly with the finger (at half its distance) and stops hard at max;
        // the library damps it more and more past the header's height.
        int offset = (int) Math.min(max, Math.max(0, dragging * (ev.getY() - dragStartY) * DRAG_RATE));
        moveSpinner(dragging * offset, true);
        if (dragging > 0) {
            setState(offset >= height && height > 0 ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        } else {
            setState(offset >= height && height > 0 ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
        }
        if (part.isSupportHorizontalDrag() && getWidth() > 0) {
            part.onHorizontalDrag(ev.getX() / getWidth(), (int) ev.getX(), getWidth());
        }
    }

    private void release() {
        if (state == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (state == RefreshState.ReleaseToLoad) {
            startLoadMore();
        } else {
            animateSpinner(0, backToNone());
        }
    }

    // ---- moving the parts ----

    private void moveSpinner(int value, boolean byFinger) {
        spinner = value;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(value);
        }
        RefreshInternal part = value > 0 ? header : value < 0 ? footer : null;
        if (part != null) {
            int height = height(part);
            float percent = height == 0 ? 0 : Math.abs(value) * 1f / height;
            if (byFinger) {
                part.onPulling(percent, Math.abs(value), height, maxDrag(height));
            } else {
                part.onReleasing(percent, Math.abs(value), height, maxDrag(height));
            }
        }
    }

    private void animateSpinner(int target, final Runnable onEnd) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(spinner, target);
        animator.setDuration(ANIMATION_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue(), false);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled) {
                    onEnd.run();
                }
            }
        });
        animator.start();
    }

    private static int height(RefreshInternal part) {
        return part == null ? 0 : part.getView().getMeasuredHeight();
    }

    private static int maxDrag(int height) {
        return (int) (height * MAX_DRAG_RATE);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    // ---- measuring and laying out ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int vertical = getPaddingTop() + getPaddingBottom();
        int childWidth = MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        int height;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
            if (content != null) {
                content.measure(childWidth, MeasureSpec.makeMeasureSpec(Math.max(0, height - vertical), MeasureSpec.EXACTLY));
            }
        } else {
            height = vertical;
            if (content != null) {
                content.measure(childWidth, getChildMeasureSpec(heightMeasureSpec, vertical, content.getLayoutParams().height));
                height += content.getMeasuredHeight();
            }
            height = resolveSize(height, heightMeasureSpec);
        }
        for (RefreshInternal part : new RefreshInternal[]{header, footer}) {
            if (part != null) {
                int lpHeight = part.getView().getLayoutParams().height;
                part.getView().measure(childWidth, lpHeight > 0
                        ? MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        if (content != null) {
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        if (header != null) {
            View view = header.getView();
            view.layout(left, top - view.getMeasuredHeight(), left + view.getMeasuredWidth(), top);
            if (!headerInitialized) {
                headerInitialized = true;
                header.onInitialized(new Kernel(view), view.getMeasuredHeight(), maxDrag(view.getMeasuredHeight()));
            }
        }
        if (footer != null) {
            View view = footer.getView();
            view.layout(left, bottom, left + view.getMeasuredWidth(), bottom + view.getMeasuredHeight());
            if (!footerInitialized) {
                footerInitialized = true;
                footer.onInitialized(new Kernel(view), view.getMeasuredHeight(), maxDrag(view.getMeasuredHeight()));
            }
        }
    }

    /** The kernel handed to one part: it paints that part's area. */
    private static class Kernel implements RefreshKernel {
        private final View part;

        Kernel(View part) {
            this.part = part;
        }

        @Override
        public void requestDrawBackground(int color) {
            part.setBackgroundColor(color);
        }
    }
}
