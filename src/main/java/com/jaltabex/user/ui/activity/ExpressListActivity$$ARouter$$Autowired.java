/*
 * Reads the "aftersales_bn" string extra from the launching Intent into
 * ExpressListActivity.afterSalesBn when ARouter injects it. The extra key differs from the field
 * name, and a missing extra leaves the field null.
 */
package com.jaltabex.user.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ExpressListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ExpressListActivity substitute = (ExpressListActivity)target;
    substitute.afterSalesBn = substitute.getIntent().getStringExtra("aftersales_bn");
  }
}
