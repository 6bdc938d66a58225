/*
 * Lets the user file a complaint about one order: they pick a complaint type from a popup, enter a
 * mobile number and a description, then tap confirm. The order id arrives through ARouter
 * injection in onCreate, and the chosen type is held in the complaintType field. onViewClicked
 * sends confirm taps through validateInput before submitComplaint posts the request. A successful
 * reply closes the screen; a rejected one leaves the form filled in for another try.
 */
package com.jaltabex.user.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zennora.mall.R;
import com.jaltabex.framework.account.AccountManager;
import com.jaltabex.framework.account.http.response.BooleanResponse;
import com.jaltabex.framework.basic.BasicActivity;
import com.jaltabex.framework.http.BaseObserver;
import com.jaltabex.framework.widget.ToastHelper;
import com.jaltabex.user.http.UserApi;
import com.jaltabex.user.http.model.request.ComplaintCreateRequest;
import com.jaltabex.user.ui.view.QuestionPicker;
import com.jaltabex.user.ui.view.datepicker.popup.PickerPopup;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.regex.Pattern;

/**
 * Registered with ARouter under this path, so other screens open it by path and pass the order id
 * as the "order_id" extra.
 */
@Route(path = "/user/complaint_create")
public class ComplaintCreateActivity extends BasicActivity {

    @BindView(R.id.backImageView)
    AppCompatImageView backImageView;
    @BindView(R.id.tv_complaint_type_hint)
    AppCompatTextView tvComplaintTypeHint;
    @BindView(R.id.llc_complaint_type)
    LinearLayoutCompat llcComplaintType;
    @BindView(R.id.edit_phone_hint)
    AppCompatEditText editPhoneHint;
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.confirmTextView)
    AppCompatTextView confirmTextView;
    @Autowired
    String orderId;
    /**
     * Stays null until a type is picked in the popup, so validateInput fails on its first check
     * until then.
     */
    private String complaintType;

    /**
     * Dispatches by view id because ButterKnife wires all three views to this one handler.
     */
    @OnClick({R.id.backImageView, R.id.llc_complaint_type, R.id.confirmTextView})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.backImageView) {
            finish();
        } else if (id == R.id.llc_complaint_type) {
            showComplaintTypePicker();
        } else if (id == R.id.confirmTextView) {
            if (validateInput()) {
                submitComplaint(complaintType,editPhoneHint.getText().toString(),editContent.getText().toString());
            }
        }
    }

    /**
     * Sends the complaint with the current access token and the injected order id. The reply is
     * handled on the main thread: success shows a toast and finishes the activity, while a false
     * result shows a failure toast and keeps the form.
     */
    private void submitComplaint(String complaintType, String phone, String content) {
        ComplaintCreateRequest request = new ComplaintCreateRequest();
        request.accessToken = AccountManager.instance.getAccessToken();
        request.oid = orderId;
        request.phone = phone;
        request.complaintType = complaintType;
        request.content = content;
        UserApi.getBaseUrl().createComplaint(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BooleanResponse>() {
            public void handleResponse(BooleanResponse booleanResponse) {
                if (booleanResponse.isSuccess()) {
                    ToastHelper.show(ComplaintCreateActivity.this,"投诉成功");
                    finish();
                }else {
                    ToastHelper.show(ComplaintCreateActivity.this, "投诉失败");
                }
            }

            @Override
            public void onNext(BooleanResponse booleanResponse) {
                handleResponse(booleanResponse);
            }
        });
    }

    /**
     * Checks the fields in order and toasts only the first problem. It returns true only when
     * every check passes. Content made only of spaces passes, because isEmpty does not trim.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(complaintType)){
            ToastHelper.show(this,"请选择投诉类型");
        }else if (TextUtils.isEmpty(editPhoneHint.getText().toString())){
            ToastHelper.show(this, "请填写联系方式");
        }else if (!Pattern.matches("^(13[0-9]|14[579]|15[0-3,5-9]|16[6]|17[0135678]|18[0-9]|19[89])\\d{8}$", editPhoneHint.getText().toString())) {
            ToastHelper.show(this, "请填写正确的联系方式");
        }else if (TextUtils.isEmpty(editContent.getText().toString())){
            ToastHelper.show(this, "请填写问题描述");
        }else return true;
        return false;
    }

    /**
     * Builds a new picker on each tap. A pick stores the type and shows it in place of the hint
     * text.
     */
    private void showComplaintTypePicker() {
        QuestionPicker questionPicker = new QuestionPicker(this, null);
        questionPicker.setOnPickListener(new PickerPopup.OnPickListener() {
            @Override
            public void onPick(String s) {
                complaintType = s;
                tvComplaintTypeHint.setText(complaintType);
            }
        });
        questionPicker.setLineSpacing(2.6f);
        questionPicker.setItemHeight(35);
        questionPicker.setFooterHeight(80);
        questionPicker.show();
    }

    @Override
    public void setPageName() {
        pageName = "ComplaintCreateActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_complaint_create);
        // setContentView must run first so ButterKnife can find the views. inject then fills
        // orderId from the intent before any click can submit.
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
