/*
 * Gives the app one shared entry point to the chart module's service, which ARouter finds by path
 * or, failing that, by interface type. Each public call first makes sure the service is resolved,
 * then passes its arguments and callback through unchanged. Results therefore arrive only through
 * the callback the caller supplies.
 */
package com.jaltabex.store_base.service;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jaltabex.store_base.inter.IChartModuleService;
import com.jaltabex.store_base.inter.RequestCallback;
import com.jaltabex.store_base.inter.ValueCallback2;

public class ChartServiceLocator {

    @Autowired(name = "/chart/service")
    IChartModuleService chartService;

    private ChartServiceLocator() {
        ARouter.getInstance().inject(this);
    }

    private enum ChartServiceHolder {
        INSTANCE;
        /**
         * The enum holder builds the single instance on first access, and JVM class initialisation
         * ensures it is built once.
         */
        private ChartServiceLocator service = new ChartServiceLocator();

        public ChartServiceLocator getService() {
            return service;
        }
    }

    public static ChartServiceLocator getInstance() {
        ChartServiceLocator serviceLocator = ChartServiceHolder.INSTANCE.getService();
        return serviceLocator;
    }

    /**
     * Falls back to lookup by type when path injection left the field null; later calls reuse the
     * result.
     */
    private void ensureService() {
        if (chartService == null) {
            chartService = ARouter.getInstance().navigation(IChartModuleService.class);
        }
    }

    //对外开放的业务

    public void queryTradeStats(int pageNo, int pageSize, boolean completed, RequestCallback callback) {
        ensureService();
        chartService.queryTradeStats(pageNo, pageSize, completed, callback);
    }

    public void queryCount(ValueCallback2<Integer> callback) {
        ensureService();
        chartService.queryCount(callback);
    }

}
