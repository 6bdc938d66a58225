/*
 * Pairs a carrier code with its display name, both strings, with plain accessors and no
 * validation.
 */
package com.jaltabex.store_chart.http.model.mytrade;

public class Logistics {
    private String corp_code;
    private String corp_name;

    public String getCorp_code() {
        return corp_code;
    }

    public String getCorp_name() {
        return corp_name;
    }

    public void setCorp_code(String corp_code) {
        this.corp_code = corp_code;
    }

    public void setCorp_name(String corp_name) {
        this.corp_name = corp_name;
    }
}
