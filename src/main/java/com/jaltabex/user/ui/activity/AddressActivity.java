/*
 * Shows the signed-in user's saved addresses and lets them add, edit, delete or set a default,
 * and, when the launching intent allows, pick one to hand back to the caller. Each change is a
 * server call run on an IO thread, with the result handled on the main thread. Every success
 * reloads the whole list through loadAddressList, which replaces the adapter's data. The add and
 * edit fragments report back through addressChangeListener, which also just reloads. Deleting
 * takes two steps: onDelete stores the id in selectedAddressId, and the confirmation dialog's
 * submit reads it later.
 */
package com.jaltabex.user.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zennora.mall.R;
import com.jaltabex.framework.account.AccountManager;
import com.jaltabex.framework.account.http.response.BooleanResponse;
import com.jaltabex.framework.basic.BasicNeedLoginActivity;
import com.jaltabex.framework.callback.AddressCallback;
import com.jaltabex.framework.http.BaseObserver;
import com.jaltabex.framework.object.Address;
import com.jaltabex.framework.widget.CommonTitleDialog;
import com.jaltabex.framework.widget.ToastHelper;
import com.jaltabex.user.http.UserApi;
import com.jaltabex.user.http.model.response.AddressList.AddressList;
import com.jaltabex.user.tracking.UserTracker;
import com.jaltabex.user.ui.adapter.AddressListAdapter;
import com.jaltabex.user.ui.fragment.AddressAddFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered under the "/user/address" route so it can be opened by path rather than by class.
 */
@Route(path = "/user/address")
public class AddressActivity extends BasicNeedLoginActivity {

    @BindView(R.id.addressListViewPager)
    RecyclerView addressListViewPager;
    @BindView(R.id.addAddressTextView)
    AppCompatTextView addAddressTextView;
    private AddressListAdapter adapter;
    /**
     * Starts empty and is handed to the adapter; each successful load replaces this reference with
     * the server's list and passes that same list to the adapter.
     */
    private List<Address> addresses;
    private AddressAddFragment addAddressFragment;
    /**
     * Address chosen for deletion; set in onDelete and read only when the dialog is confirmed.
     */
    private int selectedAddressId;
    /**
     * Created on the first delete and reused afterwards, so its title and listener are set up
     * once.
     */
    private CommonTitleDialog deleteDialog;
    /**
     * Comes from the "item_can_click" extra and defaults to false, in which case tapping a row
     * does nothing and the screen only edits addresses.
     */
    private boolean itemCanClick;

