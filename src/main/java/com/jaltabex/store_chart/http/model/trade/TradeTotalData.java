/*
 * Pairs the trade totals (TradeTotalInfo) with the user's points data (UserPointData) in one
 * Serializable object. Either part stays null until its setter is called.
 */
package com.jaltabex.store_chart.http.model.trade;

import java.io.Serializable;

public class TradeTotalData implements Serializable {
  private TradeTotalInfo total;
  private UserPointData userPoint;

  public TradeTotalInfo getTotal() {
    return total;
  }

  public UserPointData getUserPoint() {
    return userPoint;
  }

  public void setTotal(TradeTotalInfo total) {
    this.total = total;
  }

  public void setUserPoint(UserPointData userPoint) {
    this.userPoint = userPoint;
  }
}
