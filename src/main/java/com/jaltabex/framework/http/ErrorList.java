/*
 * Gson binding target for a server error body shaped as an "errors" array of code and message
 * pairs.
 */
package com.jaltabex.framework.http;

import java.util.List;

/**
 * 服务器错误响应类
 */

public class ErrorList {

    public List<ErrorItem> errors;

    public List<ErrorItem> getErrors() {
        return errors;
    }

    public class ErrorItem {
        public int    code;
        public String message;
    }
}
