package com.jaltabex.goods.ui.fragment;

import com.alibaba.android.arouter.b.a_2;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class HotSuggestFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = a_2.a().a(SerializationService.class);
    HotSuggestFragment substitute = (HotSuggestFragment)target;
    substitute.whereFrom = substitute.getArguments().getString("whereFrom");
    substitute.itemId = substitute.getArguments().getString("itemId");
    substitute.param = substitute.getArguments().getString("");
    substitute.sourceHashCode = substitute.getArguments().getInt("hashCode");
  }
}
