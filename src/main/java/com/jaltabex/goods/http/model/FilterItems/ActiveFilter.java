/*
 * Holds one filter value, a search keywords string, behind a plain getter and setter pair.
 */
package com.jaltabex.goods.http.model.FilterItems;

public class ActiveFilter {
    private String search_keywords;

    public String getSearch_keywords() {
        return search_keywords;
    }

    public void setSearch_keywords(String search_keywords) {
        this.search_keywords = search_keywords;
    }
}
