/*
 * Holds the detail of one goods item as a Serializable bean: private fields, each with a public
 * getter and setter, and no other logic. Most getters return the field exactly as it was set. The
 * getters for price, mkt_price and cost_price instead return StringUtils.formatPrice of the stored
 * string, so the field keeps the raw text and only reads are formatted. Nested data is held by
 * reference in a Spec, a list of image strings and a list of NatureProps. No field has an
 * initializer, so until a setter runs, object fields are null, numbers are 0 and valid is false.
 */
package com.jaltabex.goods.http.model.GoodsDetail;

import com.jaltabex.common.util.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable without declaring a serialVersionUID, so the default ID computed from
 * the class structure applies, and adding, removing or retyping a field changes it. Java
 * serialization of an Item also walks spec and natureProps, so their classes must be serializable
 * too, as NatureProps is.
 */
public class Item implements Serializable {

    /**
     * Counts and flags in this class are plain ints with no range check, so a setter accepts
     * negatives or any flag value and the getter returns it unchanged.
     */
    private int aftersales_month_count;
    private String approve_status;
    private String barcode;
    private String bn;
    private String brand_alias;
    private int brand_id;
    private String brand_logo;
    private String brand_name;
    /**
     * buy_baseval and buy_count are stored independently; no accessor derives one from the other.
     */
    private int buy_baseval;
    private int buy_count;
    private int cat_id;
    /**
     * Raw text as set; the setter does no parsing or validation, so a non-numeric string is stored
     * as is and only meets formatPrice when the getter runs.
     */
    private String cost_price;
    /**
     * created_time is a String while delist_time, list_time and modified_time are longs; no
     * accessor converts between the two forms, so comparing them needs explicit parsing.
     */
    private String created_time;
    private int default_sku_id;
    private String default_weight;
    private long delist_time;
    private int disabled;
    private int dlytmpl_id;
    private String freez;
    private int has_discount;
    private String image_default_id;
    /**
     * Most is_ flags are ints, but is_oversea is a String, so the two kinds cannot be tested the
     * same way.
     */
    private int is_offline;
    private String is_oversea;
    private int is_selfshop;
    private int is_timing;
    private int is_virtual;
    private int item_id;
    private long list_time;
    /**
     * mkt_price and price, like cost_price, keep the raw string given to the setter; formatting
     * happens on each read, so formatPrice runs again every time one of these getters is called.
     */
    private String mkt_price;
    private long modified_time;
    private int nospec;
    private int order_sort;
    private String outer_id;
    private String price;
    private String props_name;
    private String rand_num;
    private int rate_bad_count;
    private int rate_count;
    private int rate_good_count;
    private int rate_neutral_count;
    private int rate_pic_count;
    /**
     * realStore, sub_stock and sold_quantity are Strings while store and the other counts are
     * ints; no accessor converts between them.
     */
    private String realStore;
    private String reason;
    private String shop_cat_id;
    private int shop_id;
    private int show_mkt_price;
    private String sold_quantity;
    /**
     * Held by reference: getSpec returns the same Spec object that was set, so changes made to it
     * are visible through this Item.
     */
    private Spec spec;
    private int store;
    private String sub_stock;
    private String sub_title;
    private String title;
    private String unit;
    private String use_platform;
    /**
     * Read by both isValid and getValid, which return this same field.
     */
    private boolean valid;
    private int view_count;
    private int violation;
    private String wap_desc;
    private String weight;
    /**
     * images and natureProps keep the caller's list itself, and the getters return that same list,
     * so adding or removing entries through either side changes this Item; both stay null unless
     * set.
     */
    private List<String> images;
    private List<NatureProps> natureProps;

    public int getAftersales_month_count() {
        return aftersales_month_count;
    }

    public void setAftersales_month_count(int aftersales_month_count) {
        this.aftersales_month_count = aftersales_month_count;
    }

    public String getApprove_status() {
        return approve_status;
    }

