/*
 * Copies the integer extras "catid_l1" and "catid_l2" from GoodsCategoryActivity's launch intent
 * into catId1 and catId2, keeping each field's current value when its extra is absent; ARouter's
 * inject call in onCreate runs it.
 */
package com.jaltabex.goods.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GoodsCategoryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GoodsCategoryActivity substitute = (GoodsCategoryActivity)target;
    substitute.catId1 = substitute.getIntent().getIntExtra("catid_l1", substitute.catId1);
    substitute.catId2 = substitute.getIntent().getIntExtra("catid_l2", substitute.catId2);
  }
}
