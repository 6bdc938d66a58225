/*
 * Lets a signed-in user edit an existing Address passed in the launching Intent. onCreate fills
 * the add-address layout from it; tapping the area row opens AreaActivity, whose pick comes back
 * through onActivityResult; tapping save validates the inputs and sends an update request. The
 * region fields areaId, cityId, provinceId and areaInfo change only through that pick, and
 * saveAddress uses areaId to choose between the new region and the stored one. Save and back both
 * log the current form values before acting.
 */
package com.jaltabex.user.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaltabex.common.util.KeyboardUtils;
import com.jaltabex.common.util.StringUtils;
import com.jaltabex.common.util.ToastUtils;
import com.jaltabex.framework.account.AccountHelper;
import com.jaltabex.framework.account.http.response.BooleanResponse;
import com.jaltabex.framework.basic.BasicNeedLoginActivity;
import com.jaltabex.framework.http.ApiObserver;
import com.jaltabex.user.R;
import com.jaltabex.user.bi.UserClickTracker;
import com.jaltabex.user.http.UserApi;
import com.jaltabex.user.http.model.request.AddAddressRequest;
import com.jaltabex.framework.object.Address;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AddressEditActivity extends BasicNeedLoginActivity {
    @BindView(R.id.backImageView)
    AppCompatImageView backImageView;
    @BindView(R.id.tradeListToolbar)
    Toolbar tradeListToolbar;
    @BindView(R.id.nameEditText)
    AppCompatEditText nameEditText;
    @BindView(R.id.mobileEditText)
    AppCompatEditText mobileEditText;
    @BindView(R.id.areaTextView)
    AppCompatTextView areaTextView;
    @BindView(R.id.areaEditTextLayout)
    LinearLayoutCompat areaEditTextLayout;
    @BindView(R.id.addressEditText)
    AppCompatEditText addressEditText;
    @BindView(R.id.defaultSwitch)
    SwitchCompat defaultSwitch;
    @BindView(R.id.saveTextView)
    AppCompatTextView saveTextView;
    @BindView(R.id.mainLinearLayout)
    RelativeLayout mainLinearLayout;

    /**
     * Region chosen in AreaActivity; areaId stays empty until a pick, and a non-empty areaId is
     * what tells saveAddress the region changed.
     */
    private String areaId;
    private String cityId;
    private String areaInfo;
    private String provinceId;

    /**
     * The address being edited, read once from the "address" extra; its addr_id names the record
     * to update and its region id is the fallback region.
     */
    private Address address;

    @Override
    public void setPageName() {
        pageName = "address";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request code 1000, the code used to start AreaActivity, is
        // handled; a cancelled pick keeps the earlier region values.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1000:
                    cityId = data.getStringExtra("city_id");
                    areaId = data.getStringExtra("area_id");
                    provinceId = data.getStringExtra("province_id");
                    // area_info holds the picked province, city and area names joined by spaces,
                    // shown in place of the stored area text.
                    areaInfo = data.getStringExtra("area_info");
                    areaTextView.setText(areaInfo);
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.user_activity_address_add);
        ButterKnife.bind(this);

        // The extra must be present, because the lines below call getters on it without a null
        // check.
        address = (Address) getIntent().getSerializableExtra("address");

        // provinceId is not reset here and stays null until a pick, but saveAddress reads it only
        // when areaId is non-empty, and a pick sets all four values together.
        cityId = "";
        areaId = "";
        areaInfo = "";

        nameEditText.setText(address.getName());
        mobileEditText.setText(address.getMobile());
        addressEditText.setText(address.getAddr());
        // def_addr of 1 marks the default address; any other value leaves the switch off.
        defaultSwitch.setChecked(address.getDef_addr() == 1);
        areaTextView.setText(address.getArea());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The binding class wires only these four ids to this handler, so taps on the text inputs and
     * the switch never reach it.
     */
    @OnClick({R.id.areaTextView, R.id.areaEditTextLayout, R.id.saveTextView, R.id.backImageView})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.areaTextView || id == R.id.areaEditTextLayout) {
            startActivityForResult(new Intent(this, AreaActivity.class), 1000);
        } else if (id == R.id.saveTextView) {
            String smzName = nameEditText.getText().toString();
            String smzPhone = mobileEditText.getText().toString();
            String smzAddress = addressEditText.getText().toString();
            // The switch is sent as "1" or "0", the same encoding that onCreate reads from
            // def_addr.
            String smzDefault = defaultSwitch.isChecked() ? "1" : "0";
            // Tracking runs before validation, with "1" for save and "0" for back, so a save that
            // saveAddress later rejects is still logged; areaInfo is empty unless an area was
            // picked.
            UserClickTracker.trackEditAddress(smzName, smzPhone, smzAddress, areaInfo, smzDefault, "1");
            saveAddress();
        } else if (id == R.id.backImageView) {
            String smzName = nameEditText.getText().toString();
            String smzPhone = mobileEditText.getText().toString();
            String smzAddress = addressEditText.getText().toString();
            String smzDefault = defaultSwitch.isChecked() ? "1" : "0";

            UserClickTracker.trackEditAddress(smzName, smzPhone, smzAddress, areaInfo, smzDefault, "0");
            finish();
        }
    }

    private void saveAddress() {
        // Checks run in order: an empty name, mobile or address field stops with one toast, then a
        // mobile number failing StringUtils.isPhoneNumber stops with another; only input that
        // passes both reaches the request.
        KeyboardUtils.hideKeyboard(this);

        String nameText = nameEditText.getText().toString();
        String mobileText = mobileEditText.getText().toString();
        String addressText = addressEditText.getText().toString();
        String defLog = defaultSwitch.isChecked() ? "1" : "0";
        if (TextUtils.isEmpty(nameText) || TextUtils.isEmpty(mobileText) || TextUtils.isEmpty(addressText)) {
            ToastUtils.postToast(this, "请输入完整的信息！");
        } else {
            if (!StringUtils.isPhoneNumber(mobileText)) {
                ToastUtils.postToast(this, "手机号码格式不正确！");
            } else {
                // Disabled so a second tap cannot send a duplicate request while this one is in
                // flight; each failure path below turns it back on.
                saveTextView.setEnabled(false);

                AddAddressRequest addRequest = new AddAddressRequest();
                addRequest.accessToken = AccountHelper.instance.getAccessToken();
                addRequest.def_addr = defLog;
                // addr_id comes from the passed Address, so the request updates that record rather
                // than creating a new one.
                addRequest.addr_id = String.valueOf(address.getAddr_id());
                addRequest.mobile = mobileText;
                addRequest.name = nameText;

                // Without a newly picked area the stored region is sent unchanged
                if (!StringUtils.isEmpty(areaId)) {
                    // Example: a pick of province 11, city 1101 and area 110105 sends area
                    // "11,1101,110105".
                    addRequest.area = provinceId + "," + cityId + "," + areaId;
                } else {
                    addRequest.area = address.getRegion_id();
                }

                addRequest.addr = addressText;
                // The call runs on an IO thread and its result arrives on the main thread, where
                // the toast and button calls below may touch views.
                UserApi.getBaseUrl().updateAddress(addRequest)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ApiObserver<BooleanResponse>() {
                            @Override
                            public void onNext(BooleanResponse baseResponse) {
                                if (baseResponse.isSuccess()) {
                                    ToastUtils.postToast(AddressEditActivity.this, "地址更新成功");
                                    // The screen closes only on success; a failed reply keeps the
                                    // edits and re-enables the button so the user can retry.
                                    finish();
                                } else {
                                    ToastUtils.postToast(AddressEditActivity.this, "地址更新失败");
                                    saveTextView.setEnabled(true);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The parent observer's error handling runs first; this screen
                                // then shows a failure toast and re-enables save so the user can
                                // retry.
                                super.onError(e);

                                ToastUtils.postToast(AddressEditActivity.this, "地址更新失败");
                                saveTextView.setEnabled(true);
                            }
                        });
            }
        }
    }
}
