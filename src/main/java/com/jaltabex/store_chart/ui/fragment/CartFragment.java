/*
 * Shows the user's shopping cart as an expandable list grouped by shop, and turns check,
 * select-all, quantity, favorite and delete actions into server requests whose replies lead back
 * to a full reload. refreshCart fetches the cart, and bindCartData fills shopGoodsList and
 * goodsMap, which CartAdapter was given in initAdapter; goodsMap holds each shop's goods, keyed by
 * the shop id as a string. The adapter calls back into this fragment through ShopActionListener
 * and AmountChangeListener. Each callback builds a JSON update for sendUpdateCart, whose non-null
 * reply calls refreshCart again. Loading is started by visibility hints, onResume and the login
 * listener.
 */
package com.jaltabex.store_chart.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jaltabex.store_chart.R;
import com.jaltabex.common.util.JsonUtils;
import com.jaltabex.common.util.StringUtils;
import com.jaltabex.common.util.DensityUtils;
import com.jaltabex.framework.account.AccountManager;
import com.jaltabex.framework.account.http.response.BooleanResponse;
import com.jaltabex.framework.basic.BasicFragment;
import com.jaltabex.framework.basic.BasicLazyFragment;
import com.jaltabex.framework.http.BaseObserver;
import com.jaltabex.framework.widget.CommonDialog;
import com.jaltabex.framework.widget.LSEmptyView;
import com.jaltabex.framework.widget.BackTopHelper;
import com.jaltabex.framework.widget.ToastHelper;
import com.jaltabex.lsaio.callback.Callback;
import com.jaltabex.store_base.routedic.ChartRouteUtils;
import com.jaltabex.store_base.routedic.GoodsRouteUtils;
import com.jaltabex.store_chart.adapter.CartAdapter;
import com.jaltabex.store_chart.http.CartApiClient;
import com.jaltabex.store_chart.http.model.cart.CartData;
import com.jaltabex.store_chart.http.model.cart.DeleteCartData;
import com.jaltabex.store_chart.http.model.cart.Goods;
import com.jaltabex.store_chart.http.model.cart.ShopGoodsData;
import com.jaltabex.store_chart.http.model.cart.UpdateCartData;
import com.jaltabex.store_chart.http.requestmodel.AddFavRequest;
import com.jaltabex.store_chart.http.requestmodel.DeleteCartRequest;
import com.jaltabex.store_chart.http.requestmodel.GetCartRequest;
import com.jaltabex.store_chart.http.requestmodel.UpdateCartRequest;
import com.jaltabex.store_chart.track.CartBiTracker;
import com.jaltabex.store_chart.ui.widget.CouponReceivePopWindow;
import com.jaltabex.store_chart.ui.widget.CustomExpandableListView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered with ARouter under this path, so it can be looked up by the path string.
 */
@Route(path = "/chart/hot_cart")
public class CartFragment extends BasicLazyFragment implements CartAdapter.ShopActionListener, CartAdapter.AmountChangeListener {

    /**
     * True while the bottom bar shows the favorite/delete editor instead of the total and pay
     * button; bindCartData reapplies it after each reload, so a refresh keeps the current mode.
     */
    private boolean editMode = false;

    private Unbinder unbinder;

    private CommonDialog deleteDialog;

    private CartAdapter cartAdapter;

    /**
     * Shops in the order the server returned them. This instance is passed to CartAdapter in
     * initAdapter, and bindCartData clears and refills it rather than assigning a new list.
     */
    private List<ShopGoodsData> shopGoodsList;

    /**
     * Goods of each shop, keyed by "" + shop_id, each list joining the cart items of all that
     * shop's promotion groups in order. The loops over checked goods call goodsMap.get(...)
     * without a null check, so every shop in shopGoodsList needs an entry.
     */
    private Map<String,List<Goods>> goodsMap;

    /**
     * Number of checked goods taken from the server's cart total. The pay, favorite and delete
     * buttons refuse to act while it is zero. It is set only on reload, not on local check
     * changes.
     */
    private int checkedCount = 0;

    /**
     * Limits refreshCart to opening the login screen once while logged out; only onDestroy resets
     * it.
     */
    private boolean loginPrompted;

    /**
     * Set while the fragment is the visible page, so onResume reloads only in that case.
     */
    private boolean needRefreshOnResume;

