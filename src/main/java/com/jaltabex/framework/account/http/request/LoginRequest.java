/*
 * Mutable holder of login request values, with public fields and no behavior.
 */
package com.jaltabex.framework.account.http.request;

public class LoginRequest {
    public String account;
    public String password;
    public String dhid;
    public String deviceid;
    public String code;
    public String vcode;
}
