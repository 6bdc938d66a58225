package com.jaltabex.goods.http.model.FilterItems;

/**
 * A brand offered as a filter; the app reads none of its fields.
 */
public class Brand {
}
