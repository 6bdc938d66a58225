/*
 * Screen where the user rates each line of one order. It loads the order by tradeId, adds one
 * TradeCommentItemView per order line and, on submit, sends all ratings in a single
 * AddRateRequest. onActivityResult routes picture-picker results back to the item built with
 * request code 3000 plus its index. Submitting runs on a TaskExecutor thread, which compresses and
 * uploads each item's pictures, blocks on latches until every upload reports back, writes the
 * joined urls into each item's JSON, then posts the request. commentViews is filled only by the
 * order-detail callback, so a submit before that callback sends an empty rating list.
 */
package com.jaltabex.store_chart.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.jaltabex.store_chart.R;
import com.jaltabex.common.task.TaskExecutor;
import com.jaltabex.common.util.LogUtils;
import com.jaltabex.framework.account.AccountManager;
import com.jaltabex.framework.account.http.response.BooleanResponse;
import com.jaltabex.framework.core.EnvManager;
import com.jaltabex.framework.basic.BasicNeedLoginActivity;
import com.jaltabex.framework.http.BaseObserver;
import com.jaltabex.framework.widget.LSLoadingView;
import com.jaltabex.framework.widget.ToastHelper;
import com.jaltabex.store_chart.http.CartApiClient;
import com.jaltabex.store_chart.http.model.AddRateRequest;
import com.jaltabex.store_chart.http.model.UploadImgResponse;
import com.jaltabex.store_chart.http.model.mytrade.TradeDetailData;
import com.jaltabex.store_chart.http.model.mytrade.TradeDetailInfo;
import com.jaltabex.store_chart.ui.widget.TradeCommentItemView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Registered with ARouter under this path; callers pass the order id as the "tid" extra, which
 * injection copies into tradeId.
 */
@Route(path = "/chart/add_comment")
public class AddCommentActivity extends BasicNeedLoginActivity {
  //订单id
  @Autowired
  String tradeId;
  @BindView(R.id.backImageView)
  AppCompatImageView backImageView;
  @BindView(R.id.addCommentToolbar)
  Toolbar addCommentToolbar;
  @BindView(R.id.addCommentAnony)
  CheckBox addCommentAnony;
  @BindView(R.id.shopImgView)
  SimpleDraweeView shopImgView;
  @BindView(R.id.shopTextView)
  TextView shopTextView;
  @BindView(R.id.addCommentContainer)
  LinearLayout addCommentContainer;
  @BindView(R.id.loadingView)
  LSLoadingView mLoading;

  /**
   * One entry per order line, in the order the views were added, so index i matches request code
   * 3000 + i. The list is created in onCreate and filled when the order detail arrives.
   */
  private List<TradeCommentItemView> commentViews;

  /**
   * Hides the soft keyboard when a touch lands outside the focused EditText's bounds. It does
   * nothing if the focused view is null or not an EditText.
   */
  public static void hideKeyboardOnOutsideTouch(MotionEvent ev, View v,
      Activity context) {
    try {
      if (v != null && (v instanceof EditText)) {
        int[] l = {
            0, 0
        };
        // The view's top-left corner plus its size gives the bounds tested against the raw touch
        // point. For example, a field at (40, 200) sized 300x60 spans y 200 to 260, so a touch at
        // (100, 230) keeps the keyboard and one at (100, 300) hides it.
        v.getLocationInWindow(l);
        int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
            + v.getWidth();
        if (ev.getRawX() < left || ev.getRawX() > right || ev.getRawY() < top
            || ev.getRawY() > bottom) {
          IBinder token = v.getWindowToken();
          InputMethodManager imm = (InputMethodManager) context
              .getSystemService(Activity.INPUT_METHOD_SERVICE);
          imm.hideSoftInputFromWindow(token,
              InputMethodManager.HIDE_NOT_ALWAYS);
        }
      }
    } catch (Exception e) {
      // Errors are only printed, and dispatchTouchEvent continues with normal dispatch regardless.
      e.printStackTrace();
    }
  }

