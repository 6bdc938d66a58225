package com.jaltabex.user.http.model;

/**
 * message.im.get.token: the token the IM connect takes.
 */
public class ImTokenResponse {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
