package com.elbebex.auth.openapi;

/**
 * Stand-in for the pay SDK (a service not rebuilt here): sends a pay request; the answer comes
 * back to the app as a WkSDKResp.
 */
public interface IWkAPI {

    void sendReq(WkSDKParams params);
}
