/*
 * isSuccess is true only for exactly "success"; null or any other text gives false.
 */
package com.jaltabex.framework.account.http.response;

public class BooleanResponse {
    public String status;

    public boolean isSuccess() {
        return "success".equals(status);
    }

}
