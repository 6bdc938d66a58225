/*
 * Holds two Strings, h5href and image, with plain accessors; both are null until set and neither
 * is validated.
 */
package com.jaltabex.goods.http.model.GoodsDetail;

import java.io.Serializable;

public class Share implements Serializable{

    private String h5href;
    private String image;

    public String getH5href() {
        return h5href;
    }

    public void setH5href(String h5href) {
        this.h5href = h5href;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
