package com.jaltabex.user.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennora.mall.R;
import com.jaltabex.framework.account.http.response.BooleanResponse;
import com.jaltabex.framework.basic.BasicActivity;
import com.jaltabex.framework.http.BaseObserver;
import com.jaltabex.framework.widget.ToastHelper;
import com.jaltabex.user.UserResIds;
import com.jaltabex.user.http.UserApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ComplaintCancelActivity extends BasicActivity {

    @BindView(R.string.coupon_multi_single_goods)
    AppCompatImageView backImageView;
    @BindView(R.string.path_password_eye)
    AppCompatTextView confirmTextView;
    @BindView(R.string.rc_action_bar_ok)
    EditText editContent;

    @Override
    public void setPageName() {
        pageName = "ComplaintCancelActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(UserResIds.Layouts.user_activity_complaint_cancel);
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @OnClick({2131492927, 2131492957})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == UserResIds.Ids.backImageView){
            finish();
        }else if (id == UserResIds.Ids.confirmTextView){
            submitCancel();
        }

    }

    private void submitCancel() {
        String content = editContent.getText().toString();
        if(content.length() < 5){
            ToastHelper.show(this,"撤销原因最少5个字");
            return;
        }
        if(content.length() > 200){
            ToastHelper.show(this,"撤销原因最多200个字");
            return;
        }
        UserApi.getBaseUrl().closeComplaint("","20",content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BooleanResponse>() {
                    @Override
                    public void onNext(BooleanResponse booleanResponse) {
                        ToastHelper.show(ComplaintCancelActivity.this,"撤销投诉成功");
                        finish();
                    }
                });

    }

}
