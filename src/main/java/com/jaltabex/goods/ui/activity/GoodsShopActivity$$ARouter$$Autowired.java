/*
 * Fills the shopId field of a GoodsShopActivity from the launching Intent's "shopId" int extra,
 * keeping the field's current value when that extra is absent; ARouter's SerializationService is
 * looked up first.
 */
package com.jaltabex.goods.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GoodsShopActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GoodsShopActivity substitute = (GoodsShopActivity)target;
    substitute.shopId = substitute.getIntent().getIntExtra("shopId", substitute.shopId);
  }
}
