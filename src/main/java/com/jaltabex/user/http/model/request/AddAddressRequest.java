/*
 * Holds the fields of one address request; each is a public string that stays null until the
 * caller sets it.
 */
package com.jaltabex.user.http.model.request;

public class AddAddressRequest {

    public String accessToken;
    public String addr;
    public String addr_id;
    public String area;
    public String def_addr;
    public String mobile;
    public String name;
    public String type;
    public String zip;
}
