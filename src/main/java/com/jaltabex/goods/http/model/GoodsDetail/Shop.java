/*
 * Describes a shop for the goods detail: id, logo, description, name and type fields, an item
 * total and a list of item summaries, all with plain accessors. Summaries use the nested
 * Shop.Item, which keeps a list of Promotion from the Goods model package. Shop.Item returns
 * prices exactly as stored, unlike the top-level Item in this package, whose price getters format.
 * Name and type each exist twice, as shop_name/shopname and shop_type/shoptype, in separate fields
 * that never update each other.
 */
package com.jaltabex.goods.http.model.GoodsDetail;

import com.jaltabex.goods.http.model.Goods.Promotion;

import java.io.Serializable;
import java.util.List;

public class Shop implements Serializable {

    /**
     * Exposed through getItemTotal and setItemTotal, so bean tooling sees a property named
     * itemTotal rather than the field name itemtotal.
     */
    private int itemtotal;
    private String shop_descript;
    private int shop_id;
    private String shop_logo;
    private String shop_name;
    private String shop_type;
    private String shopname;
    private String shoptype;
    /**
     * Inside Shop the simple name Item resolves to the nested Shop.Item, not to the top-level Item
     * of this package, so this list holds the shorter summaries.
     */
    private List<Item> items;

    public int getItemTotal() {
        return itemtotal;
    }

    public void setItemTotal(int itemtotal) {
        this.itemtotal = itemtotal;
    }

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public String getShop_descript() {
        return shop_descript;
    }

    public void setShop_descript(String shop_descript) {
        this.shop_descript = shop_descript;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_logo() {
        return shop_logo;
    }

    public void setShop_logo(String shop_logo) {
        this.shop_logo = shop_logo;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShop_type() {
        return shop_type;
    }

    public void setShop_type(String shop_type) {
        this.shop_type = shop_type;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getShoptype() {
        return shoptype;
    }

    public void setShoptype(String shoptype) {
        this.shoptype = shoptype;
    }

    /**
     * Static nested class, so it can be built without a Shop instance; it carries only a subset of
     * the top-level Item's fields plus a promotion list.
     */
    public static class Item implements Serializable {

        private int brand_id;
        private int buy_baseval;
        private String image_default_id;
        private int item_id;
        private String mkt_price;
        private String price;
        private String rand_num;
        private String sold_quantity;
        private String title;
        private List<Promotion> promotion;

        public int getBrand_id() {
            return brand_id;
        }

        public void setBrand_id(int brand_id) {
            this.brand_id = brand_id;
        }

        public int getBuy_baseval() {
            return buy_baseval;
        }

        public void setBuy_baseval(int buy_baseval) {
            this.buy_baseval = buy_baseval;
        }

        public String getImage_default_id() {
            return image_default_id;
        }

        public void setImage_default_id(String image_default_id) {
            this.image_default_id = image_default_id;
        }

        public int getItem_id() {
            return item_id;
        }

        public void setItem_id(int item_id) {
            this.item_id = item_id;
        }

        public String getMkt_price() {
            return mkt_price;
        }

        public void setMkt_price(String mkt_price) {
            this.mkt_price = mkt_price;
        }

        /**
         * Returns the stored price as is, with no formatPrice call, so values read here may look
         * different from Item.getPrice for the same text.
         */
        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getRand_num() {
            return rand_num;
        }

        public void setRand_num(String rand_num) {
            this.rand_num = rand_num;
        }

        public String getSold_quantity() {
            return sold_quantity;
        }

        public void setSold_quantity(String sold_quantity) {
            this.sold_quantity = sold_quantity;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<Promotion> getPromotion() {
            return promotion;
        }

        public void setPromotion(List<Promotion> promotion) {
            this.promotion = promotion;
        }
    }
}
