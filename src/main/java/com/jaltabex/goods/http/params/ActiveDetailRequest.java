/*
 * Holds activity detail query values, defaulting to page 1 of 10 items with empty order and field
 * strings.
 */
package com.jaltabex.goods.http.params;

public class ActiveDetailRequest {
    public int activityId;
    public int pageNo = 1;
    public int pageSize = 10;
    public String orderBy = "";
    public String infoFields = "";
    public String itemFields = "";
}
