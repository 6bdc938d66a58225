/*
 * Holds an array of typed entries, each carrying several number strings, plus two ImInfo switches.
 * getInfoItems flattens that array into InfoItem pairs on every call and keeps no cache, so a new
 * array set through setAfter_sale_service shows up on the next call.
 */
package com.jaltabex.user.http.model.response.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings that hold after-sale contact numbers, the IM switch and the privacy consent switch.
 */
public class SettingsResponse {
    private Info[] after_sale_service;
    private ImInfo im;
    private ImInfo privacy;

    public Info[] getAfter_sale_service() {
        return after_sale_service;
    }

    // 将售后服务信息展开为每个号码一项
    public List<InfoItem> getInfoItems() {
        // Keeps order: entries in array order, then numbers within each entry. For example, [{type
        // A, no [x, y]}, {type B, no [z]}] gives (A, x), (A, y), (B, z). A null array or a null no
        // array throws NullPointerException, while an empty no array adds nothing for that entry.
        // A new list is built on each call.
        List<InfoItem> items = new ArrayList<>();
        for (Info info : after_sale_service) {
            for (String no : info.getNo()) {
                items.add(new InfoItem(info.getType(), no));
            }
        }
        return items;
    }

    public ImInfo getIm() {
        return im;
    }

    /**
     * The privacy consent's switch: whether the app asks for it at start.
     */
    public ImInfo getPrivacy() {
        return privacy;
    }

    public void setAfter_sale_service(Info[] after_sale_service) {
        this.after_sale_service = after_sale_service;
    }

    public void setIm(ImInfo im) {
        this.im = im;
    }

    public static class Info {
        private String[] no;
        private String type;

        public String[] getNo() {
            return no;
        }

        public String getType() {
            return type;
        }

        public void setNo(String[] no) {
            this.no = no;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    public class ImInfo {
        private boolean is_turn_on;

        public boolean isIs_turn_on() {
            return is_turn_on;
        }

        public void setIs_turn_on(boolean is_turn_on) {
            this.is_turn_on = is_turn_on;
        }
    }

    public static class InfoItem {
        public String type;
        public String no;

        public InfoItem(String type, String no) {
            this.type = type;
            this.no = no;
        }
    }

}
