/*
 * Lets the user edit the nickname, prefilled from the cached user info. Confirm trims the text,
 * logs it and sends it to the server; on success the name is written into the cached info and the
 * page closes with RESULT_OK. Back logs the current text and closes without saving.
 */
package com.jaltabex.user.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.jaltabex.common.util.ClickUtils;
import com.jaltabex.framework.account.AccountManager;
import com.jaltabex.framework.account.http.response.UserInfoResponse;
import com.jaltabex.framework.basic.BasicNeedLoginActivity;
import com.jaltabex.framework.http.BaseObserver;
import com.jaltabex.user.R;
import com.jaltabex.user.http.UserApi;
import com.jaltabex.user.http.model.request.UpdateUserInfoRequest;
import com.jaltabex.user.http.model.response.UserInfo.UpdateNikeNameResponse;
import com.jaltabex.user.tracking.UserTracker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Changes the nickname. Opened by UserSettingActivity for request code 1: once the server takes
 * the new name it goes into the cached user info and the page closes with RESULT_OK; the caller
 * re-reads the cache.
 */
public class UserNickChangeActivity extends BasicNeedLoginActivity {

    private EditText nicknameEditText;

    @Override
    public void setPageName() {
        this.pageName = "UserNickChangeActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_nick_change);
        nicknameEditText = (EditText) findViewById(R.id.nicknameEditText);
        UserInfoResponse userInfo = AccountManager.instance.getUserInfo();
        if (userInfo != null) {
            // With no cached user info the field starts empty.
            nicknameEditText.setText(userInfo.getName());
        }
        findViewById(R.id.backImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the untrimmed text with "0", where confirm uses "1"; no result is set, so
                // the caller gets the default cancelled result.
                UserTracker.logNicknameSaved(nicknameEditText.getText().toString(), "0");
                finish();
            }
        });
        findViewById(R.id.confirmTextView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips the save when ClickUtils reports a repeated click, so a fast double tap
                // doesn't send two requests.
                if (!ClickUtils.isRepeatedClick()) {
                    // Trimmed, so "  Tom " is sent and cached as "Tom".
                    String nickname = nicknameEditText.getText().toString().trim();
                    UserTracker.logNicknameSaved(nickname, "1");
                    saveNickname(nickname);
                }
            }
        });
    }

    /**
     * The nickname is final because the callback writes that same value into the cache.
     */
    private void saveNickname(final String nickname) {
        UpdateUserInfoRequest request = new UpdateUserInfoRequest();
        request.accessToken = AccountManager.instance.getAccessToken();
        request.name = nickname;
        UserApi.getBaseUrl().updateNickname(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UpdateNikeNameResponse>() {
                    @Override
                    public void onNext(UpdateNikeNameResponse response) {
                        // When the server reports no success the page stays open and the cache
                        // keeps the old name.
                        if (response.isSuccess()) {
                            UserInfoResponse userInfo = AccountManager.instance.getUserInfo();
                            // RESULT_OK is set even when there was no cached info to update.
                            if (userInfo != null) {
                                userInfo.setName(nickname);
                                AccountManager.instance.saveUserInfo(userInfo);
                            }
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });
    }
}
