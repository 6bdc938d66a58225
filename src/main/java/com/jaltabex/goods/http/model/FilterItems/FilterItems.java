/*
 * Groups filter data behind plain accessors: an ActiveFilter, lists of Brand and Cat entries, and
 * a separate count for each list.
 */
package com.jaltabex.goods.http.model.FilterItems;

import java.util.List;

public class FilterItems {
    private ActiveFilter activeFilter;
    private List<Brand> brand;
    /**
     * Stored apart from the brand list; nothing here ties it to the list's size, and it stays 0 if
     * never set.
     */
    private int brand_count;
    private List<Cat> cat;
    private int cat_count;

    public ActiveFilter getActiveFilter() {
        return activeFilter;
    }

    public List<Brand> getBrand() {
        return brand;
    }

    public int getBrand_count() {
        return brand_count;
    }

    public List<Cat> getCat() {
        return cat;
    }

    public int getCat_count() {
        return cat_count;
    }

    public void setActiveFilter(ActiveFilter activeFilter) {
        this.activeFilter = activeFilter;
    }

    public void setBrand(List<Brand> brand) {
        this.brand = brand;
    }

    public void setBrand_count(int brand_count) {
        this.brand_count = brand_count;
    }

    public void setCat(List<Cat> cat) {
        this.cat = cat;
    }

    public void setCat_count(int cat_count) {
        this.cat_count = cat_count;
    }
}
