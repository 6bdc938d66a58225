package com.jaltabex.store_chart.http.model.mytrade;

/**
 * The trade an after-sales record belongs to. The detail screen reads none of it.
 */
public class AftersalesTradeInfo {
}
