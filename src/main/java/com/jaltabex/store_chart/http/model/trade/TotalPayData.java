/*
 * Carries four aggregate payment figures: all cost, all payment, all postage and discount. Each is
 * kept as a String rather than a number and returned exactly as stored. Being Serializable, an
 * instance can be passed whole between components, and callers must parse the values themselves
 * before doing any arithmetic.
 */
package com.jaltabex.store_chart.http.model.trade;

import java.io.Serializable;

public class TotalPayData implements Serializable {
  private String allCostFee;
  private String allPayment;
  private String allPostfee;
  private String disCountfee;

  public String getAllCostFee() {
    return allCostFee;
  }

  public String getAllPayment() {
    return allPayment;
  }

  public String getAllPostfee() {
    return allPostfee;
  }

  public String getDisCountfee() {
    return disCountfee;
  }

  public void setAllCostFee(String allCostFee) {
    this.allCostFee = allCostFee;
  }

  public void setAllPayment(String allPayment) {
    this.allPayment = allPayment;
  }

  public void setAllPostfee(String allPostfee) {
    this.allPostfee = allPostfee;
  }

  public void setDisCountfee(String disCountfee) {
    this.disCountfee = disCountfee;
  }
}
