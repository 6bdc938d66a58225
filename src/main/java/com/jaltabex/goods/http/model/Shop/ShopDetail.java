/*
 * Groups one shop's three DSR strings with its category list, a Shopdata record and a widget list,
 * all as plain fields with getters and setters and no logic between them.
 */
package com.jaltabex.goods.http.model.Shop;

import java.util.List;

public class ShopDetail {

    /**
     * The DSR values are Strings, so no numeric range or format is enforced here; any parsing is
     * left to the reader.
     */
    private String attitude_dsr;

    private String delivery_speed_dsr;

    /**
     * Both lists are kept by reference and read back as null, not empty, if never set.
     */
    private List<Shopcat> shopcat;

    private Shopdata shopdata;

    private String tally_dsr;

    private List<Widgets> widgets;

    public String getAttitude_dsr ()
    {
        return attitude_dsr;
    }

    public String getDelivery_speed_dsr ()
    {
        return delivery_speed_dsr;
    }

    public List<Shopcat> getShopcat ()
    {
        return shopcat;
    }

    public Shopdata getShopdata ()
    {
        return shopdata;
    }

    public String getTally_dsr ()
    {
        return tally_dsr;
    }

    public List<Widgets> getWidgets()
    {
        return widgets;
    }

    public void setAttitude_dsr (String attitude_dsr)
    {
        this.attitude_dsr = attitude_dsr;
    }

    public void setDelivery_speed_dsr (String delivery_speed_dsr)
    {
        this.delivery_speed_dsr = delivery_speed_dsr;
    }

    public void setShopcat (List<Shopcat> shopcat)
    {
        this.shopcat = shopcat;
    }

    public void setShopdata (Shopdata shopdata)
    {
        this.shopdata = shopdata;
    }

    public void setTally_dsr (String tally_dsr)
    {
        this.tally_dsr = tally_dsr;
    }

    public void setWidgets (List<Widgets> widgets)
    {
        this.widgets = widgets;
    }


}
