/*
 * Stores the user's point balance and the point-deduction settings. open_point_deduction and
 * point_deduction_rate are Strings, while point_deduction_max and points are ints. It is the
 * points half of TradeTotalData, and values are stored and returned without any checks.
 */
package com.jaltabex.store_chart.http.model.trade;

import java.io.Serializable;

public class UserPointData implements Serializable {
  private String open_point_deduction;
  private int point_deduction_max;
  private String point_deduction_rate;
  private int points;

  public String getOpen_point_deduction() {
    return open_point_deduction;
  }

  public int getPoint_deduction_max() {
    return point_deduction_max;
  }

  public String getPoint_deduction_rate() {
    return point_deduction_rate;
  }

  public int getPoints() {
    return points;
  }

  public void setOpen_point_deduction(String open_point_deduction) {
    this.open_point_deduction = open_point_deduction;
  }

  public void setPoint_deduction_max(int point_deduction_max) {
    this.point_deduction_max = point_deduction_max;
  }

  public void setPoint_deduction_rate(String point_deduction_rate) {
    this.point_deduction_rate = point_deduction_rate;
  }

  public void setPoints(int points) {
    this.points = points;
  }
}
