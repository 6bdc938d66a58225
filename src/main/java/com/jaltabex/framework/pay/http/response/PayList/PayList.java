/*
 * Carries the result that PayHttpClient.getPayList emits: the payment methods on offer, the
 * payment they apply to, and a deposit-password flag.
 */
package com.jaltabex.framework.pay.http.response.PayList;

import java.util.List;

/**
 * payList中字段定义
 */

public class PayList {
   /**
    * A primitive, so it reads false when it was never set.
    */
   private boolean hasDepositPassword;
   private List<PayItem> list;
   private Payment payment;

    public boolean getHasDepositPassword() {
        return hasDepositPassword;
    }

    public List<PayItem> getList() {
        return list;
    }

    public Payment getPayment() {
        return payment;
    }

    public void setHasDepositPassword(boolean hasDepositPassword) {
        this.hasDepositPassword = hasDepositPassword;
    }

    public void setList(List<PayItem> list) {
        this.list = list;
    }

    public void setPayment(Payment payment) {
        this.payment = payment;
    }
}
