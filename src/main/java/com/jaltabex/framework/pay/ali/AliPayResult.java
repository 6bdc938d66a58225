package com.jaltabex.framework.pay.ali;

import java.util.Map;

/**
 * The result PayTask.payV2 hands back: resultStatus is one of AliPayCode.AlipayResultStatus's
 * codes, memo the text that goes with it.
 */
public class AliPayResult {

    private String resultStatus;
    private String memo;

    public AliPayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
            memo = rawResult.get("memo");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }
}