    @Override
    public void setPageName() {
        pageName = "addresslist";
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_address_list);
        ButterKnife.bind(this);
        readIntentExtras();
        // Created before the adapter so the list has an empty data set to show until the first
        // response arrives.
        addresses = new ArrayList<>();
        adapter = new AddressListAdapter(addresses);
        addressListViewPager.setFocusableInTouchMode(false);
        addressListViewPager.requestFocus();
        addressListViewPager.setAdapter(adapter);
        addressListViewPager.setHasFixedSize(true);
        // A null animator turns off item animations, so the full redraws from notifyDataSetChanged
        // don't animate rows.
        RecyclerView.ItemAnimator animator = null;
        addressListViewPager.setItemAnimator(animator);
        addressListViewPager.setNestedScrollingEnabled(false);
        addressListViewPager.setLayoutManager(new LinearLayoutManager(this));
        adapter.setListener(new AddressListAdapter.AddressActionListener() {
            @Override
            public void onItemClick(int position, Address address) {
                // Only in pick mode: the tapped address's id, mobile, name, detail and area go
                // back as RESULT_OK extras and the screen closes.
                if (itemCanClick) {
                    Intent intent = new Intent();
                    intent.putExtra("address_id", address.getAddr_id());//地址id
                    intent.putExtra("address_mobile", address.getMobile());//手机号码
                    intent.putExtra("address_name", address.getName());//姓名
                    intent.putExtra("address_addr", address.getAddrdetail());//地址详情
                    intent.putExtra("address_AREA", address.getArea());//区域名称
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onSetDefault(int position, Address address, Address previousDefault) {
                // Both the old and new default are logged before the request, so these events are
                // sent even if the server later refuses the change.
                UserTracker.logAddressChange(previousDefault.getAddr(),previousDefault.getArea(),"");
                UserTracker.logAddressChange(address.getAddr(),address.getArea(),"");
                // The list is refetched only after the server confirms, so the default marker on
                // screen changes only on success.
                setDefaultAddress(address.getAddr_id());
            }

            @Override
            public void onEdit(int position, Address address) {
                // A fresh fragment per edit; its arguments carry the address and an update flag,
                // which the add path in onViewClicked does not set.
                addAddressFragment = new AddressAddFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("address", address);
                bundle.putBoolean("is_address_update", true);
                addAddressFragment.setArguments(bundle);
                addAddressFragment.setCallback(addressChangeListener);
                addAddressFragment.show(getSupportFragmentManager(), "addressAdd");
                UserTracker.logEditAddressClick();
            }

            @Override
            public void onDelete(int position, Address address) {
                // Kept in a field because the dialog's submit callback runs later, outside this
                // listener.
                selectedAddressId = address.getAddr_id();
                showDeleteDialog();
                UserTracker.logDeleteAddressClick();
            }
        });
        // First fetch; the list stays empty on screen until it returns.
        loadAddressList();
    }

    private void readIntentExtras() {
        // With no intent, itemCanClick keeps its false default.
        if (getIntent() != null) {
            itemCanClick = getIntent().getBooleanExtra("item_can_click", false);
        }
    }

    /**
     * Sends the access token and the id as a string; on success it shows a toast and reloads, and
     * on failure it only shows a toast.
     */
    private void setDefaultAddress(int addressId) {
        UserApi.getBaseUrl().setDefaultAddress(AccountManager.instance.getAccessToken(), String.valueOf(addressId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BooleanResponse>() {
                    @Override
                    public void onNext(BooleanResponse response) {
                        if (response.isSuccess()) {
                            ToastHelper.show(AddressActivity.this, "默认地址设置成功");
                            loadAddressList();
                        } else {
                            ToastHelper.show(AddressActivity.this, "默认地址设置失败");
                        }
                    }
                });
    }

    /**
     * Same flow as setDefaultAddress: a successful delete reloads the list, and a failed one only
     * shows a toast.
     */
    private void deleteAddress(int addressId) {
        UserApi.getBaseUrl().deleteAddress(AccountManager.instance.getAccessToken(), String.valueOf(addressId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BooleanResponse>() {
                    @Override
                    public void onNext(BooleanResponse response) {
                        if (response.isSuccess()) {
                            ToastHelper.show(AddressActivity.this, "地址删除成功");
                            loadAddressList();
                        } else {
                            ToastHelper.show(AddressActivity.this, "地址删除失败");
                        }
                    }
                });
    }

    /**
     * A null response leaves the previous rows on screen; otherwise the server's list replaces the
     * data and every row is redrawn.
     */
    private void loadAddressList() {
        UserApi.getBaseUrl().getAddressList(AccountManager.instance.getAccessToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AddressList>() {
                    @Override
                    public void onNext(AddressList addressList) {
                        if (addressList != null) {
                            addresses = addressList.getList();
                            adapter.setAddresses(addresses);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void showDeleteDialog() {
        if (deleteDialog == null) {
            deleteDialog = new CommonTitleDialog(this, R.style.dialog);
            // Cancel and submit both log the same event and dismiss; only submit deletes.
            deleteDialog.withTitle("确定要删除地址吗？").withCancelText("").withSubmitText("").withListener(new CommonTitleDialog.TitleDialogListener() {
                @Override
                public void onCancel(Dialog dialog, boolean fromUserAction) {
                    UserTracker.logDelAddressClick("");
                    deleteDialog.dismiss();
                }

                @Override
                public void onSubmit(Dialog dialog, boolean fromUserAction) {
                    // selectedAddressId is read at submit time, so a reused dialog deletes the
                    // address most recently chosen in onDelete.
                    deleteAddress(selectedAddressId);
                    UserTracker.logDelAddressClick("");
                    deleteDialog.dismiss();
                }
            }).show();
        } else {
            // Reuse keeps the listener from the first creation, which reads the field rather than
            // a captured value.
            deleteDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        selectedAddressId = 0;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back ends with RESULT_OK but no data intent, so a caller sees success without address
        // extras, as with the back image in onViewClicked.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    @OnClick({2131492927, 2131492904, 2131492903})
    public void onViewClicked(View view) {
        // The text and its container both open an empty add fragment with no arguments.
        if (view.getId() == R.id.addAddressTextView || view.getId() == R.id.addAddressContainer) {
            UserTracker.logAddNewAddressClick();
            addAddressFragment = new AddressAddFragment();
            addAddressFragment.setCallback(addressChangeListener);
            addAddressFragment.show(getSupportFragmentManager(), "addressAdd");
        } else if (view.getId() == R.id.backImageView) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Shared by the add and edit fragments; it ignores the address passed in and refetches the
     * whole list.
     */
    private AddressCallback addressChangeListener = new AddressCallback() {
        @Override
        public void onResult(Address address) {
            loadAddressList();
        }
    };
}
