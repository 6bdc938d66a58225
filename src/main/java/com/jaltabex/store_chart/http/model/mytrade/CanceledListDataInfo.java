/*
 * Describes one cancelled order in the cancelled list: its cancel number, shop, paid amount,
 * refund status code, descriptive texts, order number, item total and the sub-order rows in order.
 * Refund status is a string code and amounts are strings; nothing here computes or validates them.
 */
package com.jaltabex.store_chart.http.model.mytrade;

import java.io.Serializable;
import java.util.List;

public class CanceledListDataInfo implements Serializable {
    /**
     * 取消单编号
     */
    private int cancel_id;
    /**
     * 子订单数据
     */
    private List<CanceledListOrderData> order;
    /**
     * 实际支付款
     */
    private String payed_fee;
    /**
     * 取消的原因描述
     */
    private String process;
    /**
     * 退款的状态
     * NOT_REFUND--未退款
     * FAIL--退款失败
     * SUCCESS--成功
     * CHANGE--转入退款
     * CLOSED--交易关闭
     * PROGRESING--退款处理中
     */
    private String refunds_status;
    /**
     *商家店铺编号
     */
    private int shop_id;
    /**
     *商家店铺姓名
     */
    private String shopname;
    /**
     * 已取消说明
     */
    private String status_desc;

    /**
     *订单号
     */
    private String tid;
    /**
     * 订单商品总数量
     */
    private int totalItem;

    /**
     * An int here, while each nested CanceledListOrderData inherits a string cancel_id from
     * BaseCancelData, so matching the two needs a conversion.
     */
    public int getCancel_id() {
        return cancel_id;
    }

    /**
     * Returns the stored list itself, or null when none was set, so iteration needs a null check.
     */
    public List<CanceledListOrderData> getOrder() {
        return order;
    }

    public String getPayed_fee() {
        return payed_fee;
    }

    public String getProcess() {
        return process;
    }

    public String getRefunds_status() {
        return refunds_status;
    }

    public int getShop_id() {
        return shop_id;
    }

    public String getShopname() {
        return shopname;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public String getTid() {
        return tid;
    }

    /**
     * Stored on its own and not counted from the sub-order list, so the two can disagree.
     */
    public int getTotalItem() {
        return totalItem;
    }


    public void setCancel_id(int cancel_id) {
        this.cancel_id = cancel_id;
    }

    public void setOrder(List<CanceledListOrderData> order) {
        this.order = order;
    }

    public void setPayed_fee(String payed_fee) {
        this.payed_fee = payed_fee;
    }

    public void setProcess(String process) {
        this.process = process;
    }

    public void setRefunds_status(String refunds_status) {
        this.refunds_status = refunds_status;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setTotalItem(int totalItem) {
        this.totalItem = totalItem;
    }
}
