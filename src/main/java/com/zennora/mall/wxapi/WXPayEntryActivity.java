package com.zennora.mall.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.jaltabex.common.util.ToastUtils;
import com.jaltabex.framework.pay.PayManager;
import com.jaltabex.framework.pay.wx.WxPayHelper;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI iwxapi; // 隐式调用需要用到的api

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iwxapi = WXAPIFactory.createWXAPI(this, WxPayHelper.appId);
        iwxapi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        iwxapi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() != 5) {
            return;
        }
        switch (resp.errCode) {
            case -2://用户取消
                PayManager.getInstance().notifyCancel();
                ToastUtils.postToast(this,"");
                break;
            case -1://失败
                PayManager.getInstance().notifyFailure();
                ToastUtils.postToast(this,"");
                break;
            case 0://成功
                PayManager.getInstance().notifySuccess();
                ToastUtils.postToast(this,"");
                break;
            default:
                break;
        }

        this.finish();
    }
}
