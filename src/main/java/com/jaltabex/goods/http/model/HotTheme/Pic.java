/*
 * Describes one picture in a module's picture list: its image source, an optional category id and
 * name, and link fields that describe where the picture points. It only stores values; nothing
 * here interprets linktype or linktarget, so their meaning lies with the code that reads them.
 */
package com.jaltabex.goods.http.model.HotTheme;

import java.io.Serializable;

public class Pic implements Serializable {

    /**
     * The category id is held as text, unlike the int item ids in ItemList, so it must be compared
     * as a string.
     */
    private String cat_id;
    private String categoryname;
    private String imagesrc;
    private String link;
    private String linkinfo;
    private String linktarget;
    private String linktype;
    private String tag;
    /**
     * Declared as Object, so it can hold any structure; serializing a Pic works only when this
     * value is serializable or null.
     */
    private Object webparam;
    private String webview;

    public String getCat_id() {
        return cat_id;
    }

    public String getCategoryname() {
        return categoryname;
    }

    public String getImagesrc() {
        return imagesrc;
    }

    public String getLink() {
        return link;
    }

    public String getLinkinfo() {
        return linkinfo;
    }

    public String getLinktarget() {
        return linktarget;
    }

    public String getLinktype() {
        return linktype;
    }

    public String getTag() {
        return tag;
    }

    public Object getWebparam() {
        return webparam;
    }

    public String getWebview() {
        return webview;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public void setCategoryname(String categoryname) {
        this.categoryname = categoryname;
    }

    public void setImagesrc(String imagesrc) {
        this.imagesrc = imagesrc;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLinkinfo(String linkinfo) {
        this.linkinfo = linkinfo;
    }

    public void setLinktarget(String linktarget) {
        this.linktarget = linktarget;
    }

    public void setLinktype(String linktype) {
        this.linktype = linktype;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setWebparam(Object webparam) {
        this.webparam = webparam;
    }

    public void setWebview(String webview) {
        this.webview = webview;
    }
}