    /**
     * Coupon popup, created on first use and reused for every shop, with its query parameters
     * reset on each click.
     */
    private CouponReceivePopWindow quantityDialog;

    private BasicFragment suggestFragment;


    /**
     * Created once in initView; its findScrollView override points it at nestedScrollView.
     */
    BackTopHelper nestedScrollHelper;


    /**
     * Hash of the JSON form of the last bound CartData; a reply with the same hash is not rebound.
     * initAdapter resets it to 0, so the next reply binds unless its own hash is 0.
     */
    private int lastCartHash;

    /**
     * Host activity captured in initView, used for toasts and for building the adapter.
     */
    private Context context;



    @BindView(R.id.cartTitleContainer)
    RelativeLayout mCartTitleContainer;

    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;


    @BindView(R.id.allCheckBox)
    CheckBox mAllCheckBox;

    @BindView(R.id.cartListView)
    CustomExpandableListView mCartListView;

    @BindView(R.id.collectGoods)
    TextView mCollectGoods;

    @BindView(R.id.delGoods)
    TextView mDelGoods;

    @BindView(R.id.emptyView)
    LSEmptyView mEmptyView;

    @BindView(R.id.goPay)
    TextView mGoPay;

    @BindView(R.id.manageTextView)
    TextView mManageTextView;

    @BindView(R.id.orderEditor)
    RelativeLayout mOrderEditor;

    @BindView(R.id.orderInfo)
    LinearLayout mOrderInfo;

    @BindView(R.id.totalPrice)
    TextView mTotalPriceView;

    @BindView(R.id.cartBottom)
    LinearLayout mcartBottom;

    @Override
    public void initPageName() {
        pageName = "cart";
    }

    @Override
    protected void initView(View view) {

        // Pads the top by the status bar height so the content starts below it.
        view.setPadding(0, DensityUtils.getStatusBarHeight(getContext()), 0, 0);
        // Binds the @BindView fields, which stay null until this call; unbinder releases them in
        // onDestroy.
        unbinder= ButterKnife.bind(this,view);
        ARouter.getInstance().inject(this);
        // Paired with removeListener in onDestroy; a successful login then reloads the cart.
        AccountManager.instance.addListener(loginListener);
        // Assigned before initAdapter because the adapter is built with this context.
        context = getActivity();

        // Must follow ButterKnife.bind, since initAdapter uses mCartListView and mEmptyView.
        initAdapter();

        // The guard keeps a single helper if initView runs again.
        if (nestedScrollHelper==null){
            nestedScrollHelper = new BackTopHelper(getContext(),(ViewGroup) view){
                @Override
                public View findScrollView() {
                    return nestedScrollView;
                }
            };
        }
    }

    /**
     * Left empty; cart loading comes from setUserVisibleHint, onResume and the login listener
     * instead.
     */
    @Override
    public void lazyLoad() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.chart_fragment_main;
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bound views; they must not be touched after this.
        unbinder.unbind();
        // Clears the collections the adapter reads and resets the counters; removing the listener
        // stops a later login from calling refreshCart on this instance.
        goodsMap.clear();
        shopGoodsList.clear();
        checkedCount = 0;
        loginPrompted = false;
        AccountManager.instance.removeListener(loginListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // needRefreshOnResume is true only while this page is the visible one, so background
        // resumes send no request.
        if (needRefreshOnResume) {
            refreshCart();
        }
    }

