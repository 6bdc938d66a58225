/*
 * One module of a themed page: a template and widget name, an order value and a Params object that
 * carries the module's content. The order_sort value is only stored; nothing here sorts modules by
 * it.
 */
package com.jaltabex.goods.http.model.HotTheme;

import java.io.Serializable;

public class Modules implements Serializable {

    private String ext_content;
    private int order_sort;
    /**
     * Null until it is set; callers reach item lists and pictures only through this reference.
     */
    private Params params;
    private String tmpl;
    private String widget;

    public String getExt_content() {
        return ext_content;
    }

    public int getOrder_sort() {
        return order_sort;
    }

    public Params getParams() {
        return params;
    }

    public String getTmpl() {
        return tmpl;
    }

    public String getWidget() {
        return widget;
    }

    public void setExt_content(String ext_content) {
        this.ext_content = ext_content;
    }

    public void setOrder_sort(int order_sort) {
        this.order_sort = order_sort;
    }

    public void setParams(Params params) {
        this.params = params;
    }

    public void setTmpl(String tmpl) {
        this.tmpl = tmpl;
    }

    public void setWidget(String widget) {
        this.widget = widget;
    }
}
