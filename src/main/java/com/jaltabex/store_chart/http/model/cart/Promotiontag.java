package com.jaltabex.store_chart.http.model.cart;

import java.io.Serializable;

/**
 * A promotion tag of a cart goods line. The cart shows none of them.
 */
public class Promotiontag implements Serializable {
}
