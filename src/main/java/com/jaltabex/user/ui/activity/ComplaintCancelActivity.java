/*
 * Lets the user withdraw a complaint by giving a reason. Tapping the submit view checks the
 * reason's length on the device first. It then sends the reason, the access token and the
 * complaint id from the "cid" intent extra to the server, and closes when a response arrives. The
 * back image just closes the screen.
 */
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
import com.jaltabex.framework.account.AccountManager;
import com.jaltabex.framework.account.http.response.BooleanResponse;
import com.jaltabex.framework.basic.BasicActivity;
import com.jaltabex.framework.http.BaseObserver;
import com.jaltabex.framework.widget.ToastHelper;
import com.jaltabex.user.http.UserApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ComplaintCancelActivity extends BasicActivity {

    @BindView(R.id.backImageView)
    AppCompatImageView backImageView;
    @BindView(R.id.frameword_dialog_cancel)
    AppCompatTextView confirmTextView;
    @BindView(R.id.edit_content)
    EditText editContent;

    @Override
    public void setPageName() {
        pageName = "ComplaintCancelActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_complaint_cancel);
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @OnClick({2131492927, 2131492957})
    public void onViewClicked(View view) {
        // The two click sources are told apart by view id.
        int id = view.getId();
        if (id == R.id.backImageView){
            finish();
        }else if (id == R.id.frameword_dialog_cancel){
            submitCancel();
        }

    }

    private void submitCancel() {
        String content = editContent.getText().toString();
        // The length must fall within 5 to 200 characters inclusive: a 4-character reason gets a
        // toast and sends nothing, while 5 or 200 characters pass.
        if(content.length() < 5){
            ToastHelper.show(this,"撤销原因最少5个字");
            return;
        }
        if(content.length() > 200){
            ToastHelper.show(this,"撤销原因最多200个字");
            return;
        }
        // "cid" is read from the intent at submit time rather than stored when the screen opens.
        UserApi.getBaseUrl().closeComplaint(AccountManager.instance.getAccessToken(), getIntent().getStringExtra("cid"), content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BooleanResponse>() {
                    @Override
                    public void onNext(BooleanResponse booleanResponse) {
                        // The response body is not read here; reaching onNext is enough to show
                        // the toast and close.
                        ToastHelper.show(ComplaintCancelActivity.this,"撤销投诉成功");
                        finish();
                    }
                });

    }

}