  /**
   * Appends one item view per order line both to the visible container and to commentViews,
   * keeping the two in the same order. A null or empty order list adds nothing.
   */
  private void addOrderItems(TradeDetailData data) {
    List<TradeDetailInfo> orders = data.getOrders();
    int index = 0;
    if (orders != null && orders.size() > 0) {
      for (TradeDetailInfo detailInfo : orders) {
        TradeCommentItemView commentItemView = new TradeCommentItemView(
            this, index + 3000);
        commentItemView.setData(detailInfo);
        addCommentContainer.addView(commentItemView);
        commentViews.add(commentItemView);
        index++;
      }
    }
  }

  // Compresses and uploads the item's pictures, blocking until all are done,
  // then stores the uploaded urls as "rate_pic" in the comment object.
  private void uploadPictures(TradeCommentItemView commentItemView,
      final JSONObject commentObj, final CountDownLatch latch) {
    List<String> selectPictures = commentItemView.getSelectPictures();
    try {
      // Sized to the picture count and counted down once per picture, whether compression or
      // upload succeeds or fails. With no pictures it starts at zero, await returns at once, and
      // rate_pic becomes an empty string.
      final CountDownLatch pictureLatch = new CountDownLatch(
          selectPictures.size());

      final StringBuilder urls = new StringBuilder();
      for (String p : selectPictures) {
        final String token = AccountManager.instance.getAccessToken();
        String path = p;
        if (path.startsWith("file://")) {
          path = path.substring("file://".length(), path.length());
        }
        // Compressed copies go to the app cache directory. Images below the 100 KB ignoreBy
        // threshold are left uncompressed, and the filter skips empty paths.
        Luban.with(this).load(path).ignoreBy(100)
            .setTargetDir(EnvManager.getInstance().getApplication().getCacheDir()
                .getAbsolutePath())
            .filter(new CompressionPredicate() {
              @Override
              public boolean apply(String s) {
                return !TextUtils.isEmpty(s);
              }
            }).setCompressListener(new OnCompressListener() {
              @Override
              public void onStart() {
              }

              @Override
              public void onSuccess(File file) {
                LogUtils.debug("onSuccess: file=>"
                    + file.getAbsolutePath());
                // Each compressed file is uploaded under the "rate" type with the token captured
                // above. The result arrives on the main thread while the submitting worker thread
                // waits on pictureLatch.
                CartApiClient.getBaseUrl()
                    .uploadImage(token,
                        file.getAbsolutePath(),
                        "rate")
                    .observeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers
                        .mainThread())
                    .subscribe(
                        new BaseObserver
                        <UploadImgResponse>() {
                          @Override
                          public void onNext(
                              UploadImgResponse response) {
                            // Each url is appended with a trailing comma, in completion order
                            // rather than selection order.
                            urls.append(
                                response.url)
                                .append(",");
                            pictureLatch
                                .countDown();
                          }

                          @Override
                          public void onError(
                              Throwable e) {
                            super.onError(e);
                            // A failed upload still counts down, so await cannot hang on errors;
                            // that picture's url is simply left out.
                            pictureLatch
                                .countDown();
                          }
                        });
              }

              @Override
              public void onError(Throwable throwable) {
                // A compression failure likewise counts down without any upload.
                pictureLatch.countDown();
              }
            }).launch();
      }
      // Blocks the calling worker thread until every picture has reported success or failure.
      pictureLatch.await();
      if (urls.length() > 0) {
        // Drops the final comma, so "u1,u2," becomes "u1,u2".
        urls.delete(urls.length() - 1, urls.length());
      }
      // Writes into the same JSONObject already placed in the request array, so the array sees the
      // urls without being rebuilt.
      commentObj.put("rate_pic", urls.toString());

    } catch (InterruptedException e) {
      // If interrupted while waiting, rate_pic is never set for this item.
      e.printStackTrace();
    } catch (JSONException e) {
      e.printStackTrace();
    } finally {
      // Counts the item down in finally so the outer latch in submitComments is released even
      // after an exception.
      latch.countDown();
    }
  }

  @Override
  public void setPageName() {
    pageName = "AddCommentActivity";
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent motionEvent) {

    // Only a finger-down checks the keyboard; every event is then passed on to normal dispatch.
    switch (motionEvent.getAction()) {
      case MotionEvent.ACTION_DOWN:
        View v = getCurrentFocus();
        hideKeyboardOnOutsideTouch(motionEvent, v, this);
        break;
    }

    return super.dispatchTouchEvent(motionEvent);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode,
      Intent data) {
    // Accepts only codes from 3000 up to 3000 + count - 1, so three items give 3000 to 3002. Other
    // codes and non-OK results are ignored.
    if (requestCode >= 3000 && requestCode < 3000 + commentViews.size()) {
      if (resultCode == RESULT_OK) {
        LinkedHashMap pictures = new LinkedHashMap<>();
        String json = data.getStringExtra(
            Intent.EXTRA_RETURN_RESULT);
        Gson re = new Gson();
        // Gson parses the returned JSON into a LinkedHashMap, keeping key order, which the
        // matching item view then adds as pictures.
        pictures = re.fromJson(json, pictures.getClass());
        commentViews.get(requestCode - 3000)
            .addPictures(pictures);
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.chart_activity_comment_add);
    ButterKnife.bind(this);

    // Fills tradeId from the Intent; this must run before loadOrderDetail, which sends tradeId to
    // the server.
    ARouter.getInstance().inject(this);

    // The list must exist before the detail response adds views to it.
    initCommentList();
    loadOrderDetail();
  }

  private void initCommentList() {
    commentViews = new ArrayList<>();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @OnClick({ 2131492925, 2131493268 })
  public void onViewClicked(View view) {
    int id = view.getId();
    if (id == R.id.backImageView) {
      finish();
    } else if (id == R.id.submitTextView) {
      submitComments();
    }
  }

  /**
   * Fetches the order on an io thread with the current token and tradeId. On the main thread it
   * then shows the shop name and builds the item views. A null result changes nothing, and a
   * failure only shows a toast.
   */
  private void loadOrderDetail() {
    String accessToken = AccountManager.instance.getAccessToken();
    CartApiClient.getBaseUrl()
        .getTradeDetail(accessToken, tradeId, "v1")
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver<TradeDetailData>() {

          @Override
          public void onNext(TradeDetailData detailData) {
            if (detailData != null) {
              String shopname = detailData.getShopname();
              shopTextView.setText(shopname);
              addOrderItems(detailData);
            }
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
            ToastHelper.show(AddCommentActivity.this, "获取订单详情失败");
          }
        });
  }

  private void submitComments() {
    mLoading.show();
    // Runs off the main thread because uploadPictures and the latch waits block.
    TaskExecutor.execute(new Runnable() {
      public void run() {
        // One count per item view, released in each uploadPictures finally block.
        final CountDownLatch latch = new CountDownLatch(
            commentViews.size());
        final AddRateRequest request = new AddRateRequest();
        request.accessToken = AccountManager.instance.getAccessToken();
        request.tid = tradeId;
        // The anonymity checkbox is sent as the string "true" or "false".
        request.anony = addCommentAnony.isChecked() ? "true"
            : "false";
        JSONArray jsonArray = new JSONArray();

        for (TradeCommentItemView commentView : commentViews) {
          // Each item's rating JSON enters the array before its pictures upload; uploadPictures
          // then fills rate_pic into that same object.
          final JSONObject jsonObject = commentView
              .getCommentInfo();
          jsonArray.put(jsonObject);
          // uploadPictures returns only after its own pictures finish, so items are handled one at
          // a time, and each has counted the outer latch down before the next begins.
          uploadPictures(commentView, jsonObject, latch);
        }

        try {
          latch.await();
        } catch (InterruptedException e) {
          e.printStackTrace();
          ToastHelper.show(AddCommentActivity.this, "评论失败，请稍后重试");
        }
        // Assigned after the waits so every object already holds its rate_pic.
        request.rate_data = jsonArray;
        LogUtils.debug("DevUser", "data: " + jsonArray);
        // On success the loader hides and the screen closes. A false response shows a retry toast,
        // and an error shows the exception message.
        CartApiClient.getBaseUrl()
            .addRate(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseObserver<BooleanResponse>() {

              @Override
              public void onNext(BooleanResponse response) {
                mLoading.hide();
                if (response != null && response.isSuccess()) {
                  ToastHelper.show(AddCommentActivity.this,
                      "评论发布成功");
                  finish();
                } else {
                  ToastHelper.show(AddCommentActivity.this,
                      "评论失败，请稍后重试");
                }
              }

              @Override
              public void onError(Throwable e) {
                super.onError(e);
                mLoading.hide();
                ToastHelper.show(AddCommentActivity.this,
                    e.getMessage());
              }
            });
      }
    });
  }

}
