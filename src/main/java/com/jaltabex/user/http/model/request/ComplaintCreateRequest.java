/*
 * Holds the token, complaint type, content, oid and phone for one request.
 */
package com.jaltabex.user.http.model.request;

public class ComplaintCreateRequest {

    public String accessToken;
    public String complaintType;
    public String content;
    public String oid;
    public String phone;
}
