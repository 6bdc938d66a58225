package com.jaltabex.user.http.model.response.UserInfo;

import com.jaltabex.framework.account.http.response.CommonPagers;

import java.util.List;

/**
 * One page of favourite shops (member.favorite.shop.list), with its paging data.
 */
public class FavShopList {
    private List<FavShop> list;
    private CommonPagers pagers;

    public List<FavShop> getList() {
        return list;
    }

    public CommonPagers getPagers() {
        return pagers;
    }
}
