/*
 * Click handling for shop-home Tangram pages. A tap that passes the repeated-click check runs the
 * base dispatch. For slider_item and oneimg cells it then redirects by the cell's redirect_type
 * and redirect_id and sends a shop analytics event. Every non-repeated tap is then traced. onClick
 * stores the view's context in a field because redirect reads it in the h5 case, so redirect
 * relies on an earlier onClick.
 */
package com.jaltabex.goods.customtemplate.templateview.support;

import android.content.Context;
import android.view.View;

import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.support.SimpleClickSupport;
import com.jaltabex.common.util.ClickUtils;
import com.jaltabex.framework.basic.ToolbarBrowserActivity;
import com.jaltabex.framework.analytics.TraceUtil;
import com.jaltabex.goods.bi.GoodsBiTracker;
import com.jaltabex.store_base.routedic.GoodsRouteUtils;

public class ShopHomeClickSupport extends SimpleClickSupport {
    /**
     * onClick writes this on each tap. Until the first tap it is null, and that null is what
     * redirect would pass for type 3.
     */
    Context context;
    public ShopHomeClickSupport() {
        init();
    }

    private void init() {
        setOptimizedMode(true);
    }

    @Override
    public void onClick(View view, BaseCell cell, int type) {
        if (!ClickUtils.isRepeatedClick()) {
            super.onClick(view, cell, type);
            try {
                context=view.getContext();
                if(context!=null){
                    String stringType=cell.stringType;
                    // Other stringTypes still get the base dispatch and tracing, but no redirect
                    // or analytics event.
                    if(stringType.equals("slider_item")){
                        bannerClick(cell);
                    }else if(stringType.equals("oneimg")){
                        oneImgClick(cell);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            TraceUtil.trackView(view);
        }
    }

    /**
     * 顶部轮播card点击
     */
    public void bannerClick(BaseCell item) {
        int redirect_type = item.optIntParam("redirect_type");
        int redirect_id = item.optIntParam("redirect_id");
        String imglink = item.optStringParam("imglink");
        // Navigation runs before the analytics call, so an exception while redirecting skips
        // tracking. The catch in onClick prints it.
        redirect(redirect_type, redirect_id, imglink);
        String url = item.optStringParam("shop_id");
        String title = item.optStringParam("shop_title");
        int position = item.pos;
        String imageUrl = item.optStringParam("imagesrc");
        GoodsBiTracker.trackShopBannerClick(url, title, imageUrl, String.valueOf(position));
    }

    /**
     * 单张图片点击事件
     */
    public void oneImgClick(BaseCell item) {
        int redirect_type = item.optIntParam("redirect_type");
        int redirect_id = item.optIntParam("redirect_id");
        String imglink = item.optStringParam("imglink");
        // Same order as bannerClick: redirect first, then the analytics call.
        redirect(redirect_type, redirect_id, imglink);

        String url = item.optStringParam("shop_id");
        String title = item.optStringParam("shop_title");
        int position = item.pos;
        String imageUrl = item.optStringParam("imagesrc");
        GoodsBiTracker.trackShopSingleAdShow(url, title, imageUrl, String.valueOf(position));
    }

    /**
     * Values outside 0–3, such as 4, match no branch and open nothing. Type 0 forwards imglink to
     * the detail route, and type 3 ignores redirect_id and uses the stored context.
     */
    public void redirect(int redirect_type,int redirect_id,String imglink){
        //响应点击
        if(redirect_type==0){
            // 单品
            GoodsRouteUtils.openDetail(redirect_id,imglink,"","","");
        }else if(redirect_type==1){
            // 1-活动
            GoodsRouteUtils.openActive(redirect_id);
        }else if(redirect_type==2){
            // 2-店铺
            GoodsRouteUtils.openShop(redirect_id);
        }else if(redirect_type==3){
            // h5
            ToolbarBrowserActivity.start(context,"",imglink);
        }
    }
}
