/*
 * Holds one trade's detail as a plain mutable bean. It has scalar fields for fees, invoice,
 * payment, receiver and shipping values, plus nested cancel info, Logi data, order status, the
 * per-line TradeDetailInfo list and the PayItem payment list. Each field is read and written only
 * through its paired getter and setter, with no validation, so no call order is needed and unset
 * fields stay null, zero or false. getBuyer_rate is the one accessor that transforms data: it
 * turns the stored int into a boolean.
 */
package com.jaltabex.store_chart.http.model.mytrade;

import com.jaltabex.framework.pay.http.response.PayList.PayItem;

import java.io.Serializable;
import java.util.List;

public class TradeDetailData implements Serializable{
	/**
	 * adjust_fee, discount_fee, payed_fee, post_fee, total_fee and the other money-like values are
	 * held as Strings and never parsed here, so their format is whatever the setter was given;
	 * only refund_fee is numeric.
	 */
	private String adjust_fee;
	/**
	 * Stored as an int but read back as a boolean, and only the value 1 counts as true.
	 */
	private int buyer_rate;
	private CancelInfo cancelInfo;
	private String cancel_reason;
	private String cancel_status;
	/**
	 * Kept as a long, like pay_time; neither is converted or checked here, so it reads as 0 until
	 * a setter supplies a value.
	 */
	private long created_time;
	private String discount_fee;
	private String hongbao_fee;
	private String invoice_main;
	private String invoice_name;
	private String invoice_type;
	private String invoice_vat_main;

	/**
	 * Independent of buyer_rate: the two are written by different setters and nothing here keeps
	 * them in agreement.
	 */
	private boolean is_buyer_rate;
	private Logi logi;
	/**
	 * Unlike buyer_rate, this int flag is returned raw by getNeed_invoice, so callers interpret
	 * its values themselves.
	 */
	private int need_invoice;
	private TradeDetailStatus order_status;
	/**
	 * The trade's line items; null until setOrders is called, because no empty list is created by
	 * default.
	 */
	private List<TradeDetailInfo> orders;
	private String pay_name;
	private long pay_time;
	private String pay_type;
	private String payed_fee;
	private String payment;
	private List<PayItem> paymentList;
	private String payment_id;
	private String points_fee;
	private String post_fee;
	private String receiver_address;
	private String receiver_city;
	private String receiver_district;
	private String receiver_mobile;
	private String receiver_name;
	private String receiver_state;
	/**
	 * The only fee held as a double, so arithmetic on it carries binary floating-point rounding,
	 * while the String fees carry no numeric type at all.
	 */
	private double refund_fee;
	private String shipping_type;
	private String shipping_type_name;
	private int shop_id;
	private String shopname;
	private String status;
	private String status_desc;
	private String tid;
	private String total_fee;
	private String trade_memo;
	private String ziti_addr;
	private String ziti_memo;

	public String getAdjust_fee() {
		return this.adjust_fee;
	}

	/**
	 * Maps the stored int to a boolean by exact equality with 1: for example, 1 gives true, while
	 * 0, 2 or -1 all give false. The getter and setBuyer_rate therefore use different types, so a
	 * stored 2 cannot be told apart from 0 through this getter.
	 */
	public boolean getBuyer_rate() {
		return 1 == this.buyer_rate;
	}

	public CancelInfo getCancelInfo() {
		return this.cancelInfo;
	}

	public String getCancel_reason() {
		return this.cancel_reason;
	}

	public String getCancel_status() {
		return this.cancel_status;
	}

	public long getCreated_time() {
		return this.created_time;
	}

	public String getDiscount_fee() {
		return this.discount_fee;
	}

	public String getHongbao_fee() {
		return this.hongbao_fee;
	}

	public String getInvoice_main() {
		return this.invoice_main;
	}

	public String getInvoice_name() {
		return this.invoice_name;
	}

	public String getInvoice_type() {
		return this.invoice_type;
	}

	public String getInvoice_vat_main() {
		return this.invoice_vat_main;
	}

	/**
	 * Returns the separate is_buyer_rate field, not a view of buyer_rate, so a trade can report
	 * true here and false from getBuyer_rate.
	 */
	public boolean getIs_buyer_rate() {
		return this.is_buyer_rate;
	}

	public Logi getLogi() {
		return this.logi;
	}

	public int getNeed_invoice() {
		return this.need_invoice;
	}

	public TradeDetailStatus getOrder_status() {
		return this.order_status;
	}

	/**
	 * Returns the stored list itself, not a copy, so adding or removing entries through the result
	 * changes this object's orders.
	 */
	public List<TradeDetailInfo> getOrders() {
		return this.orders;
	}

	public String getPay_name() {
		return this.pay_name;
	}

	public long getPay_time() {
		return this.pay_time;
	}

	public String getPay_type() {
		return this.pay_type;
	}

	public String getPayed_fee() {
		return this.payed_fee;
	}

	public String getPayment() {
		return this.payment;
	}
	
	/**
	 * Like getOrders, hands out the PayItem list as stored, and it may be null.
	 */
	public List<PayItem> getPaymentList() {
		return paymentList;
	}

	public String getPayment_id() {
		return this.payment_id;
	}

	public String getPoints_fee() {
		return this.points_fee;
	}

	public String getPost_fee() {
		return this.post_fee;
	}

	public String getReceiver_address() {
		return this.receiver_address;
	}

	public String getReceiver_city() {
		return this.receiver_city;
	}

	public String getReceiver_district() {
		return this.receiver_district;
	}

