/*
 * Groups a trade's overall figures with the per-shop breakdown. The payment, postage, item price
 * and discount figures are all kept as Strings, and the breakdown is a list of ShopTradeInfo. The
 * object is the totals half of TradeTotalData.
 */
package com.jaltabex.store_chart.http.model.trade;

import java.io.Serializable;
import java.util.List;

public class TradeTotalInfo implements Serializable {
  private String allPayment;
  private String allPostfee;
  private String catItemPrice;
  private String disCountfee;
  /**
   * Stored and returned as given, with no copy, so changes made through getShop show in this
   * object. It stays null until setShop is called.
   */
  private List<ShopTradeInfo> shop;

  public String getAllPayment() {
    return allPayment;
  }

  public String getAllPostfee() {
    return allPostfee;
  }

  public String getCatItemPrice() {
    return catItemPrice;
  }

  public String getDisCountfee() {
    return disCountfee;
  }

  public List<ShopTradeInfo> getShop() {
    return shop;
  }

  public void setAllPayment(String allPayment) {
    this.allPayment = allPayment;
  }

  public void setAllPostfee(String allPostfee) {
    this.allPostfee = allPostfee;
  }

  public void setCatItemPrice(String catItemPrice) {
    this.catItemPrice = catItemPrice;
  }

  public void setDisCountfee(String disCountfee) {
    this.disCountfee = disCountfee;
  }

  public void setShop(List<ShopTradeInfo> shop) {
    this.shop = shop;
  }
}
