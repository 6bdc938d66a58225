/*
 * Keeps one process-wide copy of the category tree fetched from ActiveHttpService and answers
 * lookups of level-1 and level-2 categories from it. Lookups never wait for the network: if
 * nothing is cached they start a background load and return null, so early calls miss until the
 * first response arrives. loadCategories serves the cached list while it is under ten minutes old
 * and otherwise requests a fresh one, retrying on errors.
 */
package com.jaltabex.goods.category;

import android.annotation.SuppressLint;

import com.jaltabex.framework.http.ApiObserver;
import com.jaltabex.goods.http.ActiveHttpService;
import com.jaltabex.goods.http.model.Category.Categorys;
import com.jaltabex.goods.http.model.Category.CategorysList;
import com.jaltabex.goods.http.model.Category.Lv2;

import java.util.List;

public class CategoryCache {

    /**
     * Reset in the response handler even when the returned data is null.
     */
    private long lastLoadTime = 0;
    private CategorysList categoryList;

    /**
     * 1 * 60 * 10 * 1000 = 600000 ms, which is ten minutes.
     */
    private final int cacheTimeout = 1 * 60 * 10 * 1000;

    private static final CategoryCache instance = new CategoryCache();

    private CategoryCache() {}

    public static CategoryCache getInstance() {
        return instance;
    }

    /**
     * Searches the cached copy whatever its age; a miss on a loaded list returns null without
     * reloading.
     */
    public Categorys findCategory(int catId) {
        if (categoryList != null) {
            List<Categorys> categorysList = categoryList.getCategorys();
            for (Categorys category : categorysList) {
                if (category.getCat_id() == catId) {
                    return category;
                }
            }
        } else {
            loadCategories(null);
        }
        return null;
    }

    public Lv2 findLv2(int lv1CatId, int lv2CatId) {
        if (categoryList != null) {
            List<Categorys> categorysList = categoryList.getCategorys();
            // A lv1CatId of zero or below searches every level-1 group, so findLv2(0, 57) returns
            // the first level-2 entry with id 57 found anywhere, while findLv2(3, 57) looks only
            // under group 3.
            if (lv1CatId <= 0) {
                for (Categorys categorys : categorysList) {
                    List<Lv2> lv2List = categorys.getLv2();
                    for (Lv2 lv2 : lv2List) {
                        if (lv2.getCat_id() == lv2CatId) {
                            return lv2;
                        }
                    }
                }
            } else {
                for (Categorys categorys : categorysList) {
                    if (categorys.getCat_id() == lv1CatId) {
                        List<Lv2> lv2List = categorys.getLv2();
                        for (Lv2 lv2 : lv2List) {
                            if (lv2.getCat_id() == lv2CatId) {
                                return lv2;
                            }
                        }
                    }
                }
            }
        } else {
            loadCategories(null);
        }
        return null;
    }

    @SuppressLint("CheckResult")
    public void loadCategories(final CategoryCallback callback) {
        if (categoryList != null
                && Math.abs(System.currentTimeMillis() - lastLoadTime) < cacheTimeout) {
            if (callback != null) {
                callback.onLoaded(categoryList);
            }
            return;
        }
        // retry(3L) resubscribes up to three more times after an error. Each call made while the
        // cache is empty or stale starts its own request.
        ActiveHttpService.getInstance().getCategories()
                .retry(3L).subscribe(new ApiObserver() {
            public void handleResponse(CategorysList data) {
                lastLoadTime = System.currentTimeMillis();
                // A null response keeps the previous list and skips the callback; since
                // lastLoadTime was already reset, a previously cached list then counts as fresh
                // for another ten minutes.
                if (data != null) {
                    categoryList = data;
                    if (callback != null) {
                        callback.onLoaded(data);
                    }
                }
            }

            @Override
            public void onNext(Object o) {
                handleResponse((CategorysList) o);
            }
        });
    }

    public interface CategoryCallback {
        void onLoaded(CategorysList data);
    }

}
