/*
 * Wraps one popup screen record in a nested PopupScreenData bean holding an image, a link and
 * redirect settings, with int constants for redirect kinds.
 */
package com.jaltabex.goods.http.model;

public class ScreenData {

    private PopupScreenData popupScreenData;


    public static class PopupScreenData{
        /**
         * The four type constants run 0 to 3; nothing in this class checks redirect_type against
         * them, so any int is accepted. An unset redirect_type reads as 0, the same value as
         * TYPE_GOODS.
         */
        public final static int TYPE_GOODS = 0;
        public final static int TYPE_ACTIVE = 1;
        public final static int TYPE_SHOP = 2;
        public final static int TYPE_H5 = 3;

        private int platform;
        private int redirect_type;
        private int redirect_id;
        private String image;
        private int id;
        /**
         * href is a separate field from redirect_id, so a record can carry both; which one a
         * caller uses is left to the caller.
         */
        private String href;

        public int getPlatform() {
            return platform;
        }

        public int getRedirect_type() {
            return redirect_type;
        }

        public int getRedirect_id() {
            return redirect_id;
        }

        public String getImage() {
            return image;
        }

        public int getId() {
            return id;
        }

        public String getHref() {
            return href;
        }

        public void setPlatform(int platform) {
            this.platform = platform;
        }

        public void setRedirect_type(int redirect_type) {
            this.redirect_type = redirect_type;
        }

        public void setRedirect_id(int redirect_id) {
            this.redirect_id = redirect_id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setHref(String href) {
            this.href = href;
        }
    }

    public PopupScreenData getPopupScreenData() {
        return popupScreenData;
    }

    public void setPopupScreenData(PopupScreenData popupScreenData) {
        this.popupScreenData = popupScreenData;
    }
}
