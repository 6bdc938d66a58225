/*
 * Holds item search query values, defaulting strings to empty and paging to page 1 of 20; the id
 * and price ints stay 0 unless set, and all are sent as they are.
 */
package com.jaltabex.goods.http.params;

public class GoodsSearchParams {

    public String itemId;
    public String propIndex;
    public String searchKeywords;
    public String isSelfshop;
    public int catId;
    public int virtualCatId;
    public int searchShopCatId;
    public int brandId;
    public int pageNo;
    public int pageSize;
    public int shopId;
    public String orderBy;
    public String fields;

    public GoodsSearchParams() {
        itemId = "";
        propIndex = "";
        searchKeywords = "";
        isSelfshop = "";
        pageNo = 1;
        pageSize = 20;
        orderBy = "";
        fields = "";
        // The price bounds are declared below the constructor but are still fields, already 0
        // before these assignments.
        maxPrice = 0;
        minPrice = 0;
    }

    //价格起止区间
    public int maxPrice;
    public int minPrice;
}
