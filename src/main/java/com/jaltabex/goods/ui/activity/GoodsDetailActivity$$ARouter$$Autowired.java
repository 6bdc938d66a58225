/*
 * Copies the launching intent's extras into GoodsDetailActivity's routing fields when ARouter
 * injection runs for it, which the activity does in onCreate before it reads those fields.
 */
package com.jaltabex.goods.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Fills the @Autowired fields of GoodsDetailActivity from its intent extras.
 */
public class GoodsDetailActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;
    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        GoodsDetailActivity substitute = (GoodsDetailActivity)target;
        // The int read falls back to the field's current value, so a missing item_id leaves itemId
        // unchanged (0 for a new activity). The string reads below give null when their key is
        // absent.
        substitute.itemId = substitute.getIntent().getIntExtra("item_id", substitute.itemId);
        substitute.promotionId = substitute.getIntent().getStringExtra("promotionId");
        substitute.goodsCover = substitute.getIntent().getStringExtra("goodsCover");
        substitute.fromPage = substitute.getIntent().getStringExtra("");
        substitute.requestId = substitute.getIntent().getStringExtra("requestId");
        substitute.keyword = substitute.getIntent().getStringExtra("keyword");
    }
}
