/*
 * Describes one line of a trade's order list: item identity, quantity, price and fee strings,
 * after-sales and complaint references, and status text. Each value is reachable only through a
 * plain getter and setter, with no checks or conversion.
 */
package com.jaltabex.store_chart.http.model.mytrade;

/**
 * TradeDetailData holds a List of these through getOrders and setOrders.
 */
public class TradeDetailInfo {
	private String adjust_fee;
	private String aftersales_bn;
	private String aftersales_status;
	/**
	 * Kept as an int and, unlike TradeDetailData.getBuyer_rate, returned raw by getBuyer_rate, so
	 * callers decide which values mean true.
	 */
	private int buyer_rate;
	private int cat_id;
	private String complaints_id;
	private String complaints_status;
	/**
	 * Held as a String here, while TradeDetailData keeps its times as longs; this class does no
	 * parsing.
	 */
	private String end_time;
	private String gift_data;
	private int item_id;
	/**
	 * Quantity as given by setNum; zero or negative values are not rejected.
	 */
	private int num;
	private String oid;
	private String pic_path;
	/**
	 * price, adjust_fee and total_fee are Strings stored as received, so total_fee is not computed
	 * from price and num here.
	 */
	private String price;
	private String spec_nature_info;
	private String status;
	private String title;
	private String total_fee;

	public String getAdjust_fee() {
		return this.adjust_fee;
	}

	public String getAftersales_bn() {
		return this.aftersales_bn;
	}

	public String getAftersales_status() {
		return this.aftersales_status;
	}

	public int getBuyer_rate() {
		return this.buyer_rate;
	}

	public int getCat_id() {
		return this.cat_id;
	}

	public String getComplaints_id() {
		return this.complaints_id;
	}

	public String getComplaints_status() {
		return this.complaints_status;
	}

	public String getEnd_time() {
		return this.end_time;
	}

	public String getGift_data() {
		return this.gift_data;
	}

	public int getItem_id() {
		return this.item_id;
	}

	public int getNum() {
		return this.num;
	}

	public String getOid() {
		return this.oid;
	}

	public String getPic_path() {
		return this.pic_path;
	}

	public String getPrice() {
		return this.price;
	}

	public String getSpec_nature_info() {
		return this.spec_nature_info;
	}

	public String getStatus() {
		return this.status;
	}

	public String getTitle() {
		return this.title;
	}

	public String getTotal_fee() {
		return this.total_fee;
	}

	public void setAdjust_fee(String adjust_fee) {
		this.adjust_fee = adjust_fee;
	}

	public void setAftersales_bn(String aftersales_bn) {
		this.aftersales_bn = aftersales_bn;
	}

	public void setAftersales_status(String aftersales_status) {
		this.aftersales_status = aftersales_status;
	}

	public void setBuyer_rate(int buyer_rate) {
		this.buyer_rate = buyer_rate;
	}

	public void setCat_id(int cat_id) {
		this.cat_id = cat_id;
	}

	public void setComplaints_id(String complaints_id) {
		this.complaints_id = complaints_id;
	}

	public void setComplaints_status(String complaints_status) {
		this.complaints_status = complaints_status;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public void setGift_data(String gift_data) {
		this.gift_data = gift_data;
	}

	public void setItem_id(int item_id) {
		this.item_id = item_id;
	}

	/**
	 * Stores the count as is; total_fee is not recomputed when num changes.
	 */
	public void setNum(int num) {
		this.num = num;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public void setPic_path(String pic_path) {
		this.pic_path = pic_path;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setSpec_nature_info(String spec_nature_info) {
		this.spec_nature_info = spec_nature_info;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTotal_fee(String total_fee) {
		this.total_fee = total_fee;
	}
}
