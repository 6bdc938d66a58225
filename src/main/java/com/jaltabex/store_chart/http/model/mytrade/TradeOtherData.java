/*
 * Adds trade-level summary fields to those inherited from BaseTradeData, such as cancel status,
 * Delivery data, contact phone, picture, item total and shop id, all through plain getters and
 * setters.
 */
package com.jaltabex.store_chart.http.model.mytrade;

public class TradeOtherData extends BaseTradeData {
	private String cancelStatus;
	private Delivery delivery;
	/**
	 * The accessors are named isBuyerRate and setBuyerRate, so under JavaBeans naming this field
	 * appears as the property buyerRate, not isBuyerRate.
	 */
	private boolean isBuyerRate;
	private String oid;
	private String payment;
	private String phone;
	private String pic;
	private String pid;
	/**
	 * Held as an int, the same type as shop_id in TradeDetailData.
	 */
	private int shopId;
	private int totalItem;

	public String getCancelStatus() {
		return this.cancelStatus;
	}

	public Delivery getDelivery() {
		return this.delivery;
	}

	public String getOid() {
		return this.oid;
	}

	public String getPayment() {
		return this.payment;
	}

	public String getPhone() {
		return this.phone;
	}

	public String getPic() {
		return this.pic;
	}

	public String getPid() {
		return this.pid;
	}

	public int getShopId() {
		return this.shopId;
	}

	public int getTotalItem() {
		return this.totalItem;
	}

	public boolean isBuyerRate() {
		return this.isBuyerRate;
	}

	public void setBuyerRate(boolean isBuyerRate) {
		this.isBuyerRate = isBuyerRate;
	}

	public void setCancelStatus(String cancelStatus) {
		this.cancelStatus = cancelStatus;
	}

	public void setDelivery(Delivery delivery) {
		this.delivery = delivery;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public void setPayment(String payment) {
		this.payment = payment;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setShopId(int shopId) {
		this.shopId = shopId;
	}

	/**
	 * Stores the count as given; it is not derived from any item list.
	 */
	public void setTotalItem(int totalItem) {
		this.totalItem = totalItem;
	}
}
