package com.jaltabex.user.http.model.response.UserInfo;

public class FaverdResponse {

    private String is_collect;

    /**
     * Any value except exactly "0" counts as collected, null included: "1" gives true, "0" gives
     * false.
     */
    public boolean isCollect() {
        return !"0".equals(is_collect);
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }
}
