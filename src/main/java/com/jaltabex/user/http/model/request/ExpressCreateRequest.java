/*
 * Holds the token, aftersales_bn, corp_code, logi_name, logi_no, receiver address and mobile for
 * one request.
 */
package com.jaltabex.user.http.model.request;

public class ExpressCreateRequest {

    public String accessToken;
    public String aftersales_bn;
    public String corp_code;
    public String logi_name;
    public String logi_no;
    public String receiver_address;
    public String mobile;
}
