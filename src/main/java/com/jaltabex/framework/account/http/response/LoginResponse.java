/*
 * Sign-up result whose token and user id AIOActivity saves; getUser_id and setUser_id read and
 * write the userId field despite the different spelling.
 */
package com.jaltabex.framework.account.http.response;

public class LoginResponse {

    private int userId;
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    public int getUser_id() {
        return userId;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setUser_id(int user_id) {
        this.userId = user_id;
    }
}
