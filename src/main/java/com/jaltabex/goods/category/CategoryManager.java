/*
 * Holds a process-wide cached category tree fetched over HTTP and answers lookups of first-,
 * second- and third-level categories against it. The lookup methods read the cached list as it
 * stands. When the list has not been loaded, they start a fetch with no callback and return null
 * or an empty string, so calls before the first response miss. loadCategories hands the cached
 * list to its callback while it is younger than ten minutes, and otherwise requests it again. The
 * subscriber's onNext writes the cache and its timestamp.
 */
package com.jaltabex.goods.category;

import android.annotation.SuppressLint;

import com.jaltabex.common.util.LogUtils;
import com.jaltabex.framework.http.BaseObserver;
import com.jaltabex.goods.http.ActiveHttpService;
import com.jaltabex.goods.http.model.Category.Categorys;
import com.jaltabex.goods.http.model.Category.CategorysList;
import com.jaltabex.goods.http.model.Category.Lv2;
import com.jaltabex.goods.http.model.Category.Lv3;

import java.util.List;

/**
 * 分类管理器
 */
public class CategoryManager {
    /**
     * A single eagerly created instance, so every caller shares one cache and timestamp.
     */
    private static final CategoryManager instance = new CategoryManager();
    /**
     * Null until the first non-null response arrives, then replaced as a whole on each successful
     * load.
     */
    private CategorysList categoryList;
    /**
     * 10 × 60 × 1000 gives 600000 ms, which is ten minutes.
     */
    private final int cacheTtlMs = 10 * 60 * 1000; // 缓存有效期10分钟
    /**
     * Updated whenever a response arrives, even a null one. Its initial value of zero makes the
     * first load fetch.
     */
    private long lastFetchTime = 0;

    // 单例模式确保全局只有一个分类管理实例
    private CategoryManager() {}

    public static CategoryManager getInstance() { return instance; }


    /**
     * 查找指定catId的1级分类对象
     * @param cat_id 1级id
     * @return 找到的一级分类
     */
    public Categorys findCategory(int cat_id) {
        // Lookups check only for null and never check the cache's age, so an expired tree is still
        // searched.
        if(categoryList==null) {
            loadCategories(null);
            return null;
        }
        List<Categorys> list = categoryList.getCategorys();
        for(Categorys cl : list) {
            if(cl.getCat_id()==cat_id) {
                return cl;
            }
        }
        return null;
    }

    /**
     * 查找lv2的分类对象
     * @param cat_id 1级id，如果小于等于0则只用lv2id进行查找
     * @param cat_lv2_id lv2
     * @return 找到的二级分类，未找到返回null
     */
    public Lv2 findLv2(int cat_id, int cat_lv2_id) {
        if(categoryList==null) {
            loadCategories(null);
            return null;
        }
        List<Categorys> list = categoryList.getCategorys();
        for(Categorys cl : list) {
            //-- 限定父节点的情况下
            if(cat_id>0) {
                if(cl.getCat_id()!=cat_id) continue;
            }
            Lv2 ret = null;
            List<Lv2> list2 = cl.getLv2();
            for(Lv2 lv2 : list2) {
                if(lv2.getCat_id()==cat_lv2_id) {
                    ret = lv2;
                    break;
                }
            }
            // Stops at the first parent that contains the id, without searching the remaining
            // parents.
            if (ret!=null) {
                return ret;
            }
        }
        return null;
    }

    /**
     * 分类加载完成回调接口
     */
    public interface CategoryCallback {
        void onCategoriesLoaded(CategorysList categoryList);
    }

    /**
     * 加载分类数据（带缓存）
     * @param callback 加载完成回调
     */
    @SuppressLint("CheckResult")
    public void loadCategories(CategoryCallback callback) {
        // 检查缓存是否有效
        if (categoryList != null && (Math.abs(System.currentTimeMillis() - lastFetchTime) < cacheTtlMs)) {
            // Math.abs lets a backward clock jump still count as fresh. If the clock is set back
            // five minutes, the difference is -300000, and its absolute value 300000 is below
            // 600000.
            if(callback != null) {
                callback.onCategoriesLoaded(categoryList);
            }
            return;
        }
        // 请求分类数据
        ActiveHttpService api = ActiveHttpService.getInstance();
        // Nothing tracks a request already in flight, so every call on an empty or expired cache
        // starts its own request. retry(3) resubscribes up to three times after an error, giving
        // at most four attempts.
        api.getCategories()
                .retry(3) // 失败重试3次
                .subscribe(new BaseObserver() {
                    public void onLoaded(CategorysList list) {
                        // 更新缓存状态并通知回调
                        lastFetchTime = System.currentTimeMillis();
                        // A null response keeps the previous cache and skips the callback. In the
                        // shown code, the callback is reached only through this path.
                        if (list != null) {
                            categoryList = list;
                            if(callback != null) {
                                callback.onCategoriesLoaded(list);
                            }
                        }
                    }
                    @Override
                    public void onNext(Object o) {
                        // The cast assumes getCategories emits a CategorysList; any other type
                        // throws ClassCastException.
                        CategorysList data = (CategorysList) o;
                        onLoaded(data);
                    }
                });
    }

    //根据三级分类id获取 一级_二级_三级 格式的id，未找到返回空串
    public String getCatIdPath(int cat3_id) {
        final long startTime = System.nanoTime(); // 纳秒级时间戳
        // On a cold cache this starts a load with no callback and returns "", as the find methods
        // do.
        if (categoryList == null) {
            loadCategories(null);
            return "";
        }
        // Walks level 1, then 2, then 3, and builds the path from the first hit. For example, lv3
        // 305 under lv2 30 under lv1 3 returns "3_30_305". Elapsed nanoseconds are logged only on
        // a hit.
        for (Categorys lv1Category : categoryList.getCategorys()) {
            for (Lv2 lv2 : lv1Category.getLv2()) {
                // 检查三级分类 ID
                for (Lv3 lv3Category : lv2.getLv3()) {
                    if (cat3_id == lv3Category.getCat_id()) {
                        long endTime = System.nanoTime(); // 执行完成后记录纳秒时间戳
                        long duration = endTime - startTime; // 计算纳秒级耗时
                        LogUtils.debug("CategoryManager","getL1L2L3CatId() running time: " + duration);
                        return lv1Category.getCat_id()+"_"+lv2.getCat_id()+"_"+cat3_id;
                    }
                }
            }
        }
        return "";
    }

}
