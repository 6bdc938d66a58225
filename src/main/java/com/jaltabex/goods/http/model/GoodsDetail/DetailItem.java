/*
 * Pairs public content text with an int type; TYPE_IMG, TYPE_TEXT and TYPE_HTML are defined,
 * though nothing restricts type to them.
 */
package com.jaltabex.goods.http.model.GoodsDetail;

import java.io.Serializable;

public class DetailItem implements Serializable {

    public static final int TYPE_IMG = 1;
    public static final int TYPE_TEXT = 2;
    public static final int TYPE_HTML = 3;

    public int type;
    public String content;
}
