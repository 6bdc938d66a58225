/*
 * Shows the signed-in user's nickname, sex and birthday with the app version, and sends each row
 * tap to an editor. Nickname and sex open child screens for a result, the birthday opens a date
 * picker in place, and the address and document rows open other screens. The cached user info in
 * AccountManager is the shared state: the child screens and the birthday request update it, and
 * this screen re-reads it to refresh the hint labels. Logging out clears the session and closes
 * the screen.
 */
package com.jaltabex.user.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zennora.mall.R;
import com.jaltabex.common.util.AppInfoUtils;
import com.jaltabex.common.util.DateUtils;
import com.jaltabex.common.util.LogUtils;
import com.jaltabex.framework.account.AccountManager;
import com.jaltabex.framework.account.http.response.UserInfoResponse;
import com.jaltabex.framework.basic.BasicNeedLoginActivity;
import com.jaltabex.framework.basic.ToolbarBrowserActivity;
import com.jaltabex.framework.http.BaseObserver;
import com.jaltabex.framework.widget.ToastHelper;
import com.jaltabex.store_base.routedic.UserRouteUtils;
import com.jaltabex.user.http.UserApi;
import com.jaltabex.user.http.model.request.UpdateUserInfoRequest;
import com.jaltabex.user.http.model.response.UserInfo.UpdateNikeNameResponse;
import com.jaltabex.user.tracking.UserTracker;
import com.jaltabex.user.ui.view.datepicker.DatePickerDialog;
import com.jaltabex.user.ui.view.datepicker.wheel.DatePickerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;

@Route(path = "/user/setting")
public class UserSettingActivity extends BasicNeedLoginActivity {

    @BindView(R.id.backImageView)
    AppCompatImageView backImageView;
    @BindView(R.id.tradeListToolbar)
    Toolbar tradeListToolbar;
    @BindView(R.id.nicknameTextView)
    AppCompatTextView nicknameTextView;
    @BindView(R.id.nicknameHintTextView)
    AppCompatTextView nicknameHintTextView;
    @BindView(R.id.nicknameRelativeLayout)
    LinearLayoutCompat nicknameRelativeLayout;
    @BindView(R.id.sexTextView)
    AppCompatTextView sexTextView;
    @BindView(R.id.sexHintTextView)
    AppCompatTextView sexHintTextView;
    @BindView(R.id.sexRelativeLayout)
    LinearLayoutCompat sexRelativeLayout;
    @BindView(R.id.birthdyTextView)
    AppCompatTextView birthdyTextView;
    @BindView(R.id.birthdyHintTextView)
    AppCompatTextView birthdyHintTextView;
    @BindView(R.id.birthdyRelativeLayout)
    LinearLayoutCompat birthdyRelativeLayout;
    @BindView(R.id.addressTextView)
    AppCompatTextView addressTextView;
    @BindView(R.id.addressRelativeLayout)
    LinearLayoutCompat addressRelativeLayout;
    @BindView(R.id.mainLinearLayout)
    LinearLayoutCompat mainLinearLayout;
    @BindView(R.id.user_txt_service_agreement)
    TextView userTxtServiceAgreement;
    @BindView(R.id.user_txt_privacy_policy)
    TextView userTxtPrivacyPolicy;
    @BindView(R.id.user_txt_version_name)
    TextView userTxtVersionName;

    @Override
    public void setPageName() {
        this.pageName = "userinfo";
    }

    /**
     * Opens a wheel date picker that preselects the stored birthday, or today when none is stored,
     * and sends the picked date to updateBirthday. The constructor gets 0 as its year bound unless
     * isDateRangeSet reports a range, in which case getDateRangeStart supplies the value.
     */
    private void showBirthdayPicker(final String birthday) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar months run from 0 to 11, so one is added to get a 1-based month; January gives
        // 0 + 1 = 1.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        LogUtils.debug(year + "  " + month + "  " + day);

        int startYear = 0;
        if (isDateRangeSet(UserSettingActivity.this)) {
            startYear = getDateRangeStart(UserSettingActivity.this);
        }

