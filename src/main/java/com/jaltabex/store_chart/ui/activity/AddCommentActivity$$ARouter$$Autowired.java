/*
 * Copies the launching Intent's "tid" string extra into AddCommentActivity's tradeId when ARouter
 * injects the activity. The activity's onCreate calls inject after binding its views.
 */
package com.jaltabex.store_chart.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddCommentActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddCommentActivity substitute = (AddCommentActivity)target;
    // getStringExtra returns null when the Intent lacks "tid", and tradeId then stays null.
    substitute.tradeId = substitute.getIntent().getStringExtra("tid");
  }
}
