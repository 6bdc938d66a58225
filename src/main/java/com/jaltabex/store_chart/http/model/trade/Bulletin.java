package com.jaltabex.store_chart.http.model.trade;

import java.io.Serializable;

/**
 * A notice shown on the checkout page: a title and a content, both HTML.
 */
public class Bulletin implements Serializable {
    private String title;
    private String content;

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
