/*
 * Copies the launching intent's "imgUrl" string extra into PhotoViewActivity.imgUrl when ARouter
 * injects it. It also looks up ARouter's serialization service and stores it in a field.
 */
package com.jaltabex.user.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PhotoViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PhotoViewActivity substitute = (PhotoViewActivity)target;
    // If the extra is absent, imgUrl is set to null.
    substitute.imgUrl = substitute.getIntent().getStringExtra("imgUrl");
  }
}
