package com.jaltabex.framework.pay.http.response.payResult;

/**
 * Answer of payment.pay.query: {"result": {"status": "..."}}. The status is the pay channel's own
 * word for the state, "PAY_SUCC" (wifi) or "TRADE_SUCCESS" (alipay) once paid.
 */
public class LSPayResult {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {

        private String status;

        public String getStatus() {
            return status;
        }
    }
}
