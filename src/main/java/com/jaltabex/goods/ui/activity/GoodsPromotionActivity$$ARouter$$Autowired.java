/*
 * Generated ARouter injector that copies launch extras into GoodsPromotionActivity. promotionId
 * keeps its current value when the "promotionId" extra is absent, while categoryId is read from
 * the "cid" extra.
 */
package com.jaltabex.goods.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GoodsPromotionActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GoodsPromotionActivity substitute = (GoodsPromotionActivity)target;
    substitute.promotionId = substitute.getIntent().getIntExtra("promotionId", substitute.promotionId);

    substitute.categoryId = substitute.getIntent().getStringExtra("cid");
  }
}
