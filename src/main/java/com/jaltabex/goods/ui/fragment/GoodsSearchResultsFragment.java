/*
 * Shows goods search results as a two-column paged grid, with sort tabs and a filter panel for
 * category and price range. Sort clicks, filter choices and search calls update the shared query
 * state (searchKeyword, orderBy, categoryId, priceMin, priceMax, pageIndex). They then call
 * reload, which sets pageIndex to 1 and goes through loadData to one of two request builders;
 * load-more calls loadData without that reset. Each response handler replaces the adapter's list
 * on page 1, appends on later pages and then increments pageIndex. Views are bound in onCreateView
 * and must exist before search, setEntrance or resetFilters runs.
 */
package com.jaltabex.goods.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zennora.mall.R;
import com.jaltabex.common.util.ClickUtils;
import com.jaltabex.common.util.DensityUtils;
import com.jaltabex.common.util.AppInfo;
import com.jaltabex.common.util.KeyboardUtils;
import com.jaltabex.framework.account.AccountManager;
import com.jaltabex.framework.analytics.BIData;
import com.jaltabex.framework.analytics.BIDevFunID;
import com.jaltabex.framework.analytics.BiReporter;
import com.jaltabex.framework.analytics.TraceUtil;
import com.jaltabex.framework.basic.BasicFragment;
import com.jaltabex.framework.http.BaseObserver;
import com.jaltabex.framework.taichi.TaiChiManager;
import com.jaltabex.framework.widget.CustomSmartRefreshLayout;
import com.jaltabex.framework.widget.DrawableRadioButton;
import com.jaltabex.framework.widget.GridSpacingDecoration;
import com.jaltabex.framework.widget.LSEmptyView;
import com.jaltabex.goods.bi.GoodsBiTracker;
import com.jaltabex.goods.category.CategoryManager;
import com.jaltabex.goods.http.ActiveHttpService;
import com.jaltabex.goods.http.model.Goods.GoodsInfo;
import com.jaltabex.goods.http.model.Goods.GoodsList;
import com.jaltabex.goods.http.request.DaguanSearchGoodsRequest;
import com.jaltabex.goods.http.params.GoodsSearchParams;
import com.jaltabex.goods.ui.adapter.GoodsListAdapter;
import com.jaltabex.goods.ui.widget.SearchFilterView;
import com.jaltabex.store_base.routedic.GoodsRouteUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class GoodsSearchResultsFragment extends BasicFragment
  implements CustomSmartRefreshLayout.LoadMoreListener {
  @BindView(R.id.backImageView)
  AppCompatImageView backImageView;
  @BindView(R.id.toolbarLinearLayout)
  FrameLayout toolbarLinearLayout;
  @BindView(R.id.searchEditText)
  AppCompatEditText searchEditText;
  @BindView(R.id.goods_edit_cancel)
  AppCompatImageView goodsEditCancel;
  /**
   * Set in onAttach from the host context and cleared in onDetach; only the cancel button calls
   * it.
   */
  private OnFragmentInteractionListener listener;
  private Unbinder unbinder;
  // Requests still running when the view is destroyed are disposed, so no answer reaches the
  // unbound views.
  private final CompositeDisposable disposables = new CompositeDisposable();
  @BindView(R.id.goods_filter_layout)
  LinearLayoutCompat goodsFilterLayout;
  @BindView(R.id.orderTextView)
  DrawableRadioButton orderTextView;
  @BindView(R.id.saleTextView)
  RadioButton saleTextView;
  @BindView(R.id.priceTextView)
  AppCompatTextView priceTextView;
  @BindView(R.id.screenTextView)
  AppCompatTextView screenTextView;
  @BindView(R.id.goods_search_result_layout)
  CustomSmartRefreshLayout mCustomSmartRefreshLayout;

  /**
   * Taken from the refresh layout in setupViews rather than bound by id, so it stays null until
   * onCreateView has run.
   */
  private RecyclerView recyclerView;

  @BindView(R.id.goods_include_goods_filter)
  SearchFilterView goodsIncludeGoodsFilter;
  @BindView(R.id.empty_view)
  LSEmptyView emptyView;

  /**
   * "" is the default sort. The tabs also set "sold_quantity", "price asc" and "price desc", and
   * loadDaguanResults splits the two price values into a field and a direction.
   */
  private String orderBy = "";
  /**
   * 0 means no category filter; any other value goes into the request.
   */
  private int categoryId = 0;
  /**
   * priceMin and priceMax both at 0 mean no price range; loadDaguanResults turns a max of 0
   * alongside a nonzero min into Integer.MAX_VALUE.
   */
  private int priceMin = 0;
  private int priceMax = 0;
  /**
   * One-based page to request next. reload and resetFilters set it to 1, and every response except
   * an empty first page increments it.
   */
  private int pageIndex = 1;

  private GoodsListAdapter goodsListAdapter;

  /**
   * Stays empty in entrance mode, where loadSearchResults reads the edit text instead.
   */
  private String searchKeyword;

  /**
   * Set by setEntrance. While it is -1 the back button does not finish the activity; the default 0
   * lets it finish.
   */
  private int entranceId = 0;
  /**
   * -1 means no shop category is sent with the request.
   */
  private int entranceType = 0;
  /**
   * Switches on shop-scoped search: the keyword comes from the edit text, the cancel button clears
   * in place, and loadData always uses loadSearchResults.
   */
  private boolean fromEntrance = false;

  /**
   * Builds the grid and attaches every listener; it needs the fields bound, so onCreateView calls
   * it after ButterKnife.bind.
   */
  private void setupViews() {
    recyclerView = mCustomSmartRefreshLayout.getRecyclerView();
    goodsListAdapter = new GoodsListAdapter(this.hashCode(), new ArrayList<GoodsInfo>());
    recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
    // Two columns with 3 dp spacing, matching the span count of the GridLayoutManager above.
    recyclerView.addItemDecoration(new GridSpacingDecoration(2, DensityUtils.dpToPx(3.0F)));
    recyclerView.setScrollbarFadingEnabled(true);
    recyclerView.setAdapter(goodsListAdapter);
    goodsListAdapter.setOnItemClickListener(new GoodsListAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(int position, GoodsInfo goodsInfo) {
        GoodsRouteUtils.openDetailWithKeyword(goodsInfo.getItem_id(), goodsInfo.getImage_default_id(), "", "", goodsInfo.getRequestId(), goodsInfo.getKeyword());
        // Reported as "min-max" only when either bound is set: 10 and 0 give "10-0", while 0 and 0
        // give "".
        String priceRange = (priceMax != 0 || priceMin != 0) ? (priceMin + "-" + priceMax) : "";
        GoodsBiTracker.trackLizardSortClick(String.valueOf(position), String.valueOf(goodsInfo.getItem_id()), orderBy, priceRange, goodsInfo.getRequestId(), goodsInfo.getKeyword());
      }
    });
    goodsEditCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Each handler first drops rapid repeat taps through ClickUtils.isRepeatedClick.
        if (ClickUtils.isRepeatedClick()) {
          return;
        }

        // In entrance mode the text is cleared and the fragment stays; otherwise the typed text is
        // reported and the host is told through the listener.
        if (fromEntrance) {
          searchKeyword = "";
          searchEditText.setText("");
        } else {
          GoodsBiTracker.trackKeywordInput(searchEditText.getText().toString(), "");
          listener.onFragmentInteraction();
        }

        TraceUtil.trackView(v);
      }
    });
    backImageView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        if (ClickUtils.isRepeatedClick()) {
          return;
        }

        // entranceId starts at 0, so the activity finishes unless setEntrance was given -1.
        if (entranceId != -1) {
          getActivity().finish();
        }

        TraceUtil.trackView(v);
      }
    });
    searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME search action runs a search. The empty view and keyboard are hidden for any
        // editor action, and returning false leaves the action unconsumed.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          search(searchEditText.getText().toString().trim());
          GoodsBiTracker.trackKeywordInput(searchEditText.getText().toString().trim(), "");
        }
        emptyView.setVisibility(View.GONE);
        KeyboardUtils.hideKeyboard(getActivity());

        return false;
      }
    });
    // 默认综合排序
    orderTextView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        if (ClickUtils.isRepeatedClick()) {
          return;
        }

        // Each sort tab checks itself and clears the others. It also sets orderBy and reloads from
        // page 1, then closes the filter panel if it is open.
        orderTextView.setChecked(true);
        saleTextView.setChecked(false);
        screenTextView.setSelected(false);
        orderBy = "";
        reload();
        priceTextView.setSelected(false);
        if (goodsIncludeGoodsFilter.getVisibility() == View.VISIBLE) {
          hideFilter();
        }

        GoodsBiTracker.trackSortClick("complex", "");
        TraceUtil.trackView(v);
      }
    });
    saleTextView.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View v) {
                                        if (ClickUtils.isRepeatedClick()) {
                                          return;
                                        }

                                        orderTextView.setChecked(false);
                                        saleTextView.setChecked(true);
                                        screenTextView.setSelected(false);
                                        // Sorting by sales sends "sold_quantity" as the order
                                        // value.
                                        orderBy = "sold_quantity";
                                        reload();
                                        priceTextView.setSelected(false);
                                        if (goodsIncludeGoodsFilter.getVisibility() == View.VISIBLE) {
                                          hideFilter();
                                        }

                                        GoodsBiTracker.trackSortClick("sales", "");
                                        TraceUtil.trackView(v);
                                      }
                                    }
    );
    priceTextView.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View v) {
                                         if (ClickUtils.isRepeatedClick()) {
                                           return;
                                         }

                                         orderTextView.setChecked(false);
                                         saleTextView.setChecked(false);
                                         priceTextView.setSelected(true);
                                         screenTextView.setSelected(false);
                                         // Toggles direction on repeat clicks: from "" or
                                         // "sold_quantity" the first click gives "price asc" with
                                         // the tab activated, the next "price desc", then "price
                                         // asc" again.
                                         if (orderBy.equals("price asc")) {
                                           priceTextView.setActivated(false);
                                           orderBy = "price desc";
                                         } else {
                                           priceTextView.setActivated(true);
                                           orderBy = "price asc";
                                         }
                                         if (goodsIncludeGoodsFilter.getVisibility() == View.VISIBLE) {
                                           hideFilter();
                                         }

                                         // Unlike the other tabs, this reports the new orderBy
                                         // before reloading.
                                         GoodsBiTracker.trackSortClick(orderBy, "");
                                         reload();
                                         TraceUtil.trackView(v);
                                       }
                                     }
    );
    screenTextView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                          if (ClickUtils.isRepeatedClick()) {
                                            return;
                                          }
                                          // Only shows or hides the panel; no request is made
                                          // until a category or price is chosen.
                                          if (goodsIncludeGoodsFilter.getVisibility() == View.GONE) {
                                            showFilter();
                                          } else {
                                            hideFilter();
                                          }
                                          TraceUtil.trackView(v);
                                        }
                                      }
    );

    mCustomSmartRefreshLayout.setHeaderStyle(getActivity(), 2);
    // The fragment itself receives onRefresh and onLoadMore from the layout.
    mCustomSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
    goodsIncludeGoodsFilter.setOnGoodsFilterCallback(new SearchFilterView.GoodsFilterCallback() {
      @Override
      public void onClear() {
        hideFilter();
      }

      @Override
      public void onCategorySelected(int catId) {
        // Only the tab display changes here; orderBy keeps its value and goes into the reloaded
        // request together with the new category. The panel stays open.
        saleTextView.setChecked(false);
        orderTextView.setChecked(false);
        priceTextView.setSelected(false);
        screenTextView.setSelected(true);
        categoryId = catId;
        reload();
      }

      @Override
      public void onPriceChanged(int min, int max) {
        saleTextView.setChecked(false);
        orderTextView.setChecked(false);
        priceTextView.setSelected(false);
        screenTextView.setSelected(true);
        hideFilter();
        priceMax = max;
        priceMin = min;
        GoodsBiTracker.trackSortClick("price_range", min + "-" + max);
        reload();
      }
    });
  }

  private void showFilter() {
    goodsIncludeGoodsFilter.setVisibility(View.VISIBLE);
    // Brings the panel to the front so it draws above the grid.
    goodsIncludeGoodsFilter.bringToFront();
  }

  private void hideFilter() {
    // Hides the keyboard too, since the panel may hold text inputs.
    KeyboardUtils.hideKeyboard(getActivity());
    goodsIncludeGoodsFilter.setVisibility(View.GONE);
  }

  private void loadData() {
    // The second path is taken only when TaiChiManager.getDaguanValue() is exactly "1" and the
    // fragment is not in entrance mode.
    if (TaiChiManager.getDaguanValue().equals("1") && !fromEntrance) {
      loadDaguanResults();
    } else {
      loadSearchResults();
    }
  }

  @Override
  public void initPageName() {
    this.pageName = "searchresult";
  }

  /**
   * Needs recyclerView, so it must run after onCreateView. It should precede search so that search
   * takes the entrance branch.
   */
  public void setEntrance(int shopId, int shopCateId) {
    entranceId = shopId;
    entranceType = shopCateId;
    fromEntrance = true;
    recyclerView.requestFocus();
  }

  public void search(String key) {
    // Clears category, price and page but keeps orderBy, so a new keyword keeps the current sort.
    resetFilters();
    // In entrance mode the key argument is ignored; the request later reads the edit text.
    if (fromEntrance) {
      searchEditText.setHint("");
      searchKeyword = "";
    } else {
      searchEditText.setText(key);
      goodsIncludeGoodsFilter.setKey(key);
      searchKeyword = key;
    }
    reload();
  }

  /**
   * Only resets how the tabs look; orderBy is not touched.
   */
  public void resetTabs() {
    priceTextView.setSelected(false);
    orderTextView.setChecked(true);
    screenTextView.setSelected(false);
  }

  /**
   * Sends the current query state through ActiveHttpService.searchGoods. Entrance mode adds the
   * shop id, and the shop category unless it is -1.
   */
  public void loadSearchResults() {
    final GoodsSearchParams request = new GoodsSearchParams();
    request.searchKeywords = searchKeyword;
    request.orderBy = orderBy;
    request.pageNo = pageIndex;
    request.catId = categoryId;
    request.maxPrice = priceMax;
    request.minPrice = priceMin;
    if (fromEntrance) {
      request.shopId = entranceId;
      if (entranceType != -1) {
        request.searchShopCatId = entranceType;
      }
      request.searchKeywords = searchEditText.getText().toString();
    } else {
      // An empty keyword outside entrance mode shows the empty state without a network call and
      // stops further load-more.
      if (TextUtils.isEmpty(request.searchKeywords)) {
        goodsListAdapter.setGoods(null);
        goodsListAdapter.notifyDataSetChanged();
        mCustomSmartRefreshLayout.getSmartRefreshLayout().finishLoadMore();
        mCustomSmartRefreshLayout.getSmartRefreshLayout().setNoMoreData(true);
        emptyView.setVisibility(View.VISIBLE);
        return;
      }
    }
    // The request runs on the IO scheduler and the result is delivered on the main thread, since
    // the handlers touch views.
    ActiveHttpService.getInstance().searchGoods(request).subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new BaseObserver<GoodsList>() {
        @Override
        public void onSubscribe(Disposable d) {
          // Registered so that onDestroyView can dispose it before the views are unbound.
          disposables.add(d);
        }

        @Override
        public void onNext(GoodsList goodsList) {
          handleGoodsList(goodsList);
        }

        @Override
        public void onError(Throwable throwable) {
          // pageIndex is not advanced on error, so the next load-more asks for the same page
          // again.
          super.onError(throwable);
          mCustomSmartRefreshLayout.finishLoadMore();
        }

        private void handleGoodsList(GoodsList goodsList) {
          // Drops the answer once the activity is gone or finishing.
          if (getActivity() == null || getActivity().isFinishing()) {
            return;
          }
          // A null list is only reported here; processing goes on and ends in the empty-state
          // branch on page 1.
          if (goodsList == null) {
            new BIData(BIDevFunID.DATA_ERROR).put("api", "getGoodLists")
              .put("request", request == null ? "" : request.toString()).send();
          }
          // An empty first page shows the empty view and stops paging. An empty later page falls
          // through to the else branch and keeps the list shown so far.
          if (pageIndex == 1 && (goodsList == null || goodsList.getList() == null || goodsList.getList().isEmpty())) {
            goodsListAdapter.setGoods(null);
            goodsListAdapter.notifyDataSetChanged();
            mCustomSmartRefreshLayout.getSmartRefreshLayout().finishRefresh();
            mCustomSmartRefreshLayout.getSmartRefreshLayout().finishLoadMore();
            mCustomSmartRefreshLayout.getSmartRefreshLayout().setNoMoreData(true);
            emptyView.setVisibility(View.VISIBLE);
          } else {
            emptyView.setVisibility(View.GONE);
            if (goodsList != null && goodsList.getList() != null) {
              if (pageIndex == 1) {
                goodsListAdapter.setGoods(goodsList.getList());
              } else {
                goodsListAdapter.getGoods().addAll(goodsList.getList());
              }
              goodsListAdapter.notifyDataSetChanged();
            }
            // After page 1 loads, pageIndex becomes 2, which is what the next onLoadMore requests.
            pageIndex++;
            boolean isEmpty = goodsList == null || goodsList.getList() == null || goodsList.getList().size() == 0;
            mCustomSmartRefreshLayout.finishRefresh(goodsList.getPagers(), isEmpty);
          }
        }
      });
  }

  @Override
  public void onLoadMore() {
    loadData();
  }

  @Override
  public void onRefresh() {
    // A pull-down starts again from page 1 with the current filters, then reports the gesture.
    reload();
    BiReporter.reportPulldown("");
  }

  /**
   * Same flow as loadSearchResults, but the request carries the user id, filter and range strings,
   * a split sort field and direction, and device identifiers. Each item in the answer is also
   * stamped with the request id and keyword.
   */
  public void loadDaguanResults() {
    final DaguanSearchGoodsRequest request = new DaguanSearchGoodsRequest();
    request.userId = AccountManager.instance.getUserId();
    request.keyword = searchKeyword;
    if (TextUtils.isEmpty(request.keyword)) {
      goodsListAdapter.setGoods(null);
      goodsListAdapter.notifyDataSetChanged();
      mCustomSmartRefreshLayout.getSmartRefreshLayout().finishLoadMore();
      mCustomSmartRefreshLayout.getSmartRefreshLayout().setNoMoreData(true);
      emptyView.setVisibility(View.VISIBLE);
      return;
    }
    StringBuilder stringBuilder = new StringBuilder();
    // Category 0 sends no filter; otherwise filter is "cateid:" followed by the path
    // CategoryManager returns for the id.
    if (categoryId != 0) {
      String catPath = CategoryManager.getInstance().getCatIdPath(categoryId);
      stringBuilder.append("cateid:").append(catPath);
      request.filter = stringBuilder.toString();
    }
    StringBuilder priceBuilder = new StringBuilder();
    // For min 50 and max 0 the range is "price>=50+price<=2147483647"; for min 0 and max 200 it is
    // "price>=0+price<=200".
    if (priceMin != 0 || priceMax != 0) {
      priceBuilder
        .append("price").append(">=").append(priceMin)
        .append("+")
        .append("price").append("<=").append(priceMax == 0 ? Integer.MAX_VALUE : priceMax);
      request.range = priceBuilder.toString();
    }
    request.pageNo = String.valueOf(pageIndex);
    // Price sorting is sent as sort field "price" plus a direction flag
    if (orderBy.equals("price asc")) {
      request.sortField = "price";
      request.orderBy = "0";
    } else if (orderBy.equals("price desc")) {
      request.sortField = "price";
      request.orderBy = "1";
    } else {
      // Any other orderBy passes through as sortField with direction "1"; the default "" is sent
      // as an empty sortField.
      request.sortField = orderBy;
      request.orderBy = "1";
    }
    request.sceneType = "android";
    TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
    // The telephony device id is added only when READ_PHONE_STATE is granted; otherwise imei is
    // left unset.
    if (PackageManager.PERMISSION_GRANTED == ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_PHONE_STATE)) {
      request.imei = telephonyManager.getDeviceId();
    }
    String deviceId = AppInfo.getDeviceId(getContext());
    // cid is the device id from its sixth character on; for example "abcdefgh" gives "fgh".
    request.cid = deviceId.substring(5, deviceId.length());
    ActiveHttpService.getInstance().searchDaguanGoods(request).subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new BaseObserver<GoodsList>() {
        @Override
        public void onSubscribe(Disposable d) {
          disposables.add(d);
        }

        @Override
        public void onNext(GoodsList goodsList) {
          handleGoodsList(goodsList);
        }

        @Override
        public void onError(Throwable throwable) {
          super.onError(throwable);
          mCustomSmartRefreshLayout.finishLoadMore();
        }

        private void handleGoodsList(GoodsList goodsList) {
          if (getActivity() == null || getActivity().isFinishing()) {
            return;
          }
          if (goodsList == null) {
            new BIData(BIDevFunID.DATA_ERROR).put("api", "searchGoodListsFromDaguan")
              .put("request", request == null ? "" : request.toString()).send();
          }
          if (pageIndex == 1 && (goodsList == null || goodsList.getGoodsList() == null || goodsList.getGoodsList().isEmpty())) {
            goodsListAdapter.setGoods(null);
            goodsListAdapter.notifyDataSetChanged();
            mCustomSmartRefreshLayout.getSmartRefreshLayout().finishRefresh();
            mCustomSmartRefreshLayout.getSmartRefreshLayout().finishLoadMore();
            mCustomSmartRefreshLayout.getSmartRefreshLayout().setNoMoreData(true);
            emptyView.setVisibility(View.VISIBLE);
          } else {
            emptyView.setVisibility(View.GONE);
            if (goodsList != null && goodsList.getGoodsList() != null) {
              for (GoodsInfo goodsInfo : goodsList.getGoodsList()) {
                // Each item carries this response's request id and the keyword, which the item
                // click passes on when opening details and when reporting.
                goodsInfo.setRequestId(goodsList.getRequestId());
                goodsInfo.setKeyword(request.keyword);
              }
              if (pageIndex == 1) {
                goodsListAdapter.setGoods(goodsList.getGoodsList());
              } else {
                goodsListAdapter.getGoods().addAll(goodsList.getGoodsList());
              }
              goodsListAdapter.notifyDataSetChanged();
            }
            pageIndex++;
            boolean isEmpty = goodsList == null || goodsList.getGoodsList() == null || goodsList.getGoodsList().size() == 0;
            mCustomSmartRefreshLayout.finishRefresh(goodsList.getPagers(), isEmpty);
            // A page with fewer than 20 items is treated as the last one, so load-more is finished
            // and marked done.
            if (goodsList == null || goodsList.getGoodsList() == null || goodsList.getGoodsList().size() < 20) {
              mCustomSmartRefreshLayout.getSmartRefreshLayout().finishLoadMore();
              mCustomSmartRefreshLayout.finishLoading(true, true);
            }
          }
        }
      });
  }

  /**
   * Clears the page, list, category and price range; orderBy and the keyword are left as they are.
   */
  public void resetFilters() {
    pageIndex = 1;
    goodsListAdapter.setGoods(null);
    goodsListAdapter.notifyDataSetChanged();
    categoryId = 0;
    priceMin = 0;
    priceMax = 0;
  }

  public void reload() {
    // Every query change comes through here, so results always restart from page 1.
    pageIndex = 1;
    loadData();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The host activity must implement OnFragmentInteractionListener; any other host makes
    // attaching throw.
    if (context instanceof OnFragmentInteractionListener) {
      listener = (OnFragmentInteractionListener) context;
    } else {
      throw new RuntimeException(context.toString()
        + " must implement OnFragmentInteractionListener");
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.goods_fragment_search_results, container, false);
    // Binding must come before setupViews, which reads the bound views.
    unbinder = ButterKnife.bind(this, view);
    setupViews();
    return view;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }


  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // clear, unlike dispose, leaves the CompositeDisposable usable, so a recreated view can add
    // new requests. Clearing before unbind keeps late answers from reaching nulled views.
    disposables.clear();
    unbinder.unbind();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Drops the host reference so the detached fragment does not keep the activity.
    listener = null;
  }

  /**
   * Implemented by the host activity. onFragmentInteraction is called by the cancel button outside
   * entrance mode; onSearchInput defaults to doing nothing and is never called in this fragment.
   */
  public interface OnFragmentInteractionListener {
    void onFragmentInteraction();

    default void onSearchInput() {
    }
  }
}
