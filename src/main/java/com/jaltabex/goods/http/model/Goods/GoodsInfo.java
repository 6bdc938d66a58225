/*
 * Describes one goods entry and is Parcelable, so it can be passed between Android components.
 * writeToParcel writes the scalar fields, then the coupon list, then the nested GoodActive, and
 * the Parcel constructor reached through CREATOR reads them back in that order. The activity is
 * written with writeParcelable, so GoodActive's own CREATOR rebuilds it, and a null activity comes
 * back as null.
 */
package com.jaltabex.goods.http.model.Goods;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 商品信息
 */
public class GoodsInfo implements Parcelable {

    private int item_id;
    private String title;
    private String image_default_id;
    /**
     * store is written after keyword, not next to item_id, so its parcel slot follows the order in
     * writeToParcel rather than the declaration order.
     */
    private int store;
    private String price;
    private String sold_quantity;
    private GoodActive activity;
    private List<String> coupon_list;
    private String requestId;
    private String keyword;

    /**
     * Read order must mirror writeToParcel: item_id, title, image_default_id, price,
     * sold_quantity, requestId, keyword, store, coupon_list, then activity.
     */
    protected GoodsInfo(Parcel in) {
        item_id = in.readInt();
        title = in.readString();
        image_default_id = in.readString();
        price = in.readString();
        sold_quantity = in.readString();
        requestId = in.readString();
        keyword = in.readString();
        store = in.readInt();
        // Returns null when a null list was written, otherwise a new ArrayList holding the
        // strings.
        coupon_list = in.createStringArrayList();
        // GoodActive's class loader lets the framework find its CREATOR when unmarshalling; this
        // read has to stay last because writeToParcel writes activity last.
        activity = in.readParcelable(GoodActive.class.getClassLoader());
    }

    public GoodActive getActivity() {
        return activity;
    }

    public List<String> getCoupon_list() {
        return coupon_list;
    }

    public String getImage_default_id() {
        return image_default_id;
    }

    public int getItem_id() {
        return item_id;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getPrice() {
        return price;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getSold_quantity() {
        return sold_quantity;
    }

    public int getStore() {
        return store;
    }

    public String getTitle() {
        return title;
    }

    public void setActivity(GoodActive activity) {
        this.activity = activity;
    }

    public void setCoupon_list(List<String> coupon_list) {
        this.coupon_list = coupon_list;
    }

    public void setImage_default_id(String image_default_id) {
        this.image_default_id = image_default_id;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSold_quantity(String sold_quantity) {
        this.sold_quantity = sold_quantity;
    }

    public void setStore(int store) {
        this.store = store;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static final Creator<GoodsInfo> CREATOR = new Creator<GoodsInfo>() {
        @Override
        public GoodsInfo createFromParcel(Parcel in) {
            return new GoodsInfo(in);
        }

        @Override
        public GoodsInfo[] newArray(int size) {
            return new GoodsInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(item_id);
        parcel.writeString(title);
        parcel.writeString(image_default_id);
        parcel.writeString(price);
        parcel.writeString(sold_quantity);
        parcel.writeString(requestId);
        parcel.writeString(keyword);
        parcel.writeInt(store);
        parcel.writeStringList(coupon_list);
        // The flags argument is passed on unchanged to the nested write.
        parcel.writeParcelable(activity, i);
    }
}
