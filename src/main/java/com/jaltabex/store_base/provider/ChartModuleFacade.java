/*
 * Single access point to the chart module's service. A lazily built singleton asks ARouter to
 * inject the service by path. Each public method first makes sure a service is present, falling
 * back to a lookup by interface type, then forwards its arguments unchanged.
 */
package com.jaltabex.store_base.provider;

import android.app.Activity;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jaltabex.store_base.inter.CompletionCallback;
import com.jaltabex.store_base.inter.IChartModuleService;
import com.jaltabex.store_base.inter.ResultCallback;
import com.jaltabex.store_base.inter.ValueCallback;

public class ChartModuleFacade {

    /**
     * The enum constant is created once, when the enum class is first used, which gives a single
     * instance without explicit locking.
     */
    private enum ChartSingleton {
        INSTANCE;
        private ChartModuleFacade mInstance;

        ChartSingleton() {
            mInstance = new ChartModuleFacade();
        }

        public ChartModuleFacade getInstance() {
            return mInstance;
        }
    }

    private ChartModuleFacade() {
        ARouter.getInstance().inject(this);
    }

    public static ChartModuleFacade getInstance() {
        return ChartSingleton.INSTANCE.getInstance();
    }

    /**
     * Left non-private so ARouter's injection can assign it by the path named here.
     */
    @Autowired(name = "/chart/service")
    IChartModuleService service;

    private void ensureService() {
        if (service == null) {
            // Runs only while the field is still null; after a successful lookup, later calls
            // reuse the stored service.
            service = ARouter.getInstance().navigation(IChartModuleService.class);
        }
    }


    public void showChartView(Activity activity, int viewId, int x0, boolean animate, String type, String goodsCover, View imageView) {
        ensureService();
        service.showChartView(activity, viewId, x0, animate, type, goodsCover, imageView);
    }

    public void queryOrders(final int page, final int limit, final boolean squash, final ValueCallback valueCallback) {
        ensureService();
        service.queryOrders(page, limit, squash, valueCallback);
    }

    public void queryStatus(final int id, final ResultCallback callback) {
        ensureService();
        service.queryStatus(id, callback);
    }

    public void fetchCount(final CompletionCallback<Integer> callback) {
        ensureService();
        service.fetchCount(callback);
    }

}
