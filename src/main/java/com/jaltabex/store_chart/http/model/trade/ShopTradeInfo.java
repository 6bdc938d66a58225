/*
 * Holds one shop's share of a trade total: its shop id, discount and point amounts, weight and
 * total fee, plus payment and postage. Values are only stored and returned through the getters and
 * setters, with no checks. Instances sit in the shop list of TradeTotalInfo.
 */
package com.jaltabex.store_chart.http.model.trade;

import java.io.Serializable;

public class ShopTradeInfo implements Serializable {
  private double discount_fee;
  private double obtain_point_fee;
  private String payment;
  /**
   * Held as a String, unlike the other fee fields, so it must be parsed before any arithmetic with
   * them.
   */
  private String post_fee;
  private int shop_id;
  private double totalWeight;
  private double total_fee;

  public double getDiscount_fee() {
    return discount_fee;
  }

  public double getObtain_point_fee() {
    return obtain_point_fee;
  }

  public String getPayment() {
    return payment;
  }

  public String getPost_fee() {
    return post_fee;
  }

  public int getShop_id() {
    return shop_id;
  }

  public double getTotalWeight() {
    return totalWeight;
  }

  public double getTotal_fee() {
    return total_fee;
  }

  public void setDiscount_fee(double discount_fee) {
    this.discount_fee = discount_fee;
  }

  public void setObtain_point_fee(double obtain_point_fee) {
    this.obtain_point_fee = obtain_point_fee;
  }

  public void setPayment(String payment) {
    this.payment = payment;
  }

  public void setPost_fee(String post_fee) {
    this.post_fee = post_fee;
  }

  public void setShop_id(int shop_id) {
    this.shop_id = shop_id;
  }

  public void setTotalWeight(double totalWeight) {
    this.totalWeight = totalWeight;
  }

  public void setTotal_fee(double total_fee) {
    this.total_fee = total_fee;
  }
}
