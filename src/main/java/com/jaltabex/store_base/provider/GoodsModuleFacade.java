/*
 * Forwards calls to the goods module's service, held by a singleton created through an enum. The
 * service comes from ARouter injection by path in the private constructor. If injection left it
 * null, a lookup by interface type fills it on first use.
 */
package com.jaltabex.store_base.provider;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jaltabex.store_base.inter.CompletionCallback;
import com.jaltabex.store_base.inter.IGoodsModuleService;

public class GoodsModuleFacade {

    private enum GoodsSingleton {
        INSTANCE;
        private GoodsModuleFacade mInstance;

        GoodsSingleton() {
            mInstance = new GoodsModuleFacade();
        }

        public GoodsModuleFacade getInstance() {
            return mInstance;
        }
    }

    private GoodsModuleFacade() {
        // Fills the @Autowired field below; this runs once, inside the enum constant's creation.
        ARouter.getInstance().inject(this);
    }

    public static GoodsModuleFacade getInstance() {
        return GoodsSingleton.INSTANCE.getInstance();
    }

    @Autowired(name = "/goods/service")
    IGoodsModuleService service;

    private void ensureService() {
        if (service == null) {
            service = ARouter.getInstance().navigation(IGoodsModuleService.class);
        }
    }

    public void loadGoods(final CompletionCallback completionCallback) {
        ensureService();
        // The callback is passed on raw, without a type argument.
        service.loadGoods(completionCallback);
    }

    public void openGoodsView(final Context context, final View view, final ViewGroup viewGroup) {
        ensureService();
        service.openGoodsView(context, view, viewGroup);
    }

}