    public void setApprove_status(String approve_status) {
        this.approve_status = approve_status;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getBn() {
        return bn;
    }

    public void setBn(String bn) {
        this.bn = bn;
    }

    public String getBrand_alias() {
        return brand_alias;
    }

    public void setBrand_alias(String brand_alias) {
        this.brand_alias = brand_alias;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public String getBrand_logo() {
        return brand_logo;
    }

    public void setBrand_logo(String brand_logo) {
        this.brand_logo = brand_logo;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public int getBuy_baseval() {
        return buy_baseval;
    }

    public void setBuy_baseval(int buy_baseval) {
        this.buy_baseval = buy_baseval;
    }

    public int getBuy_count() {
        return buy_count;
    }

    public void setBuy_count(int buy_count) {
        this.buy_count = buy_count;
    }

    public int getCat_id() {
        return cat_id;
    }

    public void setCat_id(int cat_id) {
        this.cat_id = cat_id;
    }

    /**
     * Returns cost_price passed through StringUtils.formatPrice, not the stored string, so a get
     * after a set can differ from the value set. The field holds the raw value and the getter
     * gives the formatted one.
     */
    public String getCost_price() {
        return StringUtils.formatPrice(cost_price);
    }

    public void setCost_price(String cost_price) {
        this.cost_price = cost_price;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public int getDefault_sku_id() {
        return default_sku_id;
    }

    public void setDefault_sku_id(int default_sku_id) {
        this.default_sku_id = default_sku_id;
    }

    public String getDefault_weight() {
        return default_weight;
    }

    public void setDefault_weight(String default_weight) {
        this.default_weight = default_weight;
    }

    public long getDelist_time() {
        return delist_time;
    }

    public void setDelist_time(long delist_time) {
        this.delist_time = delist_time;
    }

    public int getDisabled() {
        return disabled;
    }

    public void setDisabled(int disabled) {
        this.disabled = disabled;
    }

    public int getDlytmpl_id() {
        return dlytmpl_id;
    }

    public void setDlytmpl_id(int dlytmpl_id) {
        this.dlytmpl_id = dlytmpl_id;
    }

    public String getFreez() {
        return freez;
    }

    public void setFreez(String freez) {
        this.freez = freez;
    }

    public int getHas_discount() {
        return has_discount;
    }

    public void setHas_discount(int has_discount) {
        this.has_discount = has_discount;
    }

    public String getImage_default_id() {
        return image_default_id;
    }

    public void setImage_default_id(String image_default_id) {
        this.image_default_id = image_default_id;
    }

    public int getIs_offline() {
        return is_offline;
    }

    public void setIs_offline(int is_offline) {
        this.is_offline = is_offline;
    }

    public String getIs_oversea() {
        return is_oversea;
    }

    public void setIs_oversea(String is_oversea) {
        this.is_oversea = is_oversea;
    }

    public int getIs_selfshop() {
        return is_selfshop;
    }

    public void setIs_selfshop(int is_selfshop) {
        this.is_selfshop = is_selfshop;
    }

    public int getIs_timing() {
        return is_timing;
    }

    public void setIs_timing(int is_timing) {
        this.is_timing = is_timing;
    }

    public int getIs_virtual() {
        return is_virtual;
    }

    public void setIs_virtual(int is_virtual) {
        this.is_virtual = is_virtual;
    }

    public int getItem_id() {
        return item_id;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public long getList_time() {
        return list_time;
    }

    public void setList_time(long list_time) {
        this.list_time = list_time;
    }

    public String getMkt_price() {
        // Same pattern as getCost_price: returns formatPrice applied to the stored mkt_price, so
        // whatever formatPrice gives for null or non-numeric text is what callers receive.
        return StringUtils.formatPrice(mkt_price);
    }

    public void setMkt_price(String mkt_price) {
        this.mkt_price = mkt_price;
    }

    public long getModified_time() {
        return modified_time;
    }

    public void setModified_time(long modified_time) {
        this.modified_time = modified_time;
    }

    public int getNospec() {
        return nospec;
    }

    public void setNospec(int nospec) {
        this.nospec = nospec;
    }

    public int getOrder_sort() {
        return order_sort;
    }

    public void setOrder_sort(int order_sort) {
        this.order_sort = order_sort;
    }

    public String getOuter_id() {
        return outer_id;
    }

    public void setOuter_id(String outer_id) {
        this.outer_id = outer_id;
    }

    public String getPrice() {
        // Formats on read like the other two price getters, so a value that is set and then read
        // back can differ from the original string; equality checks should compare formatted
        // values on both sides.
        return StringUtils.formatPrice(price);
    }

    /**
     * Stores the string unchanged; formatting is deferred to getPrice.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public String getProps_name() {
        return props_name;
    }

    public void setProps_name(String props_name) {
        this.props_name = props_name;
    }

    public String getRand_num() {
        return rand_num;
    }

    public void setRand_num(String rand_num) {
        this.rand_num = rand_num;
    }

    public int getRate_bad_count() {
        return rate_bad_count;
    }

    public void setRate_bad_count(int rate_bad_count) {
        this.rate_bad_count = rate_bad_count;
    }

    public int getRate_count() {
        return rate_count;
    }

    public void setRate_count(int rate_count) {
        this.rate_count = rate_count;
    }

    public int getRate_good_count() {
        return rate_good_count;
    }

    public void setRate_good_count(int rate_good_count) {
        this.rate_good_count = rate_good_count;
    }

    public int getRate_neutral_count() {
        return rate_neutral_count;
    }

    public void setRate_neutral_count(int rate_neutral_count) {
        this.rate_neutral_count = rate_neutral_count;
    }

    public int getRate_pic_count() {
        return rate_pic_count;
    }

    public void setRate_pic_count(int rate_pic_count) {
        this.rate_pic_count = rate_pic_count;
    }

    public String getRealStore() {
        return realStore;
    }

    public void setRealStore(String realStore) {
        this.realStore = realStore;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getShop_cat_id() {
        return shop_cat_id;
    }

    public void setShop_cat_id(String shop_cat_id) {
        this.shop_cat_id = shop_cat_id;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public int getShow_mkt_price() {
        return show_mkt_price;
    }

    public void setShow_mkt_price(int show_mkt_price) {
        this.show_mkt_price = show_mkt_price;
    }

    public String getSold_quantity() {
        return sold_quantity;
    }

    public void setSold_quantity(String sold_quantity) {
        this.sold_quantity = sold_quantity;
    }

    public Spec getSpec() {
        return spec;
    }

    public void setSpec(Spec spec) {
        this.spec = spec;
    }

    public int getStore() {
        return store;
    }

    public void setStore(int store) {
        this.store = store;
    }

    public String getSub_stock() {
        return sub_stock;
    }

    public void setSub_stock(String sub_stock) {
        this.sub_stock = sub_stock;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUse_platform() {
        return use_platform;
    }

    public void setUse_platform(String use_platform) {
        this.use_platform = use_platform;
    }

    /**
     * Boolean-style accessor for valid; getValid further down returns the same field.
     */
    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public int getView_count() {
        return view_count;
    }

    public void setView_count(int view_count) {
        this.view_count = view_count;
    }

    public int getViolation() {
        return violation;
    }

    public void setViolation(int violation) {
        this.violation = violation;
    }

    public String getWap_desc() {
        return wap_desc;
    }

    public void setWap_desc(String wap_desc) {
        this.wap_desc = wap_desc;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * Second reader for valid next to isValid, giving a get-prefixed form. Both return the field
     * directly, so a change to one must be mirrored in the other to keep them in step.
     */
    public boolean getValid() {
        return valid;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        // Keeps the given list reference, so a later change the caller makes to that list shows up
        // in getImages.
        this.images = images;
    }

    public List<NatureProps> getNatureProps() {
        return natureProps;
    }

    public void setNatureProps(List<NatureProps> natureProps) {
        // Keeps the given list reference, as setImages does; passing null clears it.
        this.natureProps = natureProps;
    }
}
