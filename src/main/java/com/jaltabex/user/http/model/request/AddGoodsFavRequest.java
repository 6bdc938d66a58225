/*
 * Holds the access token and item_id sent with one request.
 */
package com.jaltabex.user.http.model.request;

public class AddGoodsFavRequest {

    public String accessToken;
    public String item_id;
}
