/*
 * Shows one image given by the routed "imgUrl" extra, with a back button. onCreate sets the
 * layout, lets ARouter inject imgUrl, finds the views, wires the back button, and then calls
 * loadImage. loadImage turns the URL into its large-quality form and hands it to the image loader.
 * Injection has to happen before loadImage so the URL is present.
 */
package com.jaltabex.user.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltabex.common.util.ClickUtils;
import com.jaltabex.common.util.LogUtils;
import com.jaltabex.framework.analytics.TraceUtil;
import com.jaltabex.framework.basic.BasicActivity;
import com.jaltabex.framework.fresco.ImageLoader;
import com.jaltabex.framework.fresco.ImageUrlBuilder;
import com.jaltabex.framework.fresco.ImgQuality;
import com.jaltabex.user.R;

@Route(path = "/user/photo_view")
public class PhotoViewActivity extends BasicActivity {
    @Autowired
    public String imgUrl;
    SimpleDraweeView photoView;
    AppCompatImageView backButton;

    @Override
    public void setPageName() {
        // Clears the base class's mNeedReport flag for this page.
        mNeedReport = false;
        BI_PAGE_ID = "PhotoViewActivity";
    }

    public void loadImage() {
        LogUtils.debug("imgUrl=>" + imgUrl);
        // Requests the large-quality variant of the passed URL before loading it into the drawee
        // view.
        String url = ImageUrlBuilder.getQualityUrl(imgUrl, ImgQuality.LARGE);
        LogUtils.debug("imgUrl=>" + url);
        ImageLoader.loadThumbnail(photoView, url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_photo_view);
        // Must run before loadImage, otherwise imgUrl is still unset.
        ARouter.getInstance().inject(this);
        photoView = (SimpleDraweeView) findViewById(R.id.photoView);
        backButton = (AppCompatImageView) findViewById(R.id.backImageView);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores repeated taps so that finish and the tracking call run once.
                if (!ClickUtils.isRepeatedClick()) {
                    finish();
                    TraceUtil.trackView(view);
                }
            }
        });
        loadImage();
    }
}
