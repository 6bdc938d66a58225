package com.jaltabex.user.http.model.response;

import java.util.List;

/**
 * member.im.get.history and member.im.get.account: ids of the store's customer service accounts,
 * under a nested "data" key.
 */
public class OfficialImResponse {
    private List<Integer> data;

    public List<Integer> getData() {
        return data;
    }

    public void setData(List<Integer> data) {
        this.data = data;
    }
}
