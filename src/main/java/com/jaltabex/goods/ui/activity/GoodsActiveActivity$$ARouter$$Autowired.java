/*
 * Fills GoodsActiveActivity's activeId from the launching Intent's "active_id" int extra.
 */
package com.jaltabex.goods.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GoodsActiveActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GoodsActiveActivity substitute = (GoodsActiveActivity)target;
    // If the extra is absent, activeId keeps the value it had before inject ran.
    substitute.activeId = substitute.getIntent().getIntExtra("active_id", substitute.activeId);
  }
}
