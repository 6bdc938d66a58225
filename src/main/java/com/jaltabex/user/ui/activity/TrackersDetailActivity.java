/*
 * Shows a shipment's carrier, tracking number, phone and goods picture from the route extras, then
 * loads the shipment's steps into a list. onCreate injects the extras, fills the header, sets up
 * the adapter and the "all" toggle, and only then starts the request, whose answer fills the
 * adapter and decides whether the toggle is shown.
 */
package com.jaltabex.user.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltabex.framework.account.AccountManager;
import com.jaltabex.framework.basic.BasicActivity;
import com.jaltabex.framework.fresco.ImageLoader;
import com.jaltabex.framework.http.BaseObserver;
import com.jaltabex.user.R;
import com.jaltabex.user.http.UserApi;
import com.jaltabex.user.http.model.response.UserInfo.TrackerList;
import com.jaltabex.user.ui.adapter.TrackersAdapter;

/**
 * A shipment and its steps (logistics.get), newest first. Opened by route with the tracking
 * number, the carrier's code, name and phone, and the goods' picture; the list shows the latest
 * step until "all" is tapped.
 */
@Route(path = "/user/express_detail")
public class TrackersDetailActivity extends BasicActivity {

    @Autowired(name = "logi_no")
    public String logiNo;
    @Autowired(name = "corp_code")
    public String corpCode;
    @Autowired(name = "corp_name")
    public String corpName;
    @Autowired(name = "corp_phone")
    public String corpPhone;
    @Autowired(name = "goods_pic_path")
    public String goodsPicPath;

    private TrackersAdapter adapter;
    private TextView expandTextView;

    @Override
    public void setPageName() {
        pageName = "TrackersDetailActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_trackers_detail);
        // Must run before the fields are read below; until it does they are all null.
        ARouter.getInstance().inject(this);
        findViewById(R.id.backImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ImageLoader.loadImageFromUrl((SimpleDraweeView) findViewById(R.id.iv_goods_pic), goodsPicPath);
        ((TextView) findViewById(R.id.tv_corp_name)).setText(corpName);
        ((TextView) findViewById(R.id.tv_logi_no)).setText(logiNo);
        ((TextView) findViewById(R.id.tv_corp_phone)).setText(corpPhone);
        // Starts with no steps, so the list stays empty until the request answers.
        adapter = new TrackersAdapter(null);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        expandTextView = (TextView) findViewById(R.id.tv_expand);
        // Hidden until the answer holds more steps than the collapsed list shows.
        expandTextView.setVisibility(View.GONE);
        expandTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the full list and removes the toggle; it stays hidden afterwards, as the
                // steps are loaded only once per onCreate.
                adapter.expand();
                expandTextView.setVisibility(View.GONE);
            }
        });
        loadTrackers();
    }

    private void loadTrackers() {
        UserApi.getBaseUrl().getExpressTracker(AccountManager.instance.getAccessToken(), logiNo, corpCode)
                .subscribe(new BaseObserver<TrackerList>() {
                    @Override
                    public void onNext(TrackerList trackerList) {
                        // The step list goes to the adapter even when it is null.
                        adapter.setTrackers(trackerList.getTracker());
                        // With three steps the toggle is shown; with one step, none or a null list
                        // there is nothing to expand and it stays hidden.
                        boolean more = trackerList.getTracker() != null && trackerList.getTracker().size() > 1;
                        expandTextView.setVisibility(more ? View.VISIBLE : View.GONE);
                    }
                });
    }
}
