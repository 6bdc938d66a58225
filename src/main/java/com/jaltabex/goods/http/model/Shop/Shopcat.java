/*
 * Describes one category row (id, parent id, name, path, level, sort order, two flags, owning shop
 * id and a modified time) held as plain mutable fields.
 */
package com.jaltabex.goods.http.model.Shop;

public class Shopcat
{

    private int cat_id;

    private String cat_name;

    private String cat_path;

    private int disabled;

    /**
     * Like disabled, an int rather than a boolean, so any int is accepted.
     */
    private int is_leaf;

    /**
     * level is a String while the ids are ints, so comparing levels numerically needs a parse by
     * the caller.
     */
    private String level;

    /**
     * An int, unlike the long times in Info and Rate, so it holds at most 2147483647; a larger
     * long would wrap if cast down to pass to the setter.
     */
    private int modified_time;

    private int order_sort;

    /**
     * Only stored; nothing here checks that it names another Shopcat or that the parents form a
     * tree.
     */
    private int parent_id;

    private int shop_id;

    public int getCat_id ()
    {
        return cat_id;
    }

    public String getCat_name ()
    {
        return cat_name;
    }

    public String getCat_path ()
    {
        return cat_path;
    }

    public int getDisabled ()
    {
        return disabled;
    }

    public int getIs_leaf ()
    {
        return is_leaf;
    }

    public String getLevel ()
    {
        return level;
    }

    public int getModified_time ()
    {
        return modified_time;
    }

    public int getOrder_sort ()
    {
        return order_sort;
    }

    public int getParent_id ()
    {
        return parent_id;
    }

    public int getShop_id ()
    {
        return shop_id;
    }

    public void setCat_id (int cat_id)
    {
        this.cat_id = cat_id;
    }

    public void setCat_name (String cat_name)
    {
        this.cat_name = cat_name;
    }

    public void setCat_path (String cat_path)
    {
        this.cat_path = cat_path;
    }

    public void setDisabled (int disabled)
    {
        this.disabled = disabled;
    }

    public void setIs_leaf (int is_leaf)
    {
        this.is_leaf = is_leaf;
    }

    public void setLevel (String level)
    {
        this.level = level;
    }

    public void setModified_time (int modified_time)
    {
        this.modified_time = modified_time;
    }

    public void setOrder_sort (int order_sort)
    {
        this.order_sort = order_sort;
    }

    public void setParent_id (int parent_id)
    {
        this.parent_id = parent_id;
    }

    public void setShop_id (int shop_id)
    {
        this.shop_id = shop_id;
    }

}
