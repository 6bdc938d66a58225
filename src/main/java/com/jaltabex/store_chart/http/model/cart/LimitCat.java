/*
 * An empty serializable class with no fields or methods of its own.
 */
package com.jaltabex.store_chart.http.model.cart;

import java.io.Serializable;

public class LimitCat implements Serializable {
}
