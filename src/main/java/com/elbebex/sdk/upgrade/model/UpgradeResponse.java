package com.elbebex.sdk.upgrade.model;

/**
 * The server's answer to an upgrade check, as CheckUpgradeTask reads it. retCd "0" with a
 * downloadUrl offers a newer version; style holds the strategy bits (type 0-2, alert 3-5,
 * download 6-8).
 */
public class UpgradeResponse {
    public String retCd;
    public String retMsg;
    public String checkPoint;
    public String alertTitle;
    public String alertMessage;
    public String confirmString;
    public String cancelString;
    public int style;
    public int processStyle;
    public String downloadUrl;
    public String apkMD5;
    public long apkSize;
    public int seq;
    public int versionCode;
    public String versionName;
}
