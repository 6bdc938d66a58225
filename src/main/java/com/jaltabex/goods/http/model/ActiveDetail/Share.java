/*
 * Pairs a web link with an image for sharing, held as two plain Strings that stay null until set.
 */
package com.jaltabex.goods.http.model.ActiveDetail;

public class Share {

    private String h5href;
    private String image;

    public String getH5href() {
        return h5href;
    }

    public String getImage() {
        return image;
    }

    public void setH5href(String h5href) {
        this.h5href = h5href;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
