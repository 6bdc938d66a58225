/*
 * Wraps a list of ShowItem entries, each a flat set of product display values with a getter and
 * setter per field. The outer list field has no access modifier, so classes in this package can
 * read or replace it directly without going through getList or setList.
 */
package com.jaltabex.goods.http.model.Shop;

import java.util.List;

public class ShowItems {

    /**
     * Stored and returned by reference and null until set, so callers iterating getList() must
     * check for null first.
     */
    List<ShowItem> list;

    public List<ShowItem> getList(){
        return list;
    }

    public void setList(List<ShowItem> list){
        this.list = list;
    }


    /**
     * Static nested, so instances exist without an enclosing ShowItems.
     */
    public static class ShowItem {
        private int buy_baseval;

        private String image_default_id;

        private int item_id;

        /**
         * Both prices are Strings, so comparing or summing them needs parsing by the caller;
         * nothing here checks that they are numbers.
         */
        private String mkt_price;

        private String price;

        private int rand_num;

        /**
         * sold_quantity is a String while store is an int, so the two cannot be compared without
         * converting one.
         */
        private String sold_quantity;

        private int store;

        private String title;

        public int getBuy_baseval ()
        {
            return buy_baseval;
        }

        public String getImage_default_id ()
        {
            return image_default_id;
        }

        public int getItem_id ()
        {
            return item_id;
        }

        public String getMkt_price ()
        {
            return mkt_price;
        }

        public String getPrice ()
        {
            return price;
        }

        public int getRand_num ()
        {
            return rand_num;
        }

        public String getSold_quantity ()
        {
            return sold_quantity;
        }

        public int getStore ()
        {
            return store;
        }

        public String getTitle ()
        {
            return title;
        }

        public void setBuy_baseval (int buy_baseval)
        {
            this.buy_baseval = buy_baseval;
        }

        public void setImage_default_id (String image_default_id)
        {
            this.image_default_id = image_default_id;
        }

        public void setItem_id (int item_id)
        {
            this.item_id = item_id;
        }

        public void setMkt_price (String mkt_price)
        {
            this.mkt_price = mkt_price;
        }

        public void setPrice (String price)
        {
            this.price = price;
        }

        public void setRand_num (int rand_num)
        {
            this.rand_num = rand_num;
        }

        public void setSold_quantity (String sold_quantity)
        {
            this.sold_quantity = sold_quantity;
        }

        public void setStore (int store)
        {
            this.store = store;
        }

        public void setTitle (String title)
        {
            this.title = title;
        }


    }

}
