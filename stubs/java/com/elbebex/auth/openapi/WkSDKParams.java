package com.elbebex.auth.openapi;

/**
 * Stand-in for the pay SDK (a service not rebuilt here): a pay request as the app fills it in.
 */
public class WkSDKParams {

    public String mAppId;
    public String mAppName;
    public String mOpenId;
    public String mPackageName;
    public String mGoodsName;
    public String mOrderAmount;
    public String mMerchantOrderNo;
    public String mNotifyUrl;
    public String mMerchantNo;
    public String mSign;
}
