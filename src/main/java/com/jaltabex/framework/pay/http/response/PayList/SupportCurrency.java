/*
 * Holds a single currency entry, named CNY and kept as text, for PayItem.
 */
package com.jaltabex.framework.pay.http.response.PayList;

import java.io.Serializable;

public class SupportCurrency implements Serializable {
    private String CNY;

    public String getCNY() {
        return CNY;
    }

    public void setCNY(String CNY) {
        this.CNY = CNY;
    }
}
