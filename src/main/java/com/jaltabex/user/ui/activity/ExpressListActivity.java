/*
 * Lets the user pick a courier company from a list fetched from the server. The choice goes to
 * ExpressAddActivity along with the after-sales number received as an extra. The adapter reports
 * taps through a listener that stores the choice in selectedExpress, and the select button reads
 * it. If ExpressAddActivity comes back with RESULT_OK under request code 1000, this screen passes
 * that result and its data on to its own caller and closes. The back button returns
 * RESULT_CANCELED instead.
 */
package com.jaltabex.user.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jaltabex.framework.account.AccountHelper;
import com.jaltabex.framework.basic.BasicActivity;
import com.jaltabex.framework.http.ApiObserver;
import com.jaltabex.user.R;
import com.jaltabex.user.http.UserApi;
import com.jaltabex.user.http.model.response.UserInfo.ExpressList;
import com.jaltabex.user.ui.adapter.ExpressListAdapter;
import com.jaltabex.user.ui.view.ItemSpacingDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

@Route(path = "/user/express_list")
public class ExpressListActivity extends BasicActivity {

    @BindView(R.id.backImageView)
    AppCompatImageView backImageView;
    @BindView(R.id.pull_refresh_list)
    RecyclerView pullRefreshList;
    @BindView(R.id.tv_select)
    TextView tvSelect;

    @Autowired
    String afterSalesBn;
    private ExpressListAdapter adapter;
    private List<ExpressList.Express> expressList;
    /**
     * Holds the last item the adapter reported as selected. It stays null until the user taps an
     * item, and the select button does nothing while it is null.
     */
    private ExpressList.Express selectedExpress;


    @Override
    public void setPageName() {
        pageName = "ExpressListActivity";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 matches the one passed to ExpressAddActivity.start below. Any other
        // code, or a result other than OK, leaves this screen open.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_express_list);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        initView();
    }

    @OnClick({R.id.backImageView, R.id.tv_select})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.backImageView) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        } else if (id == R.id.tv_select) {
            if (selectedExpress != null) {
                ExpressAddActivity.start(this, 1000, afterSalesBn, selectedExpress.getCorp_code(), selectedExpress.getCorp_name());
            }
        }
    }

    // 初始化快递公司列表并加载数据
    private void initView() {
        adapter = new ExpressListAdapter(expressList);
        adapter.setListener(new ExpressListAdapter.ExpressSelectListener() {
            @Override
            public void onExpressSelected(int position, ExpressList.Express express) {
                selectedExpress = express;
            }
        });
        pullRefreshList.setAdapter(adapter);
        pullRefreshList.addItemDecoration(new ItemSpacingDecoration());
        pullRefreshList.setLayoutManager(new LinearLayoutManager(this));
        // Loading starts only after the adapter and layout manager are attached, so the response
        // can be shown as soon as it arrives.
        loadExpressList();
    }


    private void loadExpressList() {
        String token = AccountHelper.instance.getAccessToken();
        // The request runs on the io scheduler and its result arrives on the main thread, where
        // touching the adapter is allowed. The access token comes from the shared account helper.
        UserApi.getBaseUrl().getExpressList(token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver() {
                    public void onExpressList(ExpressList expressList) {
                        adapter.setExpresses(expressList.getList());
                    }

                    @Override
                    public void onNext(Object t) {
                        onExpressList((ExpressList) t);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
