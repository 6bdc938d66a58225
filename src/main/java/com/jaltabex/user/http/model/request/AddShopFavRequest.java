/*
 * Holds the access token and shop_id sent with one request.
 */
package com.jaltabex.user.http.model.request;

public class AddShopFavRequest {

    public String accessToken;
    public String shop_id;
}
