/*
 * Holds one shop's profile values (names, types, logo, description, addresses and areas, contact
 * fields, status and an open time) as twenty private fields with one getter and one setter each.
 * Nearly all are Strings, including values that look numeric or boolean such as is_oversea and
 * shop_quantity, so no parsing or validation happens here. The only ints are open_time and
 * shop_id, which read back as 0 when unset; every String reads back as null.
 */
package com.jaltabex.goods.http.model.Shop;

public class Shopdata
{

    private String addr_switch;

    /**
     * area and shop_area are separate fields with their own accessors; setting one leaves the
     * other untouched.
     */
    private String area;

    private String baiDuapiAk;

    private String h5href;

    /**
     * A String, so values such as "0" and "false" are both stored as given; callers decide how to
     * read it.
     */
    private String is_oversea;

    private String mobile;

    /**
     * An int, so it tops out at 2147483647.
     */
    private int open_time;

    private String qq;

    private String shop_addr;

    private String shop_area;

    private String shop_descript;

    /**
     * Also present in Shopcat and Widgets; nothing here links those values.
     */
    private int shop_id;

    private String shop_logo;

    /**
     * shop_name and shopname are distinct fields, so a caller reading one gets null if only the
     * other was set.
     */
    private String shop_name;

    private String shop_quantity;

    /**
     * shop_type and shoptype are likewise independent of each other.
     */
    private String shop_type;

    private String shopname;

    private String shoptype;

    private String status;

    private String wangwang;

    public String getAddr_switch ()
    {
        return addr_switch;
    }

    public String getArea ()
    {
        return area;
    }

    public String getBaiDuapiAk ()
    {
        return baiDuapiAk;
    }

    public String getH5href ()
    {
        return h5href;
    }

    public String getIs_oversea ()
    {
        return is_oversea;
    }

    public String getMobile ()
    {
        return mobile;
    }

    public int getOpen_time ()
    {
        return open_time;
    }

    public String getQq ()
    {
        return qq;
    }

    public String getShop_addr ()
    {
        return shop_addr;
    }

    public String getShop_area ()
    {
        return shop_area;
    }

    public String getShop_descript ()
    {
        return shop_descript;
    }

    public int getShop_id ()
    {
        return shop_id;
    }

    public String getShop_logo ()
    {
        return shop_logo;
    }

    public String getShop_name ()
    {
        return shop_name;
    }

    public String getShop_quantity ()
    {
        return shop_quantity;
    }

    public String getShop_type ()
    {
        return shop_type;
    }

    public String getShopname ()
    {
        return shopname;
    }

    public String getShoptype ()
    {
        return shoptype;
    }

    public String getStatus ()
    {
        return status;
    }

    public String getWangwang ()
    {
        return wangwang;
    }

    public void setAddr_switch (String addr_switch)
    {
        this.addr_switch = addr_switch;
    }

    public void setArea (String area)
    {
        this.area = area;
    }

    public void setBaiDuapiAk (String baiDuapiAk)
    {
        this.baiDuapiAk = baiDuapiAk;
    }

    public void setH5href (String h5href)
    {
        this.h5href = h5href;
    }

    public void setIs_oversea (String is_oversea)
    {
        this.is_oversea = is_oversea;
    }

    public void setMobile (String mobile)
    {
        this.mobile = mobile;
    }

    public void setOpen_time (int open_time)
    {
        this.open_time = open_time;
    }

    public void setQq (String qq)
    {
        this.qq = qq;
    }

    public void setShop_addr (String shop_addr)
    {
        this.shop_addr = shop_addr;
    }

    public void setShop_area (String shop_area)
    {
        this.shop_area = shop_area;
    }

    public void setShop_descript (String shop_descript)
    {
        this.shop_descript = shop_descript;
    }

    public void setShop_id (int shop_id)
    {
        this.shop_id = shop_id;
    }

    public void setShop_logo (String shop_logo)
    {
        this.shop_logo = shop_logo;
    }

    public void setShop_name (String shop_name)
    {
        this.shop_name = shop_name;
    }

    public void setShop_quantity (String shop_quantity)
    {
        this.shop_quantity = shop_quantity;
    }

    public void setShop_type (String shop_type)
    {
        this.shop_type = shop_type;
    }

    public void setShopname (String shopname)
    {
        this.shopname = shopname;
    }

    public void setShoptype (String shoptype)
    {
        this.shoptype = shoptype;
    }

    public void setStatus (String status)
    {
        this.status = status;
    }

    public void setWangwang (String wangwang)
    {
        this.wangwang = wangwang;
    }

}