    @OnClick({R.id.allCheckBox, R.id.goPay, R.id.collectGoods, R.id.delGoods,
            R.id.manageTextView})
    public void onViewClick(View view) {
        // Dispatches header and bottom-bar clicks by view id. The pay, favorite and delete
        // branches first require checkedCount > 0.
        int id = view.getId();
        if (id == R.id.allCheckBox) {
            updateAllChecked();
        } else if (id == R.id.goPay) {
            if (checkedCount == 0) {
                ToastHelper.show(context, "请选择要结算的商品");
                return;
            }

            // Builds two bracketed lists for tracking: item ids of checked goods and their
            // positions in the goods order flattened across all shops. index counts every goods
            // entry, checked or not; shop A with g0 checked and g1 unchecked, then shop B with g2
            // checked, gives [id0,id2] and [0,2].
            StringBuilder clearItemsBuilder = new StringBuilder();
            StringBuilder clearItemsIndexBuilder = new StringBuilder();
            int index = 0;
            clearItemsBuilder.append("[");
            clearItemsIndexBuilder.append("[");
            for (ShopGoodsData shopGoods : shopGoodsList) {
                for (Goods goodsDetail : goodsMap.get("" + shopGoods.getShop_id())) {
                    if (goodsDetail.getIs_checked() == 1) {
                        clearItemsBuilder.append(goodsDetail.getItem_id()).append(",");
                        clearItemsIndexBuilder.append(index).append(',');
                    }
                    index++;
                }
            }
            // Drops the last character, the trailing comma left by the loop, before closing the
            // bracket.
            clearItemsBuilder.delete(clearItemsBuilder.length() - 1, clearItemsBuilder.length());
            clearItemsBuilder.append("]");
            clearItemsIndexBuilder.delete(clearItemsIndexBuilder.length() - 1, clearItemsIndexBuilder.length());
            clearItemsIndexBuilder.append("]");
            // 结算清单
            CartBiTracker.trackCartClear(clearItemsBuilder.toString(), clearItemsIndexBuilder.toString());

            // Only the boolean is passed; the checked goods are not sent with this call.
            ChartRouteUtils.openGoodsOrder(false);
        } else if (id == R.id.collectGoods) {
            if (checkedCount == 0) {
                ToastHelper.show(context, "请选择要收藏的商品");
                return;
            }
            // Tracking runs first, from the checked state as it is before the request.
            reportCollectGoods();
            collectGoods();
        } else if (id == R.id.delGoods) {
            if (checkedCount == 0) {
                ToastHelper.show(context, "请选择要删除的商品");
                return;
            }
            // Logs with an empty type before the dialog; the dialog's buttons log again with "0"
            // or "1".
            reportDeleteGoods("");
            showDeleteDialog();
        } else if (id == R.id.manageTextView) {
            // Toggles editMode and swaps the editor pane with the order-info pane; tracking fires
            // only on entering edit mode.
            if (!editMode) {
                editMode = true;
                mManageTextView.setText(R.string.cart_complete);
                mOrderEditor.setVisibility(View.VISIBLE);
                mOrderInfo.setVisibility(View.GONE);
                CartBiTracker.trackCartEdit();
            } else {
                editMode = false;
                mManageTextView.setText(R.string.cart_manage);
                mOrderEditor.setVisibility(View.GONE);
                mOrderInfo.setVisibility(View.VISIBLE);
            }
        }
    }





    /**
     * Rebuilds shopGoodsList and goodsMap from a cart reply and syncs the header and bottom bar. A
     * null or empty cart list hides the manage button and the bottom bar and leaves both
     * collections empty. For each shop, the items of all promotion groups are joined in order;
     * groups [a,b] and [c] for shop id 12 give goodsMap["12"] = [a,b,c]. The total price and
     * checkedCount change only when getTotalCart is present; otherwise the earlier values stay.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void bindCartData(CartData cartData) {
        shopGoodsList.clear();
        goodsMap.clear();
        if (cartData != null && cartData.getCartlist() != null && cartData.getCartlist().size() > 0) {
            mManageTextView.setVisibility(View.VISIBLE);
            mcartBottom.setVisibility(View.VISIBLE);
            // Views can be in either pane from before the reload, so both branches set all three
            // views.
            if (!editMode) {
                mManageTextView.setText(R.string.cart_manage);
                mOrderEditor.setVisibility(View.GONE);
                mOrderInfo.setVisibility(View.VISIBLE);
            } else {
                mManageTextView.setText(R.string.cart_complete);
                mOrderEditor.setVisibility(View.VISIBLE);
                mOrderInfo.setVisibility(View.GONE);
            }
            for (int i = 0; i < cartData.getCartlist().size(); i++) {
                List<Goods> goodsData = new ArrayList<>();
                shopGoodsList.add(cartData.getCartlist().get(i));
                for (int j = 0; j < cartData.getCartlist().get(i).getPromotion_cartitems().size(); j++) {
                    goodsData.addAll(cartData.getCartlist().get(i).getPromotion_cartitems().get(j).getCartitemlist());
                }
                goodsMap.put("" + cartData.getCartlist().get(i).getShop_id(), goodsData);
            }
            if(cartData.getTotalCart() != null){
                mTotalPriceView.setText("￥" + StringUtils.formatPrice(cartData.getTotalCart().getTotalAfterDiscount()));
                checkedCount = cartData.getTotalCart().getNumber();
            }


        } else {
            mManageTextView.setVisibility(View.GONE);
            mcartBottom.setVisibility(View.GONE);

        }
        // Runs in both branches, so the adapter also sees the cleared data of an empty cart.
        notifyCartChanged();
    }



    /**
     * Sends the update on the io scheduler and handles the reply on the main thread. A non-null
     * reply triggers refreshCart, so the screen shows the server's state rather than the local
     * change. Errors go to BaseObserver's handling and no reload happens.
     */
    private void sendUpdateCart(UpdateCartRequest request) {

        CartApiClient.getBaseUrl().updateCart(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<List<UpdateCartData>>() {
            @Override
            public void onNext(List<UpdateCartData> data) {
                handleUpdateResult(data);
            }

            public void handleUpdateResult(List<UpdateCartData> data) {
                if (data != null) {
                    refreshCart();
                }
            }
        });
    }

