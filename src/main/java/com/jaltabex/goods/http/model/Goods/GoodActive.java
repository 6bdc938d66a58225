/*
 * Holds one activity record for an item (two ids, a tag and two price strings) and is Parcelable,
 * so GoodsInfo can write it into its own parcel. The Parcel constructor and writeToParcel move the
 * five fields in the same fixed order, and CREATOR is what the framework calls to rebuild an
 * instance from that stream.
 */
package com.jaltabex.goods.http.model.Goods;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 动态活动
 */
public class GoodActive implements Parcelable {

    private int activity_id;
    private int item_id;
    private String activity_tag;
    /**
     * Both prices stay as strings exactly as set; nothing here parses or compares them.
     */
    private String price;
    private String activity_price;

    /**
     * The only declared constructor, so the class has no no-argument constructor; it must read
     * ints and strings in the order writeToParcel writes them, or later fields get misaligned
     * values.
     */
    protected GoodActive(Parcel in) {
        activity_id = in.readInt();
        item_id = in.readInt();
        activity_tag = in.readString();
        price = in.readString();
        activity_price = in.readString();
    }

    public static final Creator<GoodActive> CREATOR = new Creator<GoodActive>() {
        @Override
        public GoodActive createFromParcel(Parcel in) {
            return new GoodActive(in);
        }

        @Override
        public GoodActive[] newArray(int size) {
            return new GoodActive[size];
        }
    };

    public int getActivity_id() {
        return activity_id;
    }

    public int getItem_id() {
        return item_id;
    }

    public String getActivity_tag() {
        return activity_tag;
    }

    public String getPrice() {
        return price;
    }

    public String getActivity_price() {
        return activity_price;
    }

    public void setActivity_id(int activity_id) {
        this.activity_id = activity_id;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public void setActivity_tag(String activity_tag) {
        this.activity_tag = activity_tag;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setActivity_price(String activity_price) {
        this.activity_price = activity_price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(activity_id);
        parcel.writeInt(item_id);
        parcel.writeString(activity_tag);
        parcel.writeString(price);
        parcel.writeString(activity_price);
    }
}
