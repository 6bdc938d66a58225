/*
 * Fills TrackersDetailActivity's five route fields from the string extras of the intent that
 * opened it, each under the key its @Autowired annotation names; an extra that is absent leaves
 * its field null. ARouter reaches this through the inject call in the activity's onCreate.
 */
package com.jaltabex.user.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TrackersDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TrackersDetailActivity substitute = (TrackersDetailActivity)target;
    substitute.logiNo = substitute.getIntent().getStringExtra("logi_no");
    substitute.corpCode = substitute.getIntent().getStringExtra("corp_code");
    substitute.corpName = substitute.getIntent().getStringExtra("corp_name");
    substitute.corpPhone = substitute.getIntent().getStringExtra("corp_phone");
    substitute.goodsPicPath = substitute.getIntent().getStringExtra("goods_pic_path");
  }
}