        final DatePickerDialog picker = new DatePickerDialog(UserSettingActivity.this, 0, startYear);
        // Any dismissal logs the picker's current date with status "0". parseInt throws
        // NumberFormatException if any of the three strings is not numeric.
        picker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) { // 访问选择日期的对话框监听
                String year = picker.getYear(); // 获取当前选的年的值
                String month = picker.getMonth(); // 获取当前选的月的值
                String day = picker.getDay(); // 获取当前选的日的值
                UserTracker.logBirthdayChange(String.format("%04d-%02d-%02d", Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day)), "0");
            }
        });
        //设置当前日期
        picker.setCurrentDate(year, month, day);
        //设置最小年月日
        picker.setStartDate(1930, 1, 1);
        // setCurrentDate has already received today's values before the else branch overwrites
        // year, month and day, so the current date stays today even when a stored birthday is
        // preselected.
        if (TextUtils.isEmpty(birthday)) {
            picker.setSelectedDate(year, month, day);
        } else {
            // The stored birthday is split into three parts, read as year, month and day; a part
            // that is not numeric makes parseInt throw before the dialog is shown.
            year = Integer.parseInt(DateUtils.getFirstPart(birthday));
            month = Integer.parseInt(DateUtils.getSecondPart(birthday));
            day = Integer.parseInt(DateUtils.getThirdPart(birthday));
            LogUtils.debug(year + "  " + month + "  " + day);
            picker.setSelectedDate(year, month, day);
        }
        //设置单位
        picker.setUnits("年", "月", "日");
        //设置选中项文字间距倍数
        picker.setLineSpacing(2.6f);
        //设置可见数量
        picker.setVisibleItems(35);
        //设置文字大小
        picker.setTextSize(80);
        //设置回调
        picker.setOnDatePickedListener(new DatePickerView.OnDatePickedListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Zero-pads the picked strings into yyyy-MM-dd, so "2001", "12", "1" gives
                // "2001-12-01", then sends the date and logs it with status "1".
                String birthday = String.format("%04d-%02d-%02d", Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day));
                LogUtils.debug(birthday);
                updateBirthday(birthday);
                UserTracker.logBirthdayChange(birthday, "1");
            }
        });
        picker.show();
    }

    /**
     * The three hint labels are filled only when user info is cached; the version label is always
     * set, by putting the app's version name into the user_txt_version_name format string.
     */
    private void refreshUserInfo() { //刷新昵称、性别、生日及版本号
        UserInfoResponse userInfoResponse = AccountManager.instance.getUserInfo();
        if (userInfoResponse != null) {
            nicknameHintTextView.setText(userInfoResponse.getName());
            sexHintTextView.setText(userInfoResponse.getSexDes());
            birthdyHintTextView.setText(userInfoResponse.getBirthday());
        }
        userTxtVersionName.setText(String.format(getString(R.string.user_txt_version_name), AppInfoUtils.getVersionName(this)));

    }

    /**
     * The request carries the current access token. It runs on the IO scheduler and its result
     * arrives on the main thread, so onNext can touch the label directly; the cache and the label
     * keep the old birthday until the server responds.
     */
    private void updateBirthday(final String birthday) {
        UpdateUserInfoRequest updateUserInfoRequest = new UpdateUserInfoRequest();
        updateUserInfoRequest.accessToken = AccountManager.instance.getAccessToken();
        updateUserInfoRequest.birthday = birthday;
        UserApi.getBaseUrl().updateBirthday(updateUserInfoRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<UpdateNikeNameResponse>() {

            @Override
            public void onNext(UpdateNikeNameResponse response) {
                // Re-reads the cached user info when the response arrives and assumes it is
                // non-null, then updates it, shows it and saves it back.
                UserInfoResponse userInfo = AccountManager.instance.getUserInfo();
                userInfo.setBirthday(birthday);
                birthdyHintTextView.setText(userInfo.getBirthday());
                AccountManager.instance.saveUserInfo(userInfo);
            }
        });
    }

    /**
     * Request codes 1 and 2 are the ones onViewClicked passes to startActivityForResult. The
     * labels are re-read from the cache rather than from the returned Intent; the sex screen sets
     * RESULT_OK only after saving the cache.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) { //修改昵称请求码
            if (resultCode == RESULT_OK) { //修改成功
                UserInfoResponse userInfo = AccountManager.instance.getUserInfo();
                if (userInfo != null) {
                    nicknameHintTextView.setText(userInfo.getName());
                }
            }
        } else if (requestCode == 2) { //修改性别请求码
            if (resultCode == RESULT_OK) {
                UserInfoResponse userInfo = AccountManager.instance.getUserInfo();
                sexHintTextView.setText(userInfo.getSexDes());
            }
        }
    }

    /**
     * Reports RESULT_OK to the caller before the default back handling finishes the screen, the
     * same as the back image does.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife binds the fields, and the binding must come
        // before refreshUserInfo writes to the labels; otherwise the view fields are still null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_user_setting);
        ButterKnife.bind(this);
        refreshUserInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.backImageView, R.id.nicknameRelativeLayout,
            R.id.addressRelativeLayout, R.id.sexRelativeLayout,
            R.id.birthdyRelativeLayout,
            R.id.user_txt_service_agreement,
            R.id.user_txt_privacy_policy,
            R.id.logoutTextView
    })
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.backImageView) {
            setResult(RESULT_OK);
            finish();
        } else if (id == R.id.nicknameRelativeLayout) {
            startActivityForResult(new Intent(UserSettingActivity.this, UserNickChangeActivity.class), 1);
            UserTracker.logAddNickClick();
        } else if (id == R.id.sexRelativeLayout) {
            startActivityForResult(new Intent(UserSettingActivity.this, UserSexChangeActivity.class), 2);
            UserTracker.logSexClick();
        } else if (id == R.id.birthdyRelativeLayout) {
            // The picker opens only when user info is cached, but the click is tracked either way.
            UserInfoResponse userInfo = AccountManager.instance.getUserInfo();
            if (userInfo != null) {
                showBirthdayPicker(userInfo.getBirthday());
            }
            UserTracker.logBirthdayClick();
        } else if (id == R.id.addressRelativeLayout) {
            //选择收货地址
            UserRouteUtils.openAddressList(false);
            UserTracker.logAddAddressClick();
        }  else if (view.getId() == R.id.user_txt_service_agreement) {
            //服务协议
            ToolbarBrowserActivity.start(this, "服务协议",
                    "https://store.example/wap/content-info.html?aid=1&ignoreFontScale=1");
        } else if (view.getId() == R.id.user_txt_privacy_policy) {
            //隐私政策
            ToolbarBrowserActivity.start(this, "隐私政策",
                    "https://store.example/wap/content-info.html?aid=2&ignoreFontScale=1");
        } else if (view.getId() == R.id.logoutTextView) { //退出
            // Logout finishes without calling setResult, so the caller gets the default canceled
            // result instead of the RESULT_OK that the back paths set.
            AccountManager.instance.clearSession();
            ToastHelper.show(UserSettingActivity.this, "已退出登录");
            finish();
        }
    }


}
