/*
 * Collects the tracking number, receiver address and mobile number for an after-sales shipment,
 * checks them, and posts them to sendExpress along with the values passed to start. start packs
 * three values into extras, onCreate reads them into fields, and the confirm click copies those
 * fields into the request. A successful response returns RESULT_OK with the carrier code, name and
 * tracking number. The back image returns RESULT_CANCELED.
 */
package com.jaltabex.user.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaltabex.common.util.StringUtils;
import com.jaltabex.common.util.ToastUtils;
import com.jaltabex.framework.account.http.response.BooleanResponse;
import com.jaltabex.framework.basic.BasicActivity;
import com.jaltabex.framework.http.ApiObserver;
import com.jaltabex.framework.account.AccountHelper;
import com.jaltabex.user.R;
import com.jaltabex.user.http.UserApi;
import com.jaltabex.user.http.model.request.ExpressCreateRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExpressAddActivity extends BasicActivity {
    /**
     * These extra keys are shared by start and onCreate, so a value reaches its field only if both
     * use the same constant.
     */
    private static final String PARAM_LOGI_NAME = "PARAM_LOGI_NAME";
    private static final String PARAM_AFTERSALES_BN = "PARAM_AFTERSALES_BN";
    private static final String PARAM_CORP_CODE = "PARAM_CORP_CODE";

    @BindView(R.id.backImageView)
    AppCompatImageView backImageView;

    @BindView(R.id.edit_logi_no_hint)
    EditText editLogiNoHint;

    @BindView(R.id.edit_phone_hint)
    EditText editPhoneHint;

    @BindView(R.id.edit_address_hint)
    EditText editAddressHint;

    @BindView(R.id.confirmTextView)
    AppCompatTextView confirmTextView;

    /**
     * Filled in onCreate from the launch extras; a field is null if the launcher left its extra
     * out, and it is copied into the request unchanged.
     */
    private String logiName;
    private String corpCode;
    private String afterSalesBn;

    /**
     * Uses startActivityForResult, so the caller's onActivityResult receives requestCode. The
     * value bn becomes aftersales_bn in the request, code becomes corp_code, and name becomes
     * logi_name.
     */
    public static void start(Activity activity, int requestCode,
                             String bn, String code, String name) {
        Intent intent = new Intent();
        intent.setClass(activity, ExpressAddActivity.class);
        intent.putExtra(PARAM_LOGI_NAME, name);
        intent.putExtra(PARAM_AFTERSALES_BN, bn);
        intent.putExtra(PARAM_CORP_CODE, code);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void setPageName() {
        pageName = ExpressAddActivity.class.getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_express_add);
        ButterKnife.bind(this);

        logiName = getIntent().getStringExtra(PARAM_LOGI_NAME);
        afterSalesBn = getIntent().getStringExtra(PARAM_AFTERSALES_BN);
        corpCode = getIntent().getStringExtra(PARAM_CORP_CODE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.backImageView, R.id.confirmTextView})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.backImageView) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        } else if (id == R.id.confirmTextView) {
            // The text is read untrimmed, so leading and trailing spaces count toward the length
            // check on the tracking number.
            String logiNo = editLogiNoHint.getText().toString();
            String address = editAddressHint.getText().toString();
            String mobile = editPhoneHint.getText().toString();

            // Nothing is sent when validation fails; the toast posted by validateInput is the only
            // feedback.
            if (validateInput(logiNo, address, mobile)) {
                ExpressCreateRequest request = new ExpressCreateRequest();
                // The token is read when confirm is clicked, not when the screen opens.
                request.accessToken = AccountHelper.instance.getAccessToken();
                request.aftersales_bn = afterSalesBn;
                request.corp_code = corpCode;
                request.logi_name = logiName;
                request.logi_no = logiNo;
                request.mobile = mobile;
                request.receiver_address = address;

                // The last observeOn delivers onNext on the main thread, where setResult and
                // finish run.
                UserApi.getBaseUrl().sendExpress(request)
                        .observeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ApiObserver<BooleanResponse>() {
                            @Override
                            public void onNext(BooleanResponse response) {
                                // An unsuccessful response neither sets a result nor closes the
                                // screen here, so the user can edit the fields and confirm again.
                                if (response.isSuccess()) {
                                    Intent intent = new Intent();
                                    // corpCode is returned under the key corp_no and logiName
                                    // under corp_name; the caller must read these exact keys.
                                    intent.putExtra("corp_no", corpCode);
                                    intent.putExtra("corp_name", logiName);
                                    intent.putExtra("logi_no", logiNo);
                                    setResult(Activity.RESULT_OK, intent);
                                    finish();
                                }
                            }
                        });
            }
        }
    }

    /**
     * Checks the fields in order and stops at the first failure, posting one toast for it. The
     * checks are: an empty tracking number; a tracking number shorter than 4 or longer than 20
     * characters ("123" fails, "1234" passes); an empty address; an empty mobile; and a mobile
     * that StringUtils.isPhoneNumber rejects.
     */
    private boolean validateInput(String logiNo, String address, String mobile) {
        if (TextUtils.isEmpty(logiNo)) {
            ToastUtils.postToast(this, "请填写快递单号");
            return false;
        } else if (logiNo.length() < 4 || logiNo.length() > 20) {
            ToastUtils.postToast(this, "请填写正确的快递单号");
            return false;
        } else if (TextUtils.isEmpty(address)) {
            ToastUtils.postToast(this, "请填写收货地址");
            return false;
        } else if (TextUtils.isEmpty(mobile)) {
            ToastUtils.postToast(this, "请填写联系人手机号码");
            return false;
        } else if (!StringUtils.isPhoneNumber(mobile)) {
            ToastUtils.postToast(this, "请填写正确的手机号码");
            return false;
        } else {
            return true;
        }
    }
}
