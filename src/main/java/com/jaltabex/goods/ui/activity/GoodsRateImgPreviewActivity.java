/*
 * Full-screen pager over review photos that lets the user buy straight from the preview. A caller
 * fills the static rateCache through replaceRates and then calls start. onCreate flattens the
 * cached reviews into one page per picture and works out the starting page from rateIndex and
 * imgIndexInRate. It then sets up the pager, the position counter and the review text. When the
 * pager asks for more, loadRates fetches the next 20-review page for the item, drops reviews
 * already cached and appends their pictures. The cache is emptied only when the screen really
 * finishes.
 */
package com.jaltabex.goods.ui.activity;

import photo.view.scale.PhotoScaleListener;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennora.mall.R;
import com.jaltabex.common.util.ClickUtils;
import com.jaltabex.common.util.LogUtils;
import com.jaltabex.framework.basic.BasicActivity;
import com.jaltabex.framework.analytics.BIExtData;
import com.jaltabex.framework.analytics.TraceUtil;
import com.jaltabex.framework.http.BaseObserver;
import com.jaltabex.framework.widget.photoView.LSUIPhotoView;
import com.jaltabex.framework.widget.photoView.PhotoViewAdapter;
import com.jaltabex.framework.widget.photoView.PhotoViewLayout;
import com.jaltabex.goods.http.ActiveHttpService;
import com.jaltabex.goods.http.model.GoodsDetail.GoodsDetails;
import com.jaltabex.goods.http.model.RateList.Rate;
import com.jaltabex.goods.http.model.RateList.ReteList;
import com.jaltabex.goods.http.params.RateListParams;
import com.jaltabex.goods.ui.widget.SkuSelectLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class GoodsRateImgPreviewActivity extends BasicActivity {

    /**
     * Shared static cache. Callers fill it through replaceRates before start(), and onDestroy
     * clears it when the screen finishes.
     */
    static List<Rate> rateCache = new ArrayList<>();

    @BindView(R.id.lay_photo_view)
    PhotoViewLayout layPhotoView;

    @BindView(R.id.iv_close)
    AppCompatImageView ivClose;

    @BindView(R.id.tv_position)
    TextView tvPosition;

    @BindView(R.id.tv_goods_title)
    TextView tvGoodsTitle;

    @BindView(R.id.tv_buy)
    TextView tvBuy;

    @BindView(R.id.sku_selector)
    SkuSelectLayout skuSelector;

    /**
     * Holds every preview page; pager callbacks look up the review for the current index through
     * it.
     */
    RateImgAdapter imgAdapter;


    /**
     * 记录初始点在所有的评价列表中的位置
     */
    private int rateIndex = 0;

    /**
     * 记录在评价中的图片位置
     */
    private int imgIndexInRate = 0;

    /**
     * 记录当前在预览列表中的位置
     */
    private int curPosition = 0;
    /**
     * Next 1-based page of reviews to request, assuming 20 reviews per page. onCreate derives it
     * from the cache size and each successful load advances it.
     */
    private int pageNo = 0;
    /**
     * Taken from the passed GoodsDetails and sent with every review request.
     */
    private int itemId;

    private GoodsDetails goodsDetails;
    private BIExtData biExtData;

    /**
     * Emits one PreviewImage per picture URL, in review order. With calculate set, it adds to
     * curPosition the pictures of every review before rateIndex plus imgIndexInRate. For reviews
     * with 2, 3 and 1 pictures, rateIndex 2 and imgIndexInRate 1, curPosition becomes 2+3+1 = 6,
     * the seventh image. Because curPosition is only added to, calculate must be true just once,
     * as in onCreate.
     */
    private List<PreviewImage> buildPreviewItems(List<Rate> rates, boolean calculate) {
        List<PreviewImage> resultItems = new ArrayList<>();
        for (int i = 0; i < rates.size(); i++) {
            for (String picUrl : rates.get(i).getRate_pic()) {
                resultItems.add(new PreviewImage(picUrl, rates.get(i)));
                // Counts each picture of the earlier reviews, not the reviews themselves.
                if (calculate && i < rateIndex) {
                    //已经加载过的评价数据，计算一下每次评价对所占位置信息
                    curPosition++;
                }
            }
        }
        if (calculate) {
            curPosition += imgIndexInRate;
        }
        LogUtils.debug("PhotoView", "rates：" + rates.size() + "  rateIndex:" + rateIndex + "  curPosition:" + curPosition+"  imgIndexInRate:"+imgIndexInRate);
        return resultItems;
    }

    /**
     * rateCache must already hold the reviews that rateIndex points into. The shared-element
     * transition uses elementView's own transition name.
     */
    public static void start(Activity activity, int rateIndex, int imgIndexInRate, GoodsDetails goodsDetails, View elementView, BIExtData biExtData) {
        Intent intent = new Intent(activity, GoodsRateImgPreviewActivity.class);
        intent.putExtra("PARAM_RATE_INDEX", rateIndex);
        intent.putExtra("PARAM_IMG_IN_RATE_INDEX", imgIndexInRate);
        intent.putExtra("PARAM_GOODS_DETAILS", goodsDetails);
        intent.putExtra("PARAM_BI_EXT_DATA", biExtData);
        activity.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                elementView, ViewCompat.getTransitionName(elementView)).toBundle());
    }

    /**
     * Replaces the cache contents rather than appending; a null list throws at rates.size().
     */
    public static void replaceRates(List<Rate> rates) {
        LogUtils.debug("PhotoView", "initData: rates" + rates.size());
        rateCache.clear();
        rateCache.addAll(rates);
    }


    private void loadRates() {
        LogUtils.debug("PhotoView", "loadData: pageNo:" + pageNo);
        RateListParams rateListRequest = new RateListParams();

        rateListRequest.pageNo = pageNo;
        rateListRequest.rateType = 4;
        rateListRequest.itemId = itemId;
        // The request runs on the io scheduler and results arrive on the main thread, so
        // handleRateList may touch views directly.
        ActiveHttpService.getInstance().getRateList(rateListRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleRateList((ReteList) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The pager's load request is reset on failure as well as on success, so a
                        // later scroll can retry.
                        layPhotoView.resetLoadRequested();
                    }

                    public void handleRateList(ReteList reteList) {
                        try {
                            // A response that arrives after the screen started finishing is
                            // dropped.
                            if (isFinishing()) {
                                return;
                            }
                            if (reteList != null && reteList.getList() != null) {
                                // A page with fewer than 20 reviews gets setLoading(true), the
                                // same call made below for a null list, but its pictures are still
                                // appended.
                                if (reteList.getList().size() < 20) {
                                    layPhotoView.setLoading(true);
                                }
                                //删除pageIndex小于当前数量的数据条目
                                if (pageNo == rateCache.size()/20+1){
                                    // Skips reviews already held in the cache. With 45 cached,
                                    // pageNo is 45/20+1 = 3, and the first 45%20 = 5 entries of
                                    // page 3 are dropped. If the page is shorter than that, the
                                    // whole page is dropped.
                                    int first = rateCache.size()%20;
                                    LogUtils.debug("PhotoView","first:"+first);
                                    for (int i = 0; i < first && !reteList.getList().isEmpty(); i++) {
                                        reteList.getList().remove(0);
                                        LogUtils.debug("PhotoView","doremove:" + rateCache.size());
                                    }
                                }
                                LogUtils.debug("PhotoView","afterRemove:" + rateCache.size());
                                // calculate is false so the current position is left unchanged
                                // while pages are appended.
                                List<PreviewImage> imageList = buildPreviewItems(reteList.getList(), false);
                                imgAdapter.appendData(imageList);
                                // pageNo advances only after a non-null list, so a null list
                                // leaves the next request on the same page.
                                pageNo++;
                                layPhotoView.resetLoadRequested();
                            } else {
                                layPhotoView.setLoading(true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }


    @Override
    public void setPageName() {
        pageName = "GoodsRateImgPreviewActivity";
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before super.onCreate and setContentView add content,
        // or requestFeature throws.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_activity_rates_img_preview);
        ButterKnife.bind(this);
        rateIndex = getIntent().getIntExtra("PARAM_RATE_INDEX", 0);
        imgIndexInRate = getIntent().getIntExtra("PARAM_IMG_IN_RATE_INDEX", 0);
        // Both objects are read back as Serializable under the same keys start writes.
        goodsDetails = (GoodsDetails) getIntent().getSerializableExtra("PARAM_GOODS_DETAILS");
        biExtData = (BIExtData) getIntent().getSerializableExtra("PARAM_BI_EXT_DATA");
        // The extra is required: without PARAM_GOODS_DETAILS this line throws.
        itemId = goodsDetails.getItem().getItem_id();
        // Continues after the cached reviews. With 45 cached this gives 45/20+1 = 3; with 40
        // cached it also gives 3, and 40%20 = 0 means nothing is dropped from that page.
        pageNo = rateCache.size() / 20 + 1;
        imgAdapter = new RateImgAdapter();
        // The only call with calculate set, which fixes curPosition before setCurItem uses it.
        List<PreviewImage> previews = buildPreviewItems(rateCache, true);
        imgAdapter.setData(previews);
        layPhotoView.setAdapter(imgAdapter);
        layPhotoView.setCurItem(curPosition);
        // Shown 1-based: starting at index 6 of 12 images displays 7/12.
        tvPosition.setText((curPosition + 1) + "/" + previews.size());
        // The text shown is the content of the review the current picture belongs to.
        tvGoodsTitle.setText(imgAdapter.getItem(curPosition).rate.getContent());

        layPhotoView.setScrollType(1);
        layPhotoView.setOnPhotoViewListener(new PhotoViewLayout.OnPhotoViewListener() {
            @Override
            public void onLoadMore() {
                loadRates();
            }

            @Override
            public void onPhotoSelected(int index, int total) {
                // Same 1-based counter as in onCreate, with the total supplied by the pager.
                tvPosition.setText((index + 1) + "/" + total);
                tvGoodsTitle.setText(imgAdapter.getItem(index).rate.getContent());

            }

            @Override
            public void onPhotoScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
        skuSelector.setActivity(this);
        skuSelector.setGoodsData(goodsDetails, biExtData);
        skuSelector.setCallback(new SkuSelectLayout.OrderResultCallback() {
            @Override
            public void onPurchaseResult(int result) {
                // The buy button is disabled whatever result value is reported.
                tvBuy.setEnabled(false);
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps are ignored so the exit transition and tracking run only once.
                if (!ClickUtils.isRepeatedClick()) {
                    supportFinishAfterTransition();
                    TraceUtil.trackView(v);
                }
            }
        });
        tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isRepeatedClick()) {

                    // Hands the purchase to the SKU selector, which already received the goods
                    // data and BI data above.
                    skuSelector.handlePurchase(GoodsRateImgPreviewActivity.this, false);
                    TraceUtil.trackView(v);
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        // isFinishing separates a real close from a recreation such as rotation, so a recreated
        // screen still finds the reviews in the cache.
        if (isFinishing()) {
            rateCache.clear();
        }

        super.onDestroy();
    }

    /**
     * Inner, not static, so its exit listener can call the activity's
     * supportFinishAfterTransition.
     */
    public class RateImgAdapter extends PhotoViewAdapter<PreviewImage> {

        @Override
        public View createView(ViewGroup container) {
            return LayoutInflater.from(container.getContext()).inflate(R.layout.goods_lay_rate_photo, container, false);
        }

        @Override
        public void bindItemView(View v, PreviewImage previewImage) {
            LSUIPhotoView photoView = (LSUIPhotoView) v.findViewById(R.id.iv_img);
            photoView.loadImage(previewImage.imageUrl);
            // Each page's view gets the transition name "image", which the shared-element return
            // transition uses.
            ViewCompat.setTransitionName(v, "image");
            photoView.setOnExitListener(new LSUIPhotoView.OnExitListener() {
                @Override
                public void onExit(LSUIPhotoView view, float x, float y, float width, float height) {
                    // The background is made fully transparent before the exit transition starts.
                    view.setBackgroundColor(Color.parseColor("#00000000"));
                    supportFinishAfterTransition();
                }
            });
            photoView.setOnScaleChangeListener(new PhotoScaleListener() {
                @Override
                public void onScaleChanged(float scaleFactor, float focusX, float focusY) {

                }
            });
        }
    }

    /**
     * Pairs each picture URL with its review so that any pager index leads back to that review's
     * content.
     */
    public static class PreviewImage {
        String imageUrl;
        Rate rate;

        public PreviewImage(String imageUrl, Rate rate) {
            this.imageUrl = imageUrl;
            this.rate = rate;

        }

    }

}
