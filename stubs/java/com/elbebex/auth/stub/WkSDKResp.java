package com.elbebex.auth.stub;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the sign-in/pay SDK's answer to the app (a service not rebuilt here). The SDK
 * stand-in sends it by starting the activity of the app's own package that handles ACTION (the
 * app's AIOActivity, through its manifest intent-filter); the activity reads it back with decode.
 * mWhat is "login" or "pay"; mData is the sign-in code; mRetCode/mRetMsg the result.
 */
public class WkSDKResp {

    public static final String ACTION = "com.elbebex.auth.action.RESPONSE";

    private static final String EXTRA_WHAT = "wk_what";
    private static final String EXTRA_DATA = "wk_data";
    private static final String EXTRA_RET_CODE = "wk_ret_code";
    private static final String EXTRA_RET_MSG = "wk_ret_msg";

    public String mWhat;
    public String mData;
    public int mRetCode;
    public String mRetMsg;

    public WkSDKResp(String what, int retCode, String retMsg, String data) {
        mWhat = what;
        mRetCode = retCode;
        mRetMsg = retMsg;
        mData = data;
    }

    /** The answer an intent carries, or null when it carries none. */
    public static WkSDKResp decode(Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_WHAT)) {
            return null;
        }
        return new WkSDKResp(intent.getStringExtra(EXTRA_WHAT), intent.getIntExtra(EXTRA_RET_CODE, 0),
                intent.getStringExtra(EXTRA_RET_MSG), intent.getStringExtra(EXTRA_DATA));
    }

    /** Hands this answer to the activity of from's package that handles ACTION. */
    public void send(Activity from) {
        Intent intent = new Intent(ACTION);
        intent.setPackage(from.getPackageName());
        intent.putExtra(EXTRA_WHAT, mWhat);
        intent.putExtra(EXTRA_DATA, mData);
        intent.putExtra(EXTRA_RET_CODE, mRetCode);
        intent.putExtra(EXTRA_RET_MSG, mRetMsg);
        from.startActivity(intent);
    }
}
