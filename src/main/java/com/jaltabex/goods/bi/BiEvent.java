/*
 * Enum declaring no constants; its constructor stores a code string returned by getCode.
 */
package com.jaltabex.goods.bi;

public enum BiEvent {
    ;

    BiEvent(String code) {
        this.code = code;
    }

    private String code;

    public String getCode() {
        return code;
    }
}
