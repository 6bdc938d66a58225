/*
 * Shows a form where a logged-in user adds a receiving address. Tapping the area row opens
 * AreaActivity with request code 1000, and onActivityResult stores the province, city and district
 * ids it returns, plus text to display. Save runs saveAddress. It validates the text fields and
 * the picked area, disables the save button, and posts an AddAddressRequest on an io thread,
 * handling the reply on the main thread. The "type" extra read in onCreate picks the endpoint:
 * "fast" calls createAddress and hands the new address back to the caller, while any other value
 * calls addAddress and just closes. Every handled tap also sends a click-tracking event.
 */
package com.jaltabex.user.ui.activity;

import android.app.Activity;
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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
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

@Route(path = "/user/address_add")
public class AddressAddActivity extends BasicNeedLoginActivity {

    /**
     * Region ids come only from the AreaActivity result, and all three must be non-empty before
     * saveAddress sends a request. province is not set in onCreate, so it stays null until an area
     * is picked.
     */
    private String province;
    private String city;
    private String district;
    /**
     * Display text for the picked area. It is shown in areaTextView and passed to click tracking,
     * but it is not sent in the request.
     */
    private String areaInfo;
    /**
     * Value of the "type" launch extra. "fast" routes saving to createAddress, and any other
     * value, including null, routes it to addAddress. It is also copied into request.type.
     */
    private String addressType;
    @BindView(R.id.defaultSwitch)
    SwitchCompat defaultSwitch;
    @BindView(R.id.saveTextView)
    AppCompatTextView saveTextView;
    @BindView(R.id.tradeListToolbar)
    Toolbar tradeListToolbar;
    @BindView(R.id.backImageView)
    AppCompatImageView backImageView;
    @BindView(R.id.areaEditTextLayout)
    LinearLayoutCompat areaEditTextLayout;
    @BindView(R.id.areaTextView)
    AppCompatTextView areaTextView;
    @BindView(R.id.addressEditText)
    AppCompatEditText addressEditText;
    @BindView(R.id.mobileEditText)
    AppCompatEditText mobileEditText;
    @BindView(R.id.nameEditText)
    AppCompatEditText nameEditText;
    @BindView(R.id.mainLinearLayout)
    RelativeLayout mainLinearLayout;

