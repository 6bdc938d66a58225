/*
 * Shows a short purchase notice, built from an entry's mobile value, 买了 and its title, in a
 * TextView overlay added to a root layout, and cycles it with a Handler. Entries are read once, in
 * the constructor, from JSON stored under the "barrage" preference key. Attaching the anchor view
 * posts WHAT_SHOW after 2000 ms, and showBarrage then either shows a random entry and posts
 * WHAT_AUTO_HIDE after showDelay, or, with no entry, posts WHAT_SHOW again after retryDelay.
 * WHAT_AUTO_HIDE hides the overlay and posts the next WHAT_SHOW after retryDelay, while detaching
 * the anchor drops all pending messages and hides it.
 */
package com.jaltabex.goods.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jaltabex.common.prefs.PreferenceStore;
import com.jaltabex.common.util.DensityUtils;
import com.jaltabex.framework.analytics.BiReporter;
import com.jaltabex.framework.analytics.PageTrail;
import com.jaltabex.goods.R;
import com.jaltabex.goods.http.model.BarrageList;

import java.lang.ref.WeakReference;

public class BarrageView {

    /**
     * Held weakly so the barrage does not keep the anchor alive; WHAT_SHOW passes get() to
     * showBarrage, which stops on null.
     */
    WeakReference<View> anchorView;
    private View marqueeView;
    TextView contentView;
    /**
     * True while the overlay is visible; it stops showBarrage from showing twice and lets hide
     * skip the work when already hidden.
     */
    private boolean showing = false;
    BarrageList barrageList;

    /**
     * Empty by default, which allows reporting on any of the three accepted source tags; a
     * non-empty value limits reporting to that one tag.
     */
    String pageType = "";

    /**
     * Both values are in milliseconds: retryDelay is the wait before the next show attempt, and
     * showDelay is how long a shown entry stays before WHAT_AUTO_HIDE.
     */
    private int retryDelay = 7000;
    private int showDelay = 7000;

    public BarrageView(Context context, View anchorView, ViewGroup rootView) {
        this.anchorView = new WeakReference<>(anchorView);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        marqueeView = layoutInflater.inflate(R.layout.goods_view_marquee, null);
        TextView marquee = (TextView) marqueeView;
        // Caps the overlay at 60% of the screen width, so a 1080 px wide screen gives a 648 px
        // limit.
        marquee.setMaxWidth((int) (DensityUtils.getScreenWidth() * 0.6));
        contentView = (TextView) marqueeView.findViewById(R.id.tv_content);

        if (anchorView != null) {
            anchorView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    scheduleShow();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    handler.removeCallbacksAndMessages(null);
                    hide();
                }
            });
        }

        // A RelativeLayout root places the overlay below the anchor, and a FrameLayout root places
        // it at the top-left corner, both with 10 dp margins; any other root type leaves it
        // unattached.
        if (rootView instanceof RelativeLayout) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.BELOW, anchorView.getId());
            layoutParams.topMargin = DensityUtils.dpToPx(10.0F);
            layoutParams.leftMargin = DensityUtils.dpToPx(10.0F);
            rootView.addView(marqueeView, layoutParams);
        }
        if (rootView instanceof FrameLayout) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = DensityUtils.dpToPx(10.0F);
            layoutParams.leftMargin = DensityUtils.dpToPx(10.0F);
            rootView.addView(marqueeView, layoutParams);
        }

        loadBarrageList(context);
    }

    private void loadBarrageList(Context context) {
        PreferenceStore sharedPrefs = new PreferenceStore(context);
        String backJson = sharedPrefs.getString("barrage", "");
        barrageList = new Gson().fromJson(backJson, BarrageList.class);
    }

    private void showBarrage(View anchorView) {
        if (anchorView == null || showing) {
            return;
        }

        BarrageList.Barrage showBarrage = getRandomBarrage();
        if (showBarrage != null) {
            contentView.setText(showBarrage.getMobile() + "买了" + showBarrage.getTitle());
            marqueeView.setVisibility(View.VISIBLE);
            showing = true;
            if ((PageTrail.getInstance().sourceTag.equals("home")
                    || PageTrail.getInstance().sourceTag.equals("category")
                    || PageTrail.getInstance().sourceTag.equals("detail")
            ) && (TextUtils.isEmpty(pageType) || pageType.equals(PageTrail.getInstance().sourceTag))) {
                BiReporter.reportRevolving(showBarrage.getMobile(), showBarrage.getTitle());
            }
            handler.sendEmptyMessageDelayed(BarrageHandler.WHAT_AUTO_HIDE, showDelay);
        }
        else {
            // Removing both pending messages before reposting leaves a single WHAT_SHOW in the
            // queue.
            handler.removeMessages(BarrageHandler.WHAT_SHOW);
            handler.removeMessages(BarrageHandler.WHAT_AUTO_HIDE);
            handler.sendEmptyMessageDelayed(BarrageHandler.WHAT_SHOW, retryDelay);
        }
    }

    public void scheduleShow() {
        handler.sendEmptyMessageDelayed(BarrageHandler.WHAT_SHOW, 2000);
    }

    public void hide() {
        if (showing) {
            marqueeView.setVisibility(View.GONE);
            showing = false;
        }
    }

    public BarrageList.Barrage getRandomBarrage() {
        return barrageList != null ? barrageList.getRandomSingeBarrage() : null;
    }

    Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case BarrageHandler.WHAT_AUTO_HIDE:
                    hide();
                    handler.removeMessages(BarrageHandler.WHAT_SHOW);
                    handler.sendEmptyMessageDelayed(BarrageHandler.WHAT_SHOW, retryDelay);
                    break;
                case BarrageHandler.WHAT_SHOW:
                    showBarrage(anchorView.get());
                    break;
                default:
                    hide();
                    break;
            }
        }
    };

    private interface BarrageHandler {
        int WHAT_AUTO_HIDE = 3000;
        int WHAT_SHOW = 3001;
    }
}
