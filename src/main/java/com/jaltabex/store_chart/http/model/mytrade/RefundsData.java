/*
 * Holds refund figures for an order: the refund amount, the order total and the order status code,
 * all as strings.
 */
package com.jaltabex.store_chart.http.model.mytrade;

public class RefundsData {
    /**
     * 退款金额
     */
    private String refund_fee;
    /**
     * 订单状态 ACTIVE--有效（待付款）  WAIT_BUYER_CONFIRM--待发货
     * WAIT_SELLER_DELIVERY---待发货  WAIT_BUYER_CONFIRM---待收货
     * TRADE_FINISHED--已完成  TRADE_CLOSED---交易关闭
     * TRADE_CLOSED_BY_BACKEND---售后关闭  ADD--审核中
     * FAIL---失败  REFUSED---拒绝 CHECK---待核销
     */
    private String status;
    /**
     * 订单总金额
     */
    private String total_price;

    /**
     * Amounts are text, so comparing refund with total needs parsing first; a plain string
     * comparison would place "9" after "10".
     */
    public String getRefund_fee() {
        return refund_fee;
    }

    public String getStatus() {
        return status;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setRefund_fee(String refund_fee) {
        this.refund_fee = refund_fee;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }
}
