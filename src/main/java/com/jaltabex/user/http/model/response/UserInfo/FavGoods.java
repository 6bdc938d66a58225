/*
 * Carries one goods entry of a list, together with contact fields, as a mutable bean of sixteen
 * fields. Each field has a getter and a setter that return and store the value unchanged, with no
 * validation, conversion or derived values, so any checks are left to the code that reads it.
 */
package com.jaltabex.user.http.model.response.UserInfo;

public class FavGoods {
    /**
     * The ids cat_id, gnotify_id, item_id and user_id are int, so no value above 2147483647 can be
     * held in them.
     */
    private int cat_id;
    private String cellphone;
    /**
     * create_time is an int while send_time below is a String, so comparing or formatting the two
     * needs a conversion by the caller.
     */
    private int create_time;
    /**
     * disabled is kept as a raw int; no accessor maps it to a boolean, so callers decide how to
     * read it.
     */
    private int disabled;
    private String email;
    private int gnotify_id;
    private String goods_name;
    /**
     * Both prices are held as text, not numbers, so no rounding happens here; parse them before
     * doing any arithmetic.
     */
    private String goods_price;
    private String image_default_id;
    private int item_id;
    private String mkt_price;
    private String object_type;
    private String remark;
    private String send_time;
    /**
     * sold_quantity is also a String rather than a count type.
     */
    private String sold_quantity;
    private int user_id;

    public int getCat_id() {
        return cat_id;
    }

    public String getCellphone() {
        return cellphone;
    }

    public int getCreate_time() {
        return create_time;
    }

    public int getDisabled() {
        return disabled;
    }

    public String getEmail() {
        return email;
    }

    public int getGnotify_id() {
        return gnotify_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getImage_default_id() {
        return image_default_id;
    }

    public int getItem_id() {
        return item_id;
    }

    public String getMkt_price() {
        return mkt_price;
    }

    public String getObject_type() {
        return object_type;
    }

    public String getRemark() {
        return remark;
    }

    public String getSend_time() {
        return send_time;
    }

    public String getSold_quantity() {
        return sold_quantity;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setCat_id(int cat_id) {
        this.cat_id = cat_id;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public void setDisabled(int disabled) {
        this.disabled = disabled;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGnotify_id(int gnotify_id) {
        this.gnotify_id = gnotify_id;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public void setImage_default_id(String image_default_id) {
        this.image_default_id = image_default_id;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public void setMkt_price(String mkt_price) {
        this.mkt_price = mkt_price;
    }

    public void setObject_type(String object_type) {
        this.object_type = object_type;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    public void setSold_quantity(String sold_quantity) {
        this.sold_quantity = sold_quantity;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