    @Override
    public void setPageName() {
        pageName = "address";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results with RESULT_OK and request code 1000 are read; 1000 is the code used to
        // launch AreaActivity. A cancelled pick leaves the previous area values and text in place.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1000:
                    city = data.getStringExtra("city_id");
                    district = data.getStringExtra("area_id");
                    province = data.getStringExtra("province_id");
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
        ARouter.getInstance().inject(this);
        if (getIntent() != null) {
            addressType = getIntent().getStringExtra("type");
        }
        // Starting these as empty means the area check in saveAddress rejects a save until an area
        // has been picked.
        city = "";
        district = "";
        areaInfo = "";

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.areaTextView, R.id.areaEditTextLayout, R.id.backImageView
            , R.id.saveTextView, R.id.nameEditText, R.id.mobileEditText
            , R.id.addressEditText, R.id.defaultSwitch})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.areaTextView || i == R.id.areaEditTextLayout) {
            // Request code 1000 must match the case in onActivityResult, or the picked area is
            // dropped.
            Intent addressBook = new Intent(this, AreaActivity.class);
            startActivityForResult(addressBook, 1000);
            UserClickTracker.trackReceiverCity();
        } else if (i == R.id.saveTextView) {
            // The tracking below runs after saveAddress returns, whether its checks passed or not,
            // and reads the form values again on its own.
            saveAddress();
            String name = nameEditText.getText().toString();
            String tel = mobileEditText.getText().toString();
            String addr = addressEditText.getText().toString();
            String def_addr = defaultSwitch.isChecked() ? "1" : "0";
            UserClickTracker.trackSaveAddress(name, tel, addr, areaInfo, def_addr, "");

        } else if (i == R.id.backImageView) {
            // Back records the same save-address event with the current form values, then closes
            // without sending a request.
            String name = nameEditText.getText().toString();
            String tel = mobileEditText.getText().toString();
            String addr = addressEditText.getText().toString();
            String def_addr = defaultSwitch.isChecked() ? "1" : "0";
            UserClickTracker.trackSaveAddress(name, tel, addr, areaInfo, def_addr, "");
            finish();
        } else if (i == R.id.nameEditText) {
            UserClickTracker.trackReceiverName();
        } else if (i == R.id.mobileEditText) {
            UserClickTracker.trackReceiverCell();
        } else if (i == R.id.addressEditText) {
            UserClickTracker.trackReceiverAddress();
        } else if (i==R.id.defaultSwitch){
        	// Sends the switch state read at click time as "1" for on and "0" for off.
        	UserClickTracker.trackSetDefault("is_default",defaultSwitch.isChecked()?"1":"0");
		}
    }

    private void saveAddress() {
        KeyboardUtils.hideKeyboard(this);
        String name = nameEditText.getText().toString();
        String tel = mobileEditText.getText().toString();
        String addr = addressEditText.getText().toString();
        String def_addr = defaultSwitch.isChecked() ? "1" : "0";
        // Checks run in order: name, mobile, address, phone format, then area. The first failure
        // shows a toast and returns before the button is disabled, so no request is made.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.postToast(this, "");
            return;
        }
        if (TextUtils.isEmpty(tel)) {
            ToastUtils.postToast(this, "");
            return;
        }
        if (TextUtils.isEmpty(addr)) {
            ToastUtils.postToast(this, "");
            return;
        }

        if (!StringUtils.isPhoneNumber(tel)) {
            ToastUtils.postToast(this, "手机号码格式不正确！");
            return;
        }

        if (TextUtils.isEmpty(district) || TextUtils.isEmpty(city) || TextUtils.isEmpty(province)) {
            ToastUtils.postToast(this, "");
            return;
        }

        // Disabling save stops repeat taps from sending duplicate requests while one is in flight.
        // The observers below turn it back on.
        saveTextView.setEnabled(false);
        AddAddressRequest request = new AddAddressRequest();
        request.accessToken = AccountHelper.instance.getAccessToken();
        request.def_addr = def_addr;
        request.mobile = tel;
        // The area is sent as the three ids joined by commas. For example, province "11", city
        // "1101" and district "110101" give "11,1101,110101".
        request.area = province + "," + city + "," + district;
        request.name = name;
        request.addr = addr;
        request.type = addressType;

        // The emptiness test comes first, so a null addressType skips equals and falls through to
        // addAddress.
        if (!TextUtils.isEmpty(addressType) && addressType.equals("fast")) {
            UserApi.getBaseUrl()
                    .createAddress(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver() {
                        // Called from onNext after a cast to Address. A non-null address is
                        // returned to the caller with RESULT_OK as the extras address_id,
                        // address_mobile, address_name, address_addr and address_AREA, and then
                        // the screen closes.
                        public void handleResult(Address address) {
                            if (address != null) {
                                ToastUtils.postToast(AddressAddActivity.this, "地址保存成功");
                                Intent resultIntent = new Intent();
                                resultIntent.putExtra("address_id", address.getAddr_id());
                                resultIntent.putExtra("address_mobile", address.getMobile());
                                resultIntent.putExtra("address_name", address.getName());
                                resultIntent.putExtra("address_addr", address.getAddr());
                                resultIntent.putExtra("address_AREA", address.getArea());
                                setResult(Activity.RESULT_OK, resultIntent);
                                finish();
                            } else {
                                ToastUtils.postToast(AddressAddActivity.this, "地址保存失败");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Lets ApiObserver handle the error first, then re-enables save so the
                            // user can retry.
                            super.onError(e);
                            saveTextView.setEnabled(true);
                        }

                        @Override
                        public void onNext(Object o) {
                            // The cast assumes createAddress emits Address objects; any other type
                            // throws ClassCastException here.
                            handleResult((Address) o);
                        }
                    });
        } else {
            UserApi.getBaseUrl()
                    .addAddress(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver() {
                        public void handleResult(BooleanResponse booleanResponse) {
                            // On success the screen closes with no result intent, so on this path
                            // the caller gets no address data back.
                            if (booleanResponse.isSuccess()) {
                                ToastUtils.postToast(AddressAddActivity.this, "地址保存成功");
                                finish();
                            } else {
                                ToastUtils.postToast(AddressAddActivity.this, "地址保存失败");
                            }
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            // Re-enables save when the stream completes, which covers a failed
                            // reply that leaves the screen open.
                            saveTextView.setEnabled(true);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // Same recovery as the success path: after the base handling, save
                            // becomes tappable again.
                            saveTextView.setEnabled(true);
                        }

                        @Override
                        public void onNext(Object o) {
                            handleResult((BooleanResponse) o);
                        }
                    });
        }

    }
}
