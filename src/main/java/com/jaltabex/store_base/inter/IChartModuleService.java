/*
 * Contract for the chart module's services, found through ARouter as a provider. It covers showing
 * a chart view on an activity and querying orders, status and a count, each answered through a
 * callback.
 */
package com.jaltabex.store_base.inter;

import android.app.Activity;
import android.view.View;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IChartModuleService extends IProvider {

    void showChartView(final Activity activity, final int viewId, final int x0, final boolean animate, final String type, final String goodsCover, final View imageView);
    void queryOrders(final int page, final int limit, final boolean squash, final ValueCallback valueCallback);
    void queryStatus(final int id, final ResultCallback callback);
    void fetchCount(final CompletionCallback<Integer> callback);

}
