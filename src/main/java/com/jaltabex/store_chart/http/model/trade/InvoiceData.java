/*
 * Holds invoice text fields plus a nested InvoiceDetailData in invoice_vat, all stored and
 * returned by reference with no checks.
 */
package com.jaltabex.store_chart.http.model.trade;

import java.io.Serializable;

public class InvoiceData implements Serializable {
    private String invoice_content;
    private String invoice_title;
    /**
     * Free text. Nothing in this class ties its value to whether invoice_vat is set, so whoever
     * fills the object must keep the two consistent.
     */
    private String invoice_type;
    private InvoiceDetailData invoice_vat;

    public String getInvoice_content() {
        return this.invoice_content;
    }

    public String getInvoice_title() {
        return this.invoice_title;
    }

    public String getInvoice_type() {
        return this.invoice_type;
    }

    public InvoiceDetailData getInvoice_vat() {
        return this.invoice_vat;
    }

    public void setInvoice_content(String invoice_content) {
        this.invoice_content = invoice_content;
    }

    public void setInvoice_title(String invoice_title) {
        this.invoice_title = invoice_title;
    }

    public void setInvoice_type(String invoice_type) {
        this.invoice_type = invoice_type;
    }

    public void setInvoice_vat(InvoiceDetailData invoice_vat) {
        this.invoice_vat = invoice_vat;
    }
}
