package com.jaltabex.goods.http.model.Category;

import java.util.List;

/**
 * The answer of category.itemCategory: the first-level categories, each holding its lv2 and lv3.
 */
public class CategorysList {

    private List<Categorys> categorys;

    public List<Categorys> getCategorys() {
        return categorys;
    }
}
