/*
 * Copies the "logiNo" and "expressName" string extras from the launching Intent into the matching
 * fields of an ExpressInfoActivity when ARouter injects it, and an absent extra leaves its field
 * null.
 */
package com.jaltabex.user.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ExpressInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ExpressInfoActivity substitute = (ExpressInfoActivity)target;
    substitute.logiNo = substitute.getIntent().getStringExtra("logiNo");
    substitute.expressName = substitute.getIntent().getStringExtra("expressName");
  }
}
