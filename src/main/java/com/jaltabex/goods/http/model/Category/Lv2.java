/*
 * Holds a second-level node of the category tree: the same scalar fields as Categorys plus a list
 * of Lv3 children, reached through getLv2 on the parent.
 */
package com.jaltabex.goods.http.model.Category;

import java.io.Serializable;
import java.util.List;

/**
 * Must stay Serializable because Categorys stores these in a list; a non-serializable element
 * would make serializing the parent fail with NotSerializableException.
 */
public class Lv2 implements Serializable{

    private int order_sort;
    private String cat_logo;
    private int child_count;
    /**
     * level is a String while the other numbers are int, so compare it as text, not numerically.
     */
    private String level;
    private int cat_id;
    private int is_leaf;
    private String cat_name;
    private String cat_path;
    private int parent_id;
    /**
     * Null until setLv3 is called; the getter returns the stored list itself, not a copy.
     */
    private List<Lv3> lv3;

    public int getOrder_sort() {
        return order_sort;
    }

    public String getCat_logo() {
        return cat_logo;
    }

    public int getChild_count() {
        return child_count;
    }

    public String getLevel() {
        return level;
    }

    public int getCat_id() {
        return cat_id;
    }

    public int getIs_leaf() {
        return is_leaf;
    }

    public String getCat_name() {
        return cat_name;
    }

    public String getCat_path() {
        return cat_path;
    }

    public int getParent_id() {
        return parent_id;
    }

    public List<Lv3> getLv3() {
        return lv3;
    }

    public void setOrder_sort(int order_sort) {
        this.order_sort = order_sort;
    }

    public void setCat_logo(String cat_logo) {
        this.cat_logo = cat_logo;
    }

    public void setChild_count(int child_count) {
        this.child_count = child_count;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setCat_id(int cat_id) {
        this.cat_id = cat_id;
    }

    public void setIs_leaf(int is_leaf) {
        this.is_leaf = is_leaf;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public void setCat_path(String cat_path) {
        this.cat_path = cat_path;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public void setLv3(List<Lv3> lv3) {
        this.lv3 = lv3;
    }

}
