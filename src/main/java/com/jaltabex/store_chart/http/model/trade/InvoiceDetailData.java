package com.jaltabex.store_chart.http.model.trade;

import java.io.Serializable;

/**
 * The VAT invoice details of a checkout; only whether it is there is read.
 */
public class InvoiceDetailData implements Serializable {
}
