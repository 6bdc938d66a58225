/*
 * Holds the details of one payment record, reached through PayList.getPayment, as a plain mutable
 * bean with a getter and a setter per field and no checks of its own. Field types are mixed:
 * amounts, the paid time and most identifiers are Strings, while the created and modified times
 * are longs and disabled, op_id and user_id are ints. Object fields start as null and primitive
 * ones as zero until they are set. Unlike PayItem, it does not implement Serializable.
 */
package com.jaltabex.framework.pay.http.response.PayList;

/**
 * Describes a payment record.
 * 支付单信息
 */


public class Payment {
    private String account;
    private String bank;
    /**
     * A numeric time held in a long, unlike payed_time, which is text; this class does not fix its
     * unit.
     */
    private long created_time;
    /**
     * The amount is text, so parse it, for example with BigDecimal, before adding or comparing;
     * compared as text, "10.00" sorts before "9.50".
     */
    private String cur_money;
    private String currency;
    /**
     * An int, not a boolean, so any test of this flag must compare numbers; it reads 0 when it was
     * never set.
     */
    private int disabled;
    private String ip;
    private String memo;
    private long modified_time;
    private String money;
    private int op_id;
    private String op_name;
    private String pay_account;
    /**
     * Its name matches the pay_app_id query parameter that PayApi.doPay and queryPayResult send,
     * just as payment_id below matches their payment_id parameter.
     */
    private String pay_app_id;
    /**
     * 支付名称
     */
    private String pay_name;
    private String pay_type;
    private String paycost;
    /**
     * Stored as text while created_time and modified_time are longs, so this time must be
     * converted before it can be compared with the other two.
     */
    private String payed_time;

    /**
     * The payment id
     * 支付单Id
     */
    private String payment_id;
    private String return_info;
    private String return_url;
    /**
     * Status of the payment
     * 支付状态
     */
    private String status;
    private String thirdparty_account;
    private String tids;

    private String trade_no;
    private String trade_own_money;
    /**
     * An int, so a value that was never set reads 0 rather than null and cannot be told apart from
     * an id of 0.
     */
    private int user_id;
    private String user_name;

    public String getAccount() {
        return account;
    }

    public String getBank() {
        return bank;
    }

    public long getCreated_time() {
        return created_time;
    }

    public String getCur_money() {
        return cur_money;
    }

    public String getCurrency() {
        return currency;
    }

    public int getDisabled() {
        return disabled;
    }

    public String getIp() {
        return ip;
    }

    public String getMemo() {
        return memo;
    }

    public long getModified_time() {
        return modified_time;
    }

    public String getMoney() {
        return money;
    }

    public int getOp_id() {
        return op_id;
    }

    public String getOp_name() {
        return op_name;
    }

    public String getPay_account() {
        return pay_account;
    }

    public String getPay_app_id() {
        return pay_app_id;
    }

    public String getPay_name() {
        return pay_name;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getPaycost() {
        return paycost;
    }

    public String getPayed_time() {
        return payed_time;
    }

    public String getPayment_id() {
        return payment_id;
    }

    public String getReturn_info() {
        return return_info;
    }

    public String getReturn_url() {
        return return_url;
    }

    public String getStatus() {
        return status;
    }

    public String getThirdparty_account() {
        return thirdparty_account;
    }

    public String getTids() {
        return tids;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public String getTrade_own_money() {
        return trade_own_money;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setCreated_time(long created_time) {
        this.created_time = created_time;
    }

    public void setCur_money(String cur_money) {
        this.cur_money = cur_money;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDisabled(int disabled) {
        this.disabled = disabled;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setModified_time(long modified_time) {
        this.modified_time = modified_time;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setOp_id(int op_id) {
        this.op_id = op_id;
    }

    public void setOp_name(String op_name) {
        this.op_name = op_name;
    }

    public void setPay_account(String pay_account) {
        this.pay_account = pay_account;
    }

    public void setPay_app_id(String pay_app_id) {
        this.pay_app_id = pay_app_id;
    }

    public void setPay_name(String pay_name) {
        this.pay_name = pay_name;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public void setPaycost(String paycost) {
        this.paycost = paycost;
    }

    public void setPayed_time(String payed_time) {
        this.payed_time = payed_time;
    }

    public void setPayment_id(String payment_id) {
        this.payment_id = payment_id;
    }

    public void setReturn_info(String return_info) {
        this.return_info = return_info;
    }

    public void setReturn_url(String return_url) {
        this.return_url = return_url;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setThirdparty_account(String thirdparty_account) {
        this.thirdparty_account = thirdparty_account;
    }

    public void setTids(String tids) {
        this.tids = tids;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

    public void setTrade_own_money(String trade_own_money) {
        this.trade_own_money = trade_own_money;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
