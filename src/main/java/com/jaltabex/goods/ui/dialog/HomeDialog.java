/*
 * Full-screen popup that shows one screen-data image with a close button. showIfNotShowing shows
 * it only when data has an image, after saving the popup id to preferences and reporting an
 * impression; onCreate then inflates the layout, wires the listeners and loads the image.
 * Caller-supplied click listeners replace the defaults; the default image click opens the target
 * chosen by the redirect type, and both defaults ignore repeated clicks, report to analytics and
 * dismiss.
 */
package com.jaltabex.goods.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltabex.common.prefs.PreferenceStore;
import com.jaltabex.common.util.ClickUtils;
import com.jaltabex.framework.account.AccountManager;
import com.jaltabex.framework.analytics.BiReporter;
import com.jaltabex.framework.analytics.TraceUtil;
import com.jaltabex.framework.basic.ToolbarBrowserActivity;
import com.jaltabex.framework.dialog.PriorityDialog;
import com.jaltabex.framework.fresco.ImageLoader;
import com.jaltabex.goods.R;
import com.jaltabex.goods.bi.GoodsBiTracker;
import com.jaltabex.goods.http.model.ScreenData;
import com.jaltabex.store_base.routedic.GoodsRouteUtils;

public class HomeDialog extends PriorityDialog {
    SimpleDraweeView contentImage;
    ImageView closeImage;
    private Context context;
    private View.OnClickListener closeListener;
    private View.OnClickListener contentListener;
    private ScreenData.PopupScreenData data;

    /**
     * Copies the builder's context, listeners and popup data; the theme also comes from the
     * builder, which sets it to goods_home_dialog_theme.
     */
    public HomeDialog(@NonNull Builder builder) {
      super(builder.context, builder.themeRes);
        context=builder.context;
        closeListener=builder.closeListener;
        contentListener=builder.contentListener;
        data=builder.data;

    }

    private void initViews(View view) {
        // Touches outside the content do not dismiss the dialog; the window is then stretched to
        // fill the screen in both directions.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        // Views are looked up in the view passed in, since this runs right after setContentView in
        // onCreate.
        contentImage = (SimpleDraweeView) view.findViewById(R.id.iv_content);
        closeImage = (ImageView) view.findViewById(R.id.iv_close);
        if (contentListener != null) {
            contentImage.setOnClickListener(contentListener);
        } else {
            contentImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickUtils.isRepeatedClick()) {
                        // Redirect types are 0 for goods detail, 1 for an active page, 2 for a
                        // shop page and 3 for a web page from href. Any other value opens nothing
                        // but is still reported and still dismisses.
                        if (data.getRedirect_type() == 0) {
                            GoodsRouteUtils.openDetail(data.getRedirect_id(), data.getImage(), "", "", "");
                        } else if (data.getRedirect_type() == 1) {
                            GoodsRouteUtils.openActive(data.getRedirect_id());
                        } else if (data.getRedirect_type() == 2) {
                            GoodsRouteUtils.openShop(data.getRedirect_id());
                        } else if (data.getRedirect_type() == 3) {

                                ToolbarBrowserActivity.start(context, "", data.getHref());

                        }
                        // The click is reported with the popup id and current user id whatever the
                        // redirect type was.
                        String userId = AccountManager.instance.getUserId();
                        GoodsBiTracker.trackPopClick(String.valueOf(data.getId()), userId);
                        dismiss();
                        TraceUtil.trackView(v);
                    }
                }
            });
        }

        if (closeListener != null) {
            closeImage.setOnClickListener(closeListener);
        } else {
            closeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickUtils.isRepeatedClick()) {
                        String userId = AccountManager.instance.getUserId();
                        GoodsBiTracker.trackPopClose(String.valueOf(data.getId()), userId);
                        dismiss();
                        TraceUtil.trackView(v);
                    }
                }
            });
        }
    }

    private void showImage(String url) {
        ImageLoader.loadImageFromUrl(contentImage, url);
    }

    @Override
    public void showIfNotShowing() {
        // A missing popup or blank image URL leaves the dialog hidden, and nothing is saved or
        // reported.
        if (data != null && !TextUtils.isEmpty(data.getImage())) {

            PreferenceStore sharedPrefs = new PreferenceStore(getContext());
            // Only the latest shown popup id is kept under "screenData", overwriting any earlier
            // one.
            sharedPrefs.putString("screenData", String.valueOf(data.getId()));
            String userId = AccountManager.instance.getUserId();
            BiReporter.reportPopScreen(String.valueOf(data.getId()), userId);
            show();
        }
    }

    @Override
    public void dismissIfShowing() {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.goods_dialog_home, null);
        setContentView(view);
        initViews(view);
        // Reads data without a null check, so the dialog must only be shown with data set, as
        // showIfNotShowing ensures.
        showImage(data.getImage());
    }

    /**
     * Collects construction arguments; build passes the builder itself to the constructor, which
     * copies its fields, so later builder changes do not reach a built dialog.
     */
    public static class Builder {
        private View.OnClickListener closeListener;
        private View.OnClickListener contentListener;
        private Context context;
        private int themeRes;
        private ScreenData.PopupScreenData data;

        public Builder(Context context) {
            this.context = context;
            themeRes =  R.style.goods_home_dialog_theme;

        }

        public Builder setData(ScreenData.PopupScreenData data) {
            this.data = data;
            return this;
        }

        public HomeDialog build() {
            HomeDialog dialog = new HomeDialog(this);
            return dialog;
        }
    }
}
