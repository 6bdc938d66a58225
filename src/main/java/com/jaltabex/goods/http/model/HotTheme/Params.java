/*
 * Gathers the content settings of one module: a link, titles and tags, a goods list of ItemList
 * entries and a picture list of Pic entries. Every member is a plain field with an accessor, so
 * values pass through unchanged. Anything left unset is null, or 0 for numbers.
 */
package com.jaltabex.goods.http.model.HotTheme;

import java.io.Serializable;
import java.util.List;

public class Params implements Serializable {

    private String imagesrc;
    private List<ItemList> itemList;
    /**
     * itemsort is a separate list of strings, and nothing in this class ties its order to
     * itemList, so whoever fills them must keep the two consistent.
     */
    private List<String> itemsort;
    private String link;
    private String linktype;
    private String morelink;
    private int pages;
    private List<Pic> pic;
    private String selector;
    private String styletag;
    private String texttag;
    private String title;
    /**
     * This is typed as Object, like webparam in Pic, so whatever is stored here must be
     * serializable for a Params object to be serialized.
     */
    private Object webparam;
    private String webview;
    /**
     * Width over height of a single picture; 0 when the module gives none.
     */
    private double proportion;

    public String getImagesrc() {
        return imagesrc;
    }

    public List<ItemList> getItemList() {
        return itemList;
    }

    public List<String> getItemsort() {
        return itemsort;
    }

    public String getLink() {
        return link;
    }

    public String getLinktype() {
        return linktype;
    }

    public String getMorelink() {
        return morelink;
    }

    public int getPages() {
        return pages;
    }

    public List<Pic> getPic() {
        return pic;
    }

    public String getSelector() {
        return selector;
    }

    public String getStyletag() {
        return styletag;
    }

    public String getTexttag() {
        return texttag;
    }

    public String getTitle() {
        return title;
    }

    public Object getWebparam() {
        return webparam;
    }

    public String getWebview() {
        return webview;
    }

    public void setImagesrc(String imagesrc) {
        this.imagesrc = imagesrc;
    }

    public void setItemList(List<ItemList> itemList) {
        this.itemList = itemList;
    }

    public void setItemsort(List<String> itemsort) {
        this.itemsort = itemsort;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLinktype(String linktype) {
        this.linktype = linktype;
    }

    public void setMorelink(String morelink) {
        this.morelink = morelink;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setPic(List<Pic> pic) {
        this.pic = pic;
    }

    public void setSelector(String selector) {
        this.selector = selector;
    }

    public void setStyletag(String styletag) {
        this.styletag = styletag;
    }

    public void setTexttag(String texttag) {
        this.texttag = texttag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWebparam(Object webparam) {
        this.webparam = webparam;
    }

    public void setWebview(String webview) {
        this.webview = webview;
    }

    /**
     * There is no setter, so this stays 0 unless the field is filled without these accessors. A
     * picture 750 wide and 300 high would give 2.5, and a caller that computes height as width
     * divided by this must handle the 0 case first.
     */
    public double getProportion() {
        return proportion;
    }
}
