/*
 * Lets the signed-in user pick one of three sex options and save the choice to the server. On
 * create, the cached user info preselects an option; tapping a row moves the selected icon and
 * sets selectedSex. Confirming sends selectedSex with the access token, and once the server
 * responds it saves the updated user info, returns RESULT_OK and finishes. Back finishes without
 * setting a result.
 */
package com.jaltabex.user.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennora.mall.R;
import com.jaltabex.framework.account.AccountManager;
import com.jaltabex.framework.account.http.response.UserInfoResponse;
import com.jaltabex.framework.basic.BasicNeedLoginActivity;
import com.jaltabex.framework.http.BaseObserver;
import com.jaltabex.user.http.UserApi;
import com.jaltabex.user.http.model.request.UpdateUserInfoRequest;
import com.jaltabex.user.http.model.response.UserInfo.UpdateNikeNameResponse;
import com.jaltabex.user.tracking.UserTracker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UserSexChangeActivity extends BasicNeedLoginActivity {
    @BindView(R.id.backImageView)
    AppCompatImageView backImageView;
    @BindView(R.id.confirmTextView)
    AppCompatTextView confirmTextView;
    @BindView(R.id.userSexManImageView)
    AppCompatImageView userSexManImageView;
    @BindView(R.id.userSexManRelativeLayout)
    LinearLayoutCompat userSexManRelativeLayout;
    @BindView(R.id.userSexUnknowImageView)
    AppCompatImageView userSexUnknowImageView;
    @BindView(R.id.userSexUnknowRelativeLayout)
    LinearLayoutCompat userSexUnknowRelativeLayout;
    @BindView(R.id.userSexWoManImageView)
    AppCompatImageView userSexWoManImageView;
    @BindView(R.id.userSexWomanRelativeLayout)
    LinearLayoutCompat userSexWomanRelativeLayout;
    /**
     * Holds the code sent on confirm: "0" for the woman row, "1" for man and "2" for unknown.
     * Until a row is tapped, it holds whatever raw value loadSex found.
     */
    private String selectedSex;

    /**
     * Leaves exactly one icon selected; an id that is not one of the three rows changes nothing.
     */
    private void selectSexById(int id) {
        if (id == R.id.userSexWomanRelativeLayout) {
            userSexManImageView.setSelected(false);
            userSexWoManImageView.setSelected(true);
            userSexUnknowImageView.setSelected(false);
            selectedSex = "0";
        } else if (id == R.id.userSexManRelativeLayout) {
            userSexManImageView.setSelected(true);
            userSexWoManImageView.setSelected(false);
            userSexUnknowImageView.setSelected(false);
            selectedSex = "1";
        } else if (id == R.id.userSexUnknowRelativeLayout) {
            userSexManImageView.setSelected(false);
            userSexWoManImageView.setSelected(false);
            userSexUnknowImageView.setSelected(true);
            selectedSex = "2";
        }
    }

    /**
     * sex must be non-null, since equals is called on it. Any value other than "0" or "1" shows
     * the unknown icon but is stored unchanged in selectedSex; for example "" shows unknown and
     * would be sent as "" if confirmed without tapping a row.
     */
    private void showSex(String sex) { //默认值，获取性别并显示
        selectedSex = sex;
        if (sex.equals("0")) { //女
            userSexManImageView.setSelected(false);
            userSexWoManImageView.setSelected(true);
            userSexUnknowImageView.setSelected(false);
        } else if (sex.equals("1")) {   //男
            userSexManImageView.setSelected(true);
            userSexWoManImageView.setSelected(false);
            userSexUnknowImageView.setSelected(false);
        } else { //未知
            userSexManImageView.setSelected(false);
            userSexWoManImageView.setSelected(false);
            userSexUnknowImageView.setSelected(true);
        }
    }

    /**
     * Assumes user info is cached; it runs after binding, so the icon fields already exist.
     */
    private void loadSex() { //默认性别
        UserInfoResponse userInfo = AccountManager.instance.getUserInfo();
        showSex(userInfo.getSex());
    }

    /**
     * The cached user info object gets the new sex before the request is sent. Saving, RESULT_OK
     * and finish happen only in onNext on the main thread, after which the settings screen's
     * onActivityResult re-reads the cache.
     */
    private void confirmSex() { //更改性别
        final UserInfoResponse userInfo = AccountManager.instance.getUserInfo();
        userInfo.setSex(selectedSex);
        UpdateUserInfoRequest updateUserInfoRequest = new UpdateUserInfoRequest();
        updateUserInfoRequest.accessToken = AccountManager.instance.getAccessToken();
        updateUserInfoRequest.sex = userInfo.getSex();
        Log.d("UserSexChangeActivity", "confirmUserSex: userInfo.getSex()" + userInfo.getSex());
        UserApi.getBaseUrl().updateSex(updateUserInfoRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<UpdateNikeNameResponse>() {

            @Override
            public void onNext(UpdateNikeNameResponse response) {
                AccountManager.instance.saveUserInfo(userInfo);
                setResult(RESULT_OK);
                finish();
            }

        });
    }

    @Override
    public void setPageName() {
        this.pageName = "UserSexChangeActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_sex_change);
        ButterKnife.bind(this);
        loadSex();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.userSexManRelativeLayout, R.id.userSexWomanRelativeLayout,
            R.id.userSexUnknowRelativeLayout, R.id.confirmTextView, R.id.backImageView})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.backImageView) {
            // Back logs the current selection with status "0" and finishes without setResult, so
            // the settings screen keeps its old label.
            UserTracker.logSexChange(selectedSex, "0");
            finish();
        } else if (id == R.id.userSexManRelativeLayout || id == R.id.userSexWomanRelativeLayout || id == R.id.userSexUnknowRelativeLayout) {
            selectSexById(id);
        } else if (id == R.id.confirmTextView) { //确定
            // Status "1" is logged before the request is sent, whether or not the request
            // succeeds.
            UserTracker.logSexChange(selectedSex, "1");
            confirmSex();
        }
    }
}
