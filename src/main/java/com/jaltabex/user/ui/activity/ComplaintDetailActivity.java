/*
 * Shows one complaint's details and lets the user open a screen to cancel it. ARouter injects the
 * order and complaint ids in onCreate. loadComplaintDetail then fetches the record off the main
 * thread and fills the views on it. The subscription is kept in detailDisposable so onDestroy can
 * stop a request still in flight. The record's status decides whether the cancel button or the
 * stored cancel reason is shown.
 */
package com.jaltabex.user.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zennora.mall.R;
import com.jaltabex.common.util.DateUtils;
import com.jaltabex.framework.account.AccountManager;
import com.jaltabex.framework.basic.BasicActivity;
import com.jaltabex.framework.fresco.ImageLoader;
import com.jaltabex.framework.http.BaseObserver;
import com.jaltabex.framework.widget.ToastHelper;
import com.jaltabex.user.http.UserApi;
import com.jaltabex.user.http.model.response.complain.ComplaintDetail;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Other screens reach this page by this route and pass the ids as "oid" and "cid" extras.
 */
@Route(path = "/user/complain_detail")
public class ComplaintDetailActivity extends BasicActivity {

    @BindView(R.id.backImageView)
    AppCompatImageView backImageView;
    @BindView(R.id.tv_complain_type)
    TextView tvComplainType;
    @BindView(R.id.tv_complain_progress)
    TextView tvComplainProgress;
    @BindView(R.id.iv_goods_cover)
    SimpleDraweeView ivGoodsCover;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_property)
    TextView tvGoodsProperty;
    @BindView(R.id.tv_goods_count)
    TextView tvGoodsCount;
    @BindView(R.id.tv_goods_money)
    TextView tvGoodsMoney;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_cancel_complaint)
    TextView tvCancelComplaint;
    @BindView(R.id.tv_complaint_content)
    TextView tvComplaintContent;
    @BindView(R.id.tv_complaint_shop)
    TextView tvComplaintShop;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_complaint_cancel_reason)
    TextView tvComplaintCancelReason;
    @BindView(R.id.lay_cancel_reason)
    LinearLayout layCancelReason;
    @Autowired(name = "oid")
    public String orderId;
    @Autowired(name = "cid")
    public String complaintId;
    /**
     * Set as soon as the request is subscribed, so it exists before any reply can arrive.
     */
    private Disposable detailDisposable;

    /**
     * Called only from onCreate, so returning from the cancel screen does not reload the page.
     */
    private void loadComplaintDetail() {
        String accessToken = AccountManager.instance.getAccessToken();
        String oid = this.orderId;
        String cid = this.complaintId;
        UserApi.getBaseUrl().getComplaintDetail(accessToken, oid, cid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable d) throws Exception {
                        detailDisposable = d;
                    }
                })
                .subscribe(new BaseObserver<ComplaintDetail>() {
                    // Copies the record's fields into the views. created_time is in seconds and is
                    // scaled to milliseconds, so 1500000000 becomes 1500000000000 before
                    // formatting. The cover image and goods name are skipped when the record has
                    // no order, leaving their layout defaults.
                    public void handleDetail(ComplaintDetail complaintDetail) {
                        tvComplainType.setText(complaintDetail.getComplaints_type());
                        tvComplainProgress.setText(complaintDetail.getStatus_desc());
                        if (complaintDetail.getOrder()!=null){
                            ImageLoader.loadImageFromUrl(ivGoodsCover, complaintDetail.getOrder().getPic_path());
                        }
                        tvComplaintContent.setText(complaintDetail.getContent());
                        tvComplaintShop.setText(complaintDetail.getShop_name());
                        tvPhone.setText(complaintDetail.getTel());
                        tvOrderId.setText(String.valueOf(complaintDetail.getOid()));
                        if (complaintDetail.getOrder()!=null){
                            tvGoodsName.setText(complaintDetail.getOrder().getTitle());
                        }
                        // created_time counts seconds, as in the complaint list.
                        tvTime.setText(DateUtils.formatTimestamp(complaintDetail.getCreated_time() * 1000L));
                        String cancelReason = complaintDetail.getBuyer_close_reasons();
                               // Only status "BUYER_CLOSED" shows the cancel reason and hides the
                               // cancel button. Any other status hides the reason block and offers
                               // cancel.
                               if (!complaintDetail.getStatus().equals("BUYER_CLOSED")){
                                   layCancelReason.setVisibility(View.GONE);
                                   tvCancelComplaint.setVisibility(View.VISIBLE);
                               }else {
                                   layCancelReason.setVisibility(View.VISIBLE);
                                   tvCancelComplaint.setVisibility(View.GONE);
                                   tvComplaintCancelReason.setText(cancelReason);
                               }
                    }

                    @Override
                    public void onNext(ComplaintDetail complaintDetail) {
                        // All view updates go through handleDetail, so onNext is the single entry
                        // point for a reply.
                        handleDetail(complaintDetail);
                    }

                    // A failed load changes no view and tells the user with a short message.
                    @Override
                    public void onError(Throwable e) {
                        // Falls back to toString when the throwable has no message, so an error
                        // without a message still shows its class name.
                        ToastHelper.show(ComplaintDetailActivity.this,
                                e.getMessage() != null ? e.getMessage() : e.toString());
                    }

                    // Nothing to do here, since all the work happens in onNext.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void setPageName() {
        pageName = "ComplaintDetailActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_complaint_detail);
        ButterKnife.bind(this);
        // Injection must come before loadComplaintDetail, which reads orderId and complaintId.
        // Views are bound first so the reply has places to write into.
        ARouter.getInstance().inject(this);
        loadComplaintDetail();
    }

    @Override
    public void onDestroy() {
        // Disposing before super stops a pending reply from writing into the views of a destroyed
        // page.
        if (detailDisposable != null && !detailDisposable.isDisposed()) {
            detailDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Cancel passes only the complaint id, under the same "cid" key this page was opened with.
     */
    @OnClick({R.id.backImageView, R.id.tv_cancel_complaint})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.backImageView) {
            finish();
        }else if (id == R.id.tv_cancel_complaint) {
            // The cancel screen closes the complaint this page shows.
            Intent intent = new Intent();
            intent.setClass(this, ComplaintCancelActivity.class);
            intent.putExtra("cid", complaintId);
            startActivity(intent);
        }
    }
}
