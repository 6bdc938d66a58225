/*
 * Groups the parts of one checkout into a single object: the cart split by shop, the default
 * address, invoice, payment type and payment list, totals, point data and a currency symbol. Each
 * accessor reads or writes one field directly, so nested objects are shared by reference and any
 * of them may be null until set. A per-shop figure is reached through cartInfo, then its
 * ResultCartData list, then each entry's cartCount.
 */
package com.jaltabex.store_chart.http.model.trade;

import com.jaltabex.framework.pay.http.response.PayList.PayItem;

import java.io.Serializable;
import java.util.List;

public class CheckoutOrderData implements Serializable {
    private Bulletin bulletin;
    private CartInfo cartInfo;
    private CurSymbolData cur_symbol;
    private AddressData default_address;
    private InvoiceData invoice;
    /**
     * Its getter is getIsSelfShop and its setter takes a parameter named iszt; both read and write
     * this same field, which defaults to false.
     */
    private boolean isSelfShop;
    /**
     * Stored exactly as given; nothing here computes it or checks it against cartInfo.
     */
    private String md5_cart_info;
    private PayTypeData payType;
    /**
     * Typed with PayItem from the pay framework's response package; the list is kept by reference
     * and may be null.
     */
    private List<PayItem> paymentList;
    private TotalPayData total;
    private UserPointData userPoint;

    public Bulletin getBulletin() {
        return this.bulletin;
    }

    public CartInfo getCartInfo() {
        return this.cartInfo;
    }

    public CurSymbolData getCur_symbol() {
        return this.cur_symbol;
    }

    public AddressData getDefault_address() {
        return this.default_address;
    }

    public InvoiceData getInvoice() {
        return this.invoice;
    }

    public boolean getIsSelfShop() {
        return this.isSelfShop;
    }

    public String getMd5_cart_info() {
        return this.md5_cart_info;
    }

    public PayTypeData getPayType() {
        return this.payType;
    }

    public List<PayItem> getPaymentList() {
        return this.paymentList;
    }

    public TotalPayData getTotal() {
        return this.total;
    }

    public UserPointData getUserPoint() {
        return this.userPoint;
    }

    public void setBulletin(Bulletin bulletin) {
        this.bulletin = bulletin;
    }

    public void setCartInfo(CartInfo cartInfo) {
        this.cartInfo = cartInfo;
    }

    public void setCur_symbol(CurSymbolData cur_symbol) {
        this.cur_symbol = cur_symbol;
    }

    public void setDefault_address(AddressData default_address) {
        this.default_address = default_address;
    }

    public void setInvoice(InvoiceData invoice) {
        this.invoice = invoice;
    }

    public void setIsSelfShop(boolean iszt) {
        this.isSelfShop = iszt;
    }

    public void setMd5_cart_info(String md5_cart_info) {
        this.md5_cart_info = md5_cart_info;
    }

    public void setPayType(PayTypeData payType) {
        this.payType = payType;
    }

    public void setPaymentList(List<PayItem> paymentList) {
        this.paymentList = paymentList;
    }

    public void setTotal(TotalPayData total) {
        this.total = total;
    }

    public void setUserPoint(UserPointData userPoint) {
        this.userPoint = userPoint;
    }
}
