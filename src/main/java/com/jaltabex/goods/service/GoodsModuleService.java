/*
 * Module service registered under an ARouter path that lets other modules show barrage views and
 * load the barrage list. init stores the given context. openGoodsView builds a BarrageView over
 * the source and target container and schedules its display. loadGoods fetches the barrage list
 * and passes it unchanged to the caller's callback.
 */
package com.jaltabex.goods.service;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jaltabex.framework.http.BaseObserver;
import com.jaltabex.goods.http.ActiveHttpService;
import com.jaltabex.goods.http.model.BarrageList;
import com.jaltabex.goods.ui.widget.BarrageView;
import com.jaltabex.store_base.inter.CompletionCallback;
import com.jaltabex.store_base.inter.IGoodsModuleService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@Route(path = "/goods/service")
public class GoodsModuleService implements IGoodsModuleService {
    private Context appContext = null;
    @Override
    public void init(Context context) {
        appContext = context;
    }

    @Override
    public void openGoodsView(Context context, View source, ViewGroup targetContainer) {
        BarrageView barrageManager = new BarrageView(context, source, targetContainer);
        barrageManager.scheduleShow();
    }

    @Override
    public void loadGoods(CompletionCallback callback) {
        // When subscribeOn is called twice, RxJava uses the one nearest the source,
        // Schedulers.io(). No observeOn follows, so callback.onResult runs on the thread that
        // emits.
        ActiveHttpService.getInstance().getBarrageList()
                .subscribeOn(Schedulers.io()) //上述操作放在子线程
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        BarrageList data = (BarrageList) o;
                        onBarrageList(data);
                    }
                    public void onBarrageList(BarrageList data) {
                        // callback is invoked without a null check, so loadGoods needs a non-null
                        // callback.
                        callback.onResult(data);
                    }
                });
    }
}
