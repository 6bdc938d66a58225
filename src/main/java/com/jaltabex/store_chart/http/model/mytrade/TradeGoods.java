/*
 * Carries one goods line of a trade on top of the shared fields inherited from BaseTradeData. Each
 * value is exposed through a bare getter and setter pair with no checks.
 */
package com.jaltabex.store_chart.http.model.mytrade;

public class TradeGoods extends BaseTradeData {
	private String aftersales_status;
	private String complaints_status;
	/**
	 * gift_count is an int stored separately from the gift_data String; nothing here derives one
	 * from the other, so they can disagree.
	 */
	private int gift_count;
	private String gift_data;
	private int item_id;
	/**
	 * Quantity as set, with no range check; price stays a String and is never multiplied by this
	 * here.
	 */
	private int num;
	private String oid;
	private String pic_path;
	private String price;
	private String spec_nature_info;
	private String title;

	public String getAftersales_status() {
		return this.aftersales_status;
	}

	public String getComplaints_status() {
		return this.complaints_status;
	}

	public int getGift_count() {
		return this.gift_count;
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

	public String getTitle() {
		return this.title;
	}

	public void setAftersales_status(String aftersales_status) {
		this.aftersales_status = aftersales_status;
	}

	public void setComplaints_status(String complaints_status) {
		this.complaints_status = complaints_status;
	}

	/**
	 * Any int is accepted, including negatives.
	 */
	public void setGift_count(int gift_count) {
		this.gift_count = gift_count;
	}

	public void setGift_data(String gift_data) {
		this.gift_data = gift_data;
	}

	public void setItem_id(int item_id) {
		this.item_id = item_id;
	}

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

	public void setTitle(String title) {
		this.title = title;
	}
}
