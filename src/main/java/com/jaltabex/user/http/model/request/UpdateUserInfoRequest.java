/*
 * Holds the token and the name, username, sex and birthday values, all as strings.
 */
package com.jaltabex.user.http.model.request;

public class UpdateUserInfoRequest {

    public String accessToken;
    public String name;
    public String username;
    public String sex;
    public String birthday;
}
