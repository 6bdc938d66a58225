/*
 * Holds rate list query values with rate type 0, page 1 and 20 per page by default; itemId stays 0
 * until set.
 */
package com.jaltabex.goods.http.params;

public class RateListParams {

    public int itemId;
    public int rateType;
    public int pageNo;
    public int pageSize;

    public RateListParams() {
        rateType = 0;
        pageNo = 1;
        pageSize = 20;
    }

}
