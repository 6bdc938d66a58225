/*
 * ARouter provider contract for the goods module: loading goods with a completion callback and
 * opening a goods view inside a given parent.
 */
package com.jaltabex.store_base.inter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IGoodsModuleService extends IProvider {

    void loadGoods(final CompletionCallback completionCallback);
    void openGoodsView(final Context context, final View view, final ViewGroup viewGroup);

}