	public String getReceiver_mobile() {
		return this.receiver_mobile;
	}

	public String getReceiver_name() {
		return this.receiver_name;
	}

	public String getReceiver_state() {
		return this.receiver_state;
	}

	public double getRefund_fee() {
		return this.refund_fee;
	}

	public String getShipping_type() {
		return this.shipping_type;
	}

	public String getShipping_type_name() {
		return this.shipping_type_name;
	}

	public int getShop_id() {
		return this.shop_id;
	}

	public String getShopname() {
		return this.shopname;
	}

	public String getStatus() {
		return this.status;
	}

	public String getStatus_desc() {
		return this.status_desc;
	}

	public String getTid() {
		return this.tid;
	}

	public String getTotal_fee() {
		return this.total_fee;
	}

	public String getTrade_memo() {
		return this.trade_memo;
	}

	public String getZiti_addr() {
		return this.ziti_addr;
	}

	public String getZiti_memo() {
		return this.ziti_memo;
	}

	public void setAdjust_fee(String adjust_fee) {
		this.adjust_fee = adjust_fee;
	}

	/**
	 * Accepts any int and keeps it as given; it is only interpreted when getBuyer_rate compares it
	 * with 1.
	 */
	public void setBuyer_rate(int buyer_rate) {
		this.buyer_rate = buyer_rate;
	}

	public void setCancelInfo(CancelInfo cancelInfo) {
		this.cancelInfo = cancelInfo;
	}

	public void setCancel_reason(String cancel_reason) {
		this.cancel_reason = cancel_reason;
	}

	public void setCancel_status(String cancel_status) {
		this.cancel_status = cancel_status;
	}

	public void setCreated_time(long created_time) {
		this.created_time = created_time;
	}

	public void setDiscount_fee(String discount_fee) {
		this.discount_fee = discount_fee;
	}

	public void setHongbao_fee(String hongbao_fee) {
		this.hongbao_fee = hongbao_fee;
	}

	public void setInvoice_main(String invoice_main) {
		this.invoice_main = invoice_main;
	}

	public void setInvoice_name(String invoice_name) {
		this.invoice_name = invoice_name;
	}

	public void setInvoice_type(String invoice_type) {
		this.invoice_type = invoice_type;
	}

	public void setInvoice_vat_main(String invoice_vat_main) {
		this.invoice_vat_main = invoice_vat_main;
	}

	public void setIs_buyer_rate(boolean is_buyer_rate) {
		this.is_buyer_rate = is_buyer_rate;
	}

	public void setLogi(Logi logi) {
		this.logi = logi;
	}

	public void setNeed_invoice(int need_invoice) {
		this.need_invoice = need_invoice;
	}

	public void setOrder_status(TradeDetailStatus order_status) {
		this.order_status = order_status;
	}

	/**
	 * Keeps a reference to the caller's list rather than copying it, so later changes the caller
	 * makes show through getOrders.
	 */
	public void setOrders(List<TradeDetailInfo> orders) {
		this.orders = orders;
	}

	public void setPay_name(String pay_name) {
		this.pay_name = pay_name;
	}

	public void setPay_time(long pay_time) {
		this.pay_time = pay_time;
	}

	public void setPay_type(String pay_type) {
		this.pay_type = pay_type;
	}

	public void setPayed_fee(String payed_fee) {
		this.payed_fee = payed_fee;
	}

	public void setPayment(String payment) {
		this.payment = payment;
	}
	
	public void setPaymentList(List<PayItem> paymentList) {
		this.paymentList = paymentList;
	}

	public void setPayment_id(String payment_id) {
		this.payment_id = payment_id;
	}

	public void setPoints_fee(String points_fee) {
		this.points_fee = points_fee;
	}

	public void setPost_fee(String post_fee) {
		this.post_fee = post_fee;
	}

	public void setReceiver_address(String receiver_address) {
		this.receiver_address = receiver_address;
	}

	public void setReceiver_city(String receiver_city) {
		this.receiver_city = receiver_city;
	}

	public void setReceiver_district(String receiver_district) {
		this.receiver_district = receiver_district;
	}

	public void setReceiver_mobile(String receiver_mobile) {
		this.receiver_mobile = receiver_mobile;
	}

	public void setReceiver_name(String receiver_name) {
		this.receiver_name = receiver_name;
	}

	public void setReceiver_state(String receiver_state) {
		this.receiver_state = receiver_state;
	}

	/**
	 * Stores the double as given, with no rounding or sign check.
	 */
	public void setRefund_fee(double refund_fee) {
		this.refund_fee = refund_fee;
	}

	public void setShipping_type(String shipping_type) {
		this.shipping_type = shipping_type;
	}

	public void setShipping_type_name(String shipping_type_name) {
		this.shipping_type_name = shipping_type_name;
	}

	public void setShop_id(int shop_id) {
		this.shop_id = shop_id;
	}

	public void setShopname(String shopname) {
		this.shopname = shopname;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setStatus_desc(String status_desc) {
		this.status_desc = status_desc;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	/**
	 * Like the other String fees, the text is stored without parsing, so a malformed amount is
	 * only noticed by whoever reads it.
	 */
	public void setTotal_fee(String total_fee) {
		this.total_fee = total_fee;
	}

	public void setTrade_memo(String trade_memo) {
		this.trade_memo = trade_memo;
	}

	public void setZiti_addr(String ziti_addr) {
		this.ziti_addr = ziti_addr;
	}

	public void setZiti_memo(String ziti_memo) {
		this.ziti_memo = ziti_memo;
	}
}
