package com.jaltabex.user.http.model.response.UserInfo;

public class UpdateNikeNameResponse {
    public String status;

    /**
     * True only for exactly "success", case-sensitive; null gives false.
     */
    public boolean isSuccess() {
        return "success".equals(status);
    }
}
