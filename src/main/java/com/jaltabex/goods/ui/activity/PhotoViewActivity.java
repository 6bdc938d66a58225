/*
 * Shows the same shared-element image pager as the sku photo screen, plus the goods title, the
 * price and a buy button driven by a SkuSelectLayout. start adds the GoodsDetails and BIExtData as
 * Serializable extras alongside the URL list and index. onCreate reads all four extras and finds
 * six views, and setupPager then wires the selector, the pager, the texts and the button before
 * handing the goods data to the selector. A buy tap that is not a repeat asks the selector to
 * handle the purchase and records a trace; any purchase result disables the button.
 */
package com.jaltabex.goods.ui.activity;

import photo.view.scale.PhotoScaleListener;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewCompat;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.jaltabex.common.util.ClickUtils;
import com.jaltabex.common.util.StringUtils;
import com.jaltabex.framework.basic.BasicActivity;
import com.jaltabex.framework.analytics.BIExtData;
import com.jaltabex.framework.analytics.TraceUtil;
import com.jaltabex.framework.widget.photoView.LSUIPhotoView;
import com.jaltabex.framework.widget.photoView.PhotoViewAdapter;
import com.jaltabex.framework.widget.photoView.PhotoViewLayout;
import com.jaltabex.goods.R;
import com.jaltabex.goods.http.model.GoodsDetail.GoodsDetails;
import com.jaltabex.goods.ui.widget.SkuSelectLayout;

import java.util.ArrayList;
import java.util.List;

public class PhotoViewActivity extends BasicActivity {
    public static final String TAG = PhotoViewActivity.class.getSimpleName();

    int curPosition;
    List<String> photoUrls = new ArrayList<>();
    /**
     * Must be non-null: setupPager reads its item for the price and the title without a check.
     */
    GoodsDetails goodsDetails;
    /**
     * Passed unchanged to the selector in setGoodsData.
     */
    BIExtData biExtData;

    PhotoViewLayout photoLayout;
    BannerPhotoAdapter photoAdapter;

    TextView positionText;
    TextView skuPriceText;
    TextView titleText;
    TextView buyButton;
    SkuSelectLayout skuSelector;


    @Override
    public void initPageName() {
        pageName = "PhotoViewActivity";
    }

    /**
     * position is the zero-based index shown first. view is the shared element the pager animates
     * from.
     */
    public static void start(Activity activity, int position, ArrayList<String> images,
                             GoodsDetails goodsDetails, View view, BIExtData biExtData) {
        Intent bigImageIntent = new Intent(activity, PhotoViewActivity.class);
        bigImageIntent.putExtra("PARAM_DATA_LIST", images);
        bigImageIntent.putExtra("PARAM_CUR_POSITION", position);
        bigImageIntent.putExtra("PARAM_GOODS", goodsDetails);
        bigImageIntent.putExtra("PARAM_BI_EXT_DATA", biExtData);
        ViewCompat.setTransitionName(view, "image");
        ActivityOptionsCompat activityOptionsCompat =
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                        activity,
                        view,
                        ViewCompat.getTransitionName(view));
        activity.startActivity(bigImageIntent, activityOptionsCompat.toBundle());
    }

    public void setupPager() {
        // The selector receives this activity and a result callback before its goods data, which
        // is set at the end of this method.
        skuSelector.setActivity(this);
        skuSelector.setCallback(new SkuSelectLayout.OrderResultCallback() {
            @Override
            public void onPurchaseResult(int result) {
                // The result value is ignored. After any purchase result the button stays
                // disabled, since nothing in this class enables it again.
                buyButton.setEnabled(false);
            }
        });
        // This screen passes 2, where the sku photo screen passes 0.
        photoLayout.setScrollType(2);

        // One-based counter: index 0 of four URLs shows "1/4".
        positionText.setText((curPosition + 1) + "/" + photoUrls.size());
        photoAdapter = new BannerPhotoAdapter();
        photoLayout.setAdapter(photoAdapter);

        photoLayout.setOnPhotoViewListener(new PhotoViewLayout.OnPhotoViewListener() {
            @Override
            public void onPhotoScrolled(int prevPosition, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPhotoSelected(int curPosition, int count) {
                // The modulo keeps the label within 1..count for any reported position, e.g. 9
                // with count 4 shows "2/4". It assumes count is positive.
                positionText.setText((curPosition % count + 1) + "/" + count);
            }

            @Override
            public void onLoadMore() {

            }
        });

        photoLayout.showPhotos(curPosition, photoUrls);

        // The currency sign is wrapped in two small tags, so it renders twice reduced next to the
        // digits from formatPrice.
        skuPriceText.setText(Html.fromHtml("<small><small>¥</small></small>" + StringUtils.formatPrice(goodsDetails.getItem().getPrice())));
        titleText.setText(goodsDetails.getItem().getTitle());

        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that ClickUtils flags as repeated does nothing, so it neither starts a
                // purchase nor records a trace.
                if (!ClickUtils.isRepeatedClick()) {
                    skuSelector.handlePurchase(PhotoViewActivity.this, false);
                    TraceUtil.trackView(v);
                }
            }
        });
        // Goods and analytics data go to the selector only after the button listener is attached.
        skuSelector.setGoodsData(goodsDetails, biExtData);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        }
        super.onCreate(savedInstanceState);
        // Feature request stays ahead of super.onCreate and this call, because content transitions
        // must be requested before content is added.
        setContentView(com.jaltabex.goods.R.layout.goods_activity_photo_view);
        curPosition = getIntent().getIntExtra("PARAM_CUR_POSITION", 0);
        photoUrls = getIntent().getStringArrayListExtra("PARAM_DATA_LIST");
        // These casts match the Serializable objects that start puts under the same keys.
        goodsDetails = (GoodsDetails) getIntent().getSerializableExtra("PARAM_GOODS");
        biExtData = (BIExtData) getIntent().getSerializableExtra("PARAM_BI_EXT_DATA");

        photoLayout = (PhotoViewLayout) findViewById(R.id.lay_photo_view);
        positionText = (TextView) findViewById(R.id.tv_position);
        buyButton = (TextView) findViewById(R.id.tv_buy);
        skuPriceText = (TextView) findViewById(R.id.tv_sku_price);
        titleText = (TextView) findViewById(R.id.tv_goods_title);
        skuSelector = (SkuSelectLayout) findViewById(R.id.sku_selector);

        setupPager();
    }

    public class BannerPhotoAdapter extends PhotoViewAdapter<String> {

        @Override
        public View createView(ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            return inflater.inflate(R.layout.goods_lay_banner, parent, false);
        }

        @Override
        public void bindItemView(View view, final String item) {
            LSUIPhotoView imageView = (LSUIPhotoView) view.findViewById(R.id.iv_img);
            ViewCompat.setTransitionName(view, "image");
            imageView.loadImage(item);
            imageView.setOnExitListener(new LSUIPhotoView.OnExitListener() {
                @Override
                public void onExit(LSUIPhotoView v, float x, float y, float w, float h) {
                    // Plays the reverse shared-element animation before the activity finishes.
                    supportFinishAfterTransition();
                }
            });

            imageView.setOnScaleChangeListener(new PhotoScaleListener() {
                @Override
                public void onScaleChanged(float scaleFactor, float focusX, float focusY) {
                }
            });
        }

    }

}
