/*
 * Bundles one page of FavGoods items with paging data from CommonPagers and a Symbol for amounts.
 * The fields are package-private, so code in the same package can read or change them without the
 * accessors.
 */
package com.jaltabex.user.http.model.response.UserInfo;

import com.jaltabex.framework.account.http.response.CommonPagers;

import java.util.List;

public class FavGoodsList {
    Symbol cur_symbol;
    List<FavGoods> list;
    CommonPagers pagers;

    public Symbol getCur_symbol() {
        return cur_symbol;
    }

    public List<FavGoods> getList() {
        return list;
    }

    public CommonPagers getPagers() {
        return pagers;
    }

    public void setCur_symbol(Symbol cur_symbol) {
        this.cur_symbol = cur_symbol;
    }

    public void setList(List<FavGoods> list) {
        this.list = list;
    }

    public void setPagers(CommonPagers pagers) {
        this.pagers = pagers;
    }

    /**
     * Holds a sign string and an int decimals count; nothing in this class applies them to any
     * price.
     */
    public static class Symbol {
        int decimals;
        String sign;

        public int getDecimals() {
            return decimals;
        }

        public String getSign() {
            return sign;
        }

        public void setDecimals(int decimals) {
            this.decimals = decimals;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
