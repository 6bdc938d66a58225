/*
 * Copies the launching intent's "order_id" string extra into the complaint form's orderId field
 * when ARouter injects that activity. Without that extra, getStringExtra yields null, and the
 * complaint request is later sent with a null order id.
 */
package com.jaltabex.user.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ComplaintCreateActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ComplaintCreateActivity substitute = (ComplaintCreateActivity)target;
    substitute.orderId = substitute.getIntent().getStringExtra("order_id");
  }
}
