/*
 * Copies HotSuggestFragment's @Autowired fields out of its arguments bundle when ARouter injects
 * it, so getArguments() must be non-null by then.
 */
package com.jaltabex.goods.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HotSuggestFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HotSuggestFragment substitute = (HotSuggestFragment)target;
    substitute.whereFrom = substitute.getArguments().getString("whereFrom");
    substitute.itemId = substitute.getArguments().getString("itemId");
    substitute.param = substitute.getArguments().getString("");
    // sourceHashCode is read under the key "hashCode", not its field name; a missing key gives
    // Bundle's default of 0.
    substitute.sourceHashCode = substitute.getArguments().getInt("hashCode");
  }
}
