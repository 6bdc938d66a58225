/*
 * Sets up a conversation page's title and subtitle and, when due, calls the welcome message
 * endpoint for one shop. onCreate binds the views, then readIntentExtras sets the title, shop id
 * and type code, which refreshSessionIfExpired then uses. A per-shop timestamp in PreferenceStore
 * limits that call to once per six-hour window.
 */
package com.jaltabex.user.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zennora.mall.R;
import com.jaltabex.common.prefs.PreferenceStore;
import com.jaltabex.framework.account.AccountManager;
import com.jaltabex.framework.account.http.response.BooleanResponse;
import com.jaltabex.framework.basic.BasicActivity;
import com.jaltabex.framework.http.BaseObserver;
import com.jaltabex.user.http.UserApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ConversationActivity extends BasicActivity {
    @BindView(R.id.title)
    AppCompatTextView mTitle;
    @BindView(R.id.subTitle)
    AppCompatTextView mSubTitle;

    private int shopId;
    private boolean platformType;
    private String typeCode;
    /**
     * Suffixed with the shop id to form one preference key per shop; for example, shop 42 uses
     * "s_id42".
     */
    private final String sessionKey="s_id";
    /**
     * 6 × 60 × 60 × 1000 = 21,600,000 milliseconds.
     */
    private final long cacheExpireMillis=6*60*60*1000L; // 6 hours
    private Unbinder unbinder;

    /**
     * A missing extras bundle keeps shopId at 0 and platformType false, which gives type code "S"
     * and a hidden subtitle. The title changes only when the data URI carries a non-empty "title"
     * query parameter.
     */
    private void readIntentExtras() {
        if (getIntent() != null) {
            if (getIntent().getData() != null) {
                String title = getIntent().getData().getQueryParameter("title");
                if (!TextUtils.isEmpty(title)) mTitle.setText(title);
            }
            if (getIntent().getExtras() != null) {
                shopId = getIntent().getExtras().getInt("shop_id", 0);
                platformType = getIntent().getExtras().getBoolean("type", false);
            }

            typeCode = platformType ? "P" : "S";
            mSubTitle.setVisibility(platformType ? View.VISIBLE : View.GONE);
        }
    }

    private void refreshSessionIfExpired(){
        PreferenceStore prefs = new PreferenceStore(this);
        // A shop with no stored time reads 0, so the gap is the whole clock value and the request
        // goes out. A time saved five hours ago gives 18,000,000, which is under the limit, so
        // nothing is sent.
        if(System.currentTimeMillis()-prefs.getLong(sessionKey+shopId,0L)>cacheExpireMillis){ // if cache expired
            UserApi.getBaseUrl()
                    .getWelcomeMessage(AccountManager.instance.getAccessToken(), shopId, typeCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BooleanResponse>() {
                        public void handleResponse(BooleanResponse booleanResponse) {
                            // The time is saved on any reply, whether or not it reports success.
                            prefs.putLong(sessionKey+shopId, System.currentTimeMillis());
                        }

                        @Override
                        public void onNext(BooleanResponse booleanResponse) {
                            handleResponse(booleanResponse);
                        }
                    });
        }
    }

    @Override
    public void setPageName() {
        pageName = "im";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_conversation);
        unbinder =ButterKnife.bind(this);
        // Must run before refreshSessionIfExpired, which reads shopId and typeCode.
        readIntentExtras();
        refreshSessionIfExpired();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @OnClick(R.id.backImageView)
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.backImageView) {
            finish();
        }
    }
}