    /**
     * Same walk as the pay branch, but it records sku ids. type is passed through as given: ""
     * before the dialog, "0" on cancel and "1" on confirm.
     */
    private void reportDeleteGoods(String type) {
        StringBuilder clearItemsBuilder = new StringBuilder();
        StringBuilder clearItemsIndexBuilder = new StringBuilder();
        int index = 0;
        clearItemsBuilder.append("[");
        clearItemsIndexBuilder.append("[");
        for (ShopGoodsData shopGoods : shopGoodsList) {
            for (Goods goodsDetail : goodsMap.get("" + shopGoods.getShop_id())) {
                if (goodsDetail.getIs_checked() == 1) {
                    clearItemsBuilder.append(goodsDetail.getSku_id()).append(",");
                    clearItemsIndexBuilder.append(index).append(',');
                }
                index++;
            }
        }
        clearItemsBuilder.delete(clearItemsBuilder.length() - 1, clearItemsBuilder.length());
        clearItemsBuilder.append("]");
        clearItemsIndexBuilder.delete(clearItemsIndexBuilder.length() - 1, clearItemsIndexBuilder.length());
        clearItemsIndexBuilder.append("]");
        CartBiTracker.trackCartDelete(clearItemsBuilder.toString(), clearItemsIndexBuilder.toString(), type);
    }

    /**
     * Creates fresh collections and a new adapter around them and attaches it to the list,
     * together with the empty view. The login listener's onFailure also calls it, which drops any
     * goods shown. The adapter receives this fragment's hashCode().
     */
    private void initAdapter() {
        shopGoodsList = new ArrayList<>();
        goodsMap = new HashMap<>();
        lastCartHash = 0;
        cartAdapter = new CartAdapter(shopGoodsList, goodsMap, context, hashCode());
        cartAdapter.setShopListener((CartAdapter.ShopActionListener) this);
        cartAdapter.setAmountListener((CartAdapter.AmountChangeListener) this);
        // Passing null removes the default expand/collapse arrow from the groups.
        mCartListView.setGroupIndicator(null);
        mCartListView.setAdapter(cartAdapter);
        mCartListView.setEmptyView(mEmptyView);
        showSuggest();
    }

