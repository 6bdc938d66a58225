package com.jaltabex.goods.http.model.FilterItems;

/**
 * A category that the search's goods fall in, offered as a filter.
 */
public class Cat {

    private int cat_id;
    private String cat_name;

    public int getCat_id() {
        return cat_id;
    }

    public String getCat_name() {
        return cat_name;
    }
}
