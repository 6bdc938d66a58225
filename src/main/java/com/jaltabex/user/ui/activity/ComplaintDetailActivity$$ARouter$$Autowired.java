/*
 * Copies the "oid" and "cid" string extras of the launching intent into the detail screen's
 * orderId and complaintId when ARouter injects it. Either field stays null if its extra is absent,
 * and both are passed to the detail request.
 */
package com.jaltabex.user.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ComplaintDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ComplaintDetailActivity substitute = (ComplaintDetailActivity)target;
    substitute.orderId = substitute.getIntent().getStringExtra("oid");
    substitute.complaintId = substitute.getIntent().getStringExtra("cid");
  }
}