    /**
     * Places the suggestion fragment in the cartSuggest container. The fragment is created once
     * and put back in place on each call. commitAllowingStateLoss lets the transaction run even
     * after state has been saved, but then the change is not restored with that state.
     */
    private void showSuggest() {
        if (suggestFragment == null) {
            suggestFragment = GoodsRouteUtils.getHotSuggestFragment("cart", hashCode());
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.cartSuggest, suggestFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * When logged in, fetches the cart on io and binds it on the main thread. When logged out,
     * opens the login screen once per instance.
     */
    private void refreshCart() {
        if (AccountManager.instance.isLoggedIn()) {
            GetCartRequest request = new GetCartRequest();
            request.platform = "wap";
            CartApiClient.getBaseUrl().getCart(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<CartData>() {
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void onNext(CartData data) {
                    handleCartData(data);
                }

                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                public void handleCartData(CartData data) {
                    // The reply is dropped when getView() is null, because bindCartData touches
                    // bound views.
                    if (data != null && getView() != null) {
                        // only rebind when the cart content has changed
                        int cartHash = JsonUtils.toJson(data).hashCode();
                        if (lastCartHash != cartHash) {
                            bindCartData(data);
                            lastCartHash = cartHash;
                        }
                    }
                }
            });
        } else if (!loginPrompted) {
            AccountManager.instance.login(getActivity());
            loginPrompted = true;
        }
    }

    /**
     * Refreshes the adapter, expands every shop group so all goods are visible, and sets the
     * select-all box from isAllChecked.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void notifyCartChanged() {

        cartAdapter.notifyDataSetChanged();
        mCartListView.requestFocus();
        for (int i = 0; i < cartAdapter.getGroupCount(); i++) {
            mCartListView.expandGroup(i);
        }

        if (isAllChecked()) {
            mAllCheckBox.setChecked(true);
        } else {
            mAllCheckBox.setChecked(false);
        }
    }

    /**
     * Same walk as reportDeleteGoods, recording sku ids and flattened positions of checked goods
     * for the move-to-favorites event.
     */
    private void reportCollectGoods() {
        StringBuilder clearItemsBuilder = new StringBuilder();
        StringBuilder clearItemsIndexBuilder = new StringBuilder();
        int index = 0;
        clearItemsBuilder.append("[");
        clearItemsIndexBuilder.append("[");
        for (ShopGoodsData shopGoods : shopGoodsList) {
            for (Goods goodsDetail : goodsMap.get("" + shopGoods.getShop_id())) {
                if (goodsDetail.getIs_checked() == 1) {
                    clearItemsBuilder.append(goodsDetail.getSku_id()).append(",");
                    clearItemsIndexBuilder.append(index).append(',');
                }
                index++;
            }
        }
        clearItemsBuilder.delete(clearItemsBuilder.length() - 1, clearItemsBuilder.length());
        clearItemsBuilder.append("]");
        clearItemsIndexBuilder.delete(clearItemsIndexBuilder.length() - 1, clearItemsIndexBuilder.length());
        clearItemsIndexBuilder.append("]");
        CartBiTracker.trackMoveToFavor(clearItemsBuilder.toString(), clearItemsIndexBuilder.toString());
    }

    /**
     * Sends cart_id, as a string, and item_id for each checked goods to the favorites API. Success
     * shows a confirmation toast and reloads; an error or a JSON exception shows the failure
     * toast. Unlike the other requests, this one sets no subscribeOn or observeOn, so the
     * callbacks run on whatever thread the returned Observable emits on.
     */
    private void collectGoods() {
        try {
            JSONArray collectItemArray = new JSONArray();
            for (int i = 0; i < shopGoodsList.size(); i++) {
                ShopGoodsData shopGoodsData = shopGoodsList.get(i);
                List<Goods> goodsDetailList = goodsMap.get("" + shopGoodsData.getShop_id());
                int con = goodsDetailList.size();
                for (int j = 0; j < con; j++) {
                    if (goodsDetailList.get(j).getIs_checked() == 1) {
                        JSONObject collectItem = new JSONObject();
                        collectItem.put("cart_id", goodsDetailList.get(j).getCart_id() + "");
                        collectItem.put("item_id", goodsDetailList.get(j).getItem_id());

                        collectItemArray.put(collectItem);
                    }
                }
            }
            AddFavRequest request = new AddFavRequest();
            request.cart_params = collectItemArray;
            CartApiClient.getBaseUrl().addFavorite(request).subscribe(new BaseObserver<BooleanResponse>() {
                @Override
                public void onNext(BooleanResponse response) {
                    handleFavResult(response);
                }

                public void handleFavResult(BooleanResponse favResponse) {
                    ToastHelper.show(context, "成功移入收藏夹，可以在\"我的-商品收藏\"中找到");
                    refreshCart();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    ToastHelper.show(context, "商品收藏失败");
                }
            });
        } catch (Exception e) {
            ToastHelper.show(context, "商品收藏失败");
        }
    }

    /**
     * Joins the cart ids of checked goods with commas; ids 5 and 9 build "5,9," and the substring
     * up to the last comma sends "5,9". No request is sent when nothing is checked.
     */
    private void deleteCheckedGoods() {
        StringBuilder cartIdsBuilder = new StringBuilder();
        for (int i = 0; i < shopGoodsList.size(); i++) {
            ShopGoodsData shopGoodsData = shopGoodsList.get(i);
            List<Goods> goodsDetailList = goodsMap.get("" + shopGoodsData.getShop_id());
            int con = goodsDetailList.size();
            for (int j = 0; j < con; j++) {
                if (goodsDetailList.get(j).getIs_checked() == 1) {
                    cartIdsBuilder.append("" + goodsDetailList.get(j).getCart_id()).append(",");
                }
            }
        }
        if (cartIdsBuilder.length() > 0) {
            DeleteCartRequest request = new DeleteCartRequest();
            request.cart_id = cartIdsBuilder.toString().substring(0, cartIdsBuilder.lastIndexOf(","));
            CartApiClient.getBaseUrl().deleteCart(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<DeleteCartData>() {
                @Override
                public void onNext(DeleteCartData data) {
                    handleDeleteResult(data);
                }

                // Reloads whatever the reply contains.
                public void handleDeleteResult(DeleteCartData deleteResponse) {
                    refreshCart();
                }
            });
        }
    }

    /**
     * Sets every on-sale goods with stock above zero to the select-all box's state; goods that
     * don't qualify are left out, and the request is sent even if the array is empty. It runs from
     * the click handler after the CheckBox has already toggled, so isChecked() is the new state.
     * totalQuantity is sent as a string here but as a number in the other update paths.
     */
    private void updateAllChecked() {
        try {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < shopGoodsList.size(); i++) {
                ShopGoodsData shopGoodsData = shopGoodsList.get(i);
                List<Goods> goodsDetailList = goodsMap.get("" + shopGoodsData.getShop_id());
                int con = goodsDetailList.size();
                for (int j = 0; j < con; j++) {
                    if ("onsale".equals(goodsDetailList.get(j).getStatus()) && goodsDetailList.get(j).getStore() > 0) {
                        JSONObject itemJSON = new JSONObject();
                        itemJSON.put("cart_id", goodsDetailList.get(j).getCart_id() + "");
                        itemJSON.put("is_checked", mAllCheckBox.isChecked() ? 1 : 0);
                        itemJSON.put("totalQuantity", goodsDetailList.get(j).getQuantity() + "");
                        jsonArray.put(itemJSON);
                    }
                }
            }
            UpdateCartRequest request = new UpdateCartRequest();
            request.cart_params = jsonArray;
            request.obj_type = "item";
            sendUpdateCart(request);
        } catch (JSONException e) {
            // A JSON error only prints the stack trace; no request is sent and nothing is shown.
            e.printStackTrace();
        }
    }

    /**
     * True when every shop reports getNocheckedall() == 0, and also true for an empty cart.
     */
    private boolean isAllChecked() {
        for (ShopGoodsData shopGoodsData : shopGoodsList) {
            if (shopGoodsData.getNocheckedall() != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds the confirmation dialog once and reuses it afterwards. On confirm, the delete request
     * is sent before the "1" event is tracked; cancel tracks "0". setContentVisible(false) is
     * applied after showing, on both the first and later calls.
     */
    private void showDeleteDialog() {
        if (deleteDialog == null) {
            deleteDialog = new CommonDialog(getActivity(), R.style.dialog);
            deleteDialog.withTitle("确认要删除该商品吗？")
                    .withNegativeText("取消")
                    .withPositiveText("删除")
                    .withListener(new CommonDialog.DialogButtonListener() {
                        @Override
                        public void onCancel(Dialog dialog, boolean fromActionBar) {
                            deleteDialog.dismiss();
                            reportDeleteGoods("0");
                        }

                        @Override
                        public void onSubmit(Dialog dialog, boolean fromActionBar) {
                            deleteCheckedGoods();
                            reportDeleteGoods("1");
                            deleteDialog.dismiss();
                        }
                    })
                    .show();
        } else {
            deleteDialog.show();
        }
        deleteDialog.setContentVisible(false);
    }

    @Override
    public void onShopCouponClicked(int shopId) {
        // The popup is created on first use and reused; each click reloads it with this shop's id.
        if (quantityDialog == null)
            quantityDialog = new CouponReceivePopWindow(getActivity());
        quantityDialog.setQueryParams(shopId, 0, false, "", "");
        // Anchored to rootView, the fragment's root view.
        quantityDialog.toggle(rootView);
        CartBiTracker.trackCartCoupon();
    }

    @Override
    public void onShopNameClicked(int shopId) {
        GoodsRouteUtils.openShop(shopId);
    }

    /**
     * Sends a check update for one goods. shopId is passed to getChild as the group argument,
     * alongside goodsIndex. Any exception, including a JSON error or a bad position, is caught and
     * ignored, and then no request is sent.
     */
    @Override
    public void onGoodsCheckChanged(int shopId, int goodsIndex, boolean isChecked) {
        try {
            Goods goodsDetail = (Goods) cartAdapter.getChild(shopId, goodsIndex);
            JSONArray jsonArray = new JSONArray();
            JSONObject itemJSON = new JSONObject();
            itemJSON.put("cart_id", goodsDetail.getCart_id() + "");
            itemJSON.put("is_checked", isChecked ? 1 : 0);
            itemJSON.put("totalQuantity", goodsDetail.getQuantity());
            jsonArray.put(itemJSON);
            UpdateCartRequest request = new UpdateCartRequest();
            request.cart_params = jsonArray;
            request.obj_type = "item";
            sendUpdateCart(request);
        } catch (Exception e) {
        }
    }

    /**
     * Compares the old quantity with amount to track an add or a removal; equal values track
     * neither. amount is stored on the local Goods before the request, and the reply reloads the
     * cart.
     */
    @Override
    public void onGoodsAmountChanged(int shopId, int goodsIndex, boolean isChecked, int amount) {
        try {
            Goods goodsDetail = (Goods) cartAdapter.getChild(shopId, goodsIndex);
            if (goodsDetail.getQuantity() < amount) {
                CartBiTracker.trackAddToCart(String.valueOf(goodsDetail.getSku_id()), String.valueOf(goodsIndex));
            } else if (goodsDetail.getQuantity() > amount) {
                CartBiTracker.trackMinusFromCart(String.valueOf(goodsDetail.getSku_id()), String.valueOf(goodsIndex));
            }
            goodsDetail.setQuantity(amount);
            JSONArray jsonArray = new JSONArray();
            JSONObject itemJSON = new JSONObject();
            itemJSON.put("cart_id", goodsDetail.getCart_id() + "");
            itemJSON.put("is_checked", isChecked ? 1 : 0);
            itemJSON.put("totalQuantity", amount);
            jsonArray.put(itemJSON);
            UpdateCartRequest request = new UpdateCartRequest();
            request.cart_params = jsonArray;
            request.obj_type = "item";
            sendUpdateCart(request);
        } catch (Exception e) {
        }
    }

    /**
     * Here shopId is an index into shopGoodsList. Only on-sale goods with stock above zero go into
     * the request, and none is sent when no goods qualify. Exceptions are swallowed.
     */
    @Override
    public void onShopCheckChanged(int shopId, boolean isChecked) {
        try {
            JSONArray jsonArray = new JSONArray();
            ShopGoodsData shopGoodsData = shopGoodsList.get(shopId);
            List<Goods> goodsDetailList = goodsMap.get("" + shopGoodsData.getShop_id());
            int con = goodsDetailList.size();
            for (int j = 0; j < con; j++) {
                if ("onsale".equals(goodsDetailList.get(j).getStatus()) && goodsDetailList.get(j).getStore() > 0) {
                    JSONObject itemJSON = new JSONObject();
                    itemJSON.put("cart_id", goodsDetailList.get(j).getCart_id() + "");
                    itemJSON.put("is_checked", isChecked ? 1 : 0);
                    itemJSON.put("totalQuantity", goodsDetailList.get(j).getQuantity());
                    jsonArray.put(itemJSON);
                }
            }
            if (jsonArray.length() > 0) {
                UpdateCartRequest request = new UpdateCartRequest();
                request.cart_params = jsonArray;
                request.obj_type = "item";
                sendUpdateCart(request);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads when the fragment becomes the visible page and allows onResume to reload;
        // becoming hidden turns that off.
        if (isVisibleToUser) {
            refreshCart();
            needRefreshOnResume = true;
        } else {
            needRefreshOnResume = false;
        }
    }

    /**
     * Login success reloads the cart; failure calls initAdapter, which leaves empty collections in
     * a new adapter and places the suggestion fragment again.
     */
    private Callback loginListener = new Callback() {
        @Override
        public void onSuccess() {
            refreshCart();
        }

        @Override
        public void onFailure() {
            initAdapter();
        }
    };

}
