/*
 * Describes one widget entry of a shop page: ids, type, theme, title, sort order, a Param list and
 * an optional ShowItems block, with getters and setters for the private fields. The nested Param
 * carries its values as public fields with no accessors, so callers read and write them directly.
 */
package com.jaltabex.goods.http.model.Shop;

import java.util.List;

public class Widgets {
    private int modified_time;

    private int order_sort;

    private String page_name;

    /**
     * Kept by reference and null until set.
     */
    private List<Param> params;

    private int shop_id;

    /**
     * The field is spelled showitems but its accessors are getShowItems and setShowItems, so code
     * matching by field name and code matching by accessor name see different names.
     */
    private ShowItems showitems;

    private String theme;

    private String title;

    private int widgets_id;

    private String widgets_type;

    public int getModified_time ()
    {
        return modified_time;
    }

    public int getOrder_sort ()
    {
        return order_sort;
    }

    public String getPage_name ()
    {
        return page_name;
    }

    public List<Param> getParams()
    {
        return params;
    }

    public int getShop_id ()
    {
        return shop_id;
    }

    public ShowItems getShowItems ()
    {
        return showitems;
    }

    public String getTheme ()
    {
        return theme;
    }

    public String getTitle ()
    {
        return title;
    }

    public int getWidgets_id ()
    {
        return widgets_id;
    }

    public String getWidgets_type ()
    {
        return widgets_type;
    }

    public void setModified_time (int modified_time)
    {
        this.modified_time = modified_time;
    }

    public void setOrder_sort (int order_sort)
    {
        this.order_sort = order_sort;
    }

    public void setPage_name (String page_name)
    {
        this.page_name = page_name;
    }

    public void setParams (List<Param> params)
    {
        this.params = params;
    }

    public void setShop_id (int shop_id)
    {
        this.shop_id = shop_id;
    }

    public void setShowItems (ShowItems showitems)
    {
        this.showitems = showitems;
    }

    public void setTheme (String theme)
    {
        this.theme = theme;
    }

    public void setTitle (String title)
    {
        this.title = title;
    }

    public void setWidgets_id (int widgets_id)
    {
        this.widgets_id = widgets_id;
    }

    public void setWidgets_type (String widgets_type)
    {
        this.widgets_type = widgets_type;
    }


    /**
     * Every field is public and mutable; coupon_id and get_status are ints that default to 0, and
     * the rest are Strings that default to null.
     */
    public static class Param {
        public String redirect_type;
        public String imgurl;
        public int coupon_id;
        public String title;
        public String rule;
        public String imglink;
        /**
         * amount and deadline are Strings, so no numeric or date checking applies to them.
         */
        public String amount;
        public String deadline;
        public String redirect_id;
        public int get_status;
    }
}
