package com.jaltabex.store_chart.http.model.cart;

/**
 * Answer of cart.del. The cart reloads after it, so nothing of it is read.
 */
public class DeleteCartData {
}
