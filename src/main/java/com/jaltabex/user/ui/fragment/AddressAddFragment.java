/*
 * A dialog form for entering a recipient's name, mobile number, region and street address, either
 * as a new address or as an edit of one passed in the arguments. onCreateDialog inflates and binds
 * the layout, and onCreateView then runs initViews. initViews fills in the fields in edit mode,
 * attaches the text watcher and builds the region picker from the AreaCache list. The picker
 * listener and the text watcher keep hasArea and allFieldsFilled up to date, and together these
 * two flags decide whether the save button is shown selected. submit checks the input, builds an
 * AddAddressRequest, sends it to one of three UserApi endpoints and reports success through the
 * callback. dismiss clears the form state.
 */
package com.jaltabex.user.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zennora.mall.R;
import com.jaltabex.common.util.DensityUtils;
import com.jaltabex.common.util.KeyboardUtils;
import com.jaltabex.common.util.StringUtils;
import com.jaltabex.framework.account.AccountManager;
import com.jaltabex.framework.account.http.response.BooleanResponse;
import com.jaltabex.framework.callback.AddressCallback;
import com.jaltabex.framework.http.BaseObserver;
import com.jaltabex.framework.object.Address;
import com.jaltabex.framework.widget.ToastHelper;
import com.jaltabex.user.http.UserApi;
import com.jaltabex.user.http.model.request.AddAddressRequest;
import com.jaltabex.user.http.model.response.AreaList.Area;
import com.jaltabex.user.tracking.UserTracker;
import com.jaltabex.user.ui.area.AreaCache;
import com.jaltabex.user.ui.view.AreaSelectDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class AddressAddFragment extends DialogFragment {

    @BindView(R.id.mobileEditText)
    AppCompatEditText mobileEditText;

    @BindView(R.id.areaTextView)
    AppCompatTextView areaTextView;
    @BindView(R.id.areaEditTextLayout)
    LinearLayoutCompat areaEditTextLayout;
    @BindView(R.id.addressEditText)
    AppCompatEditText addressEditText;
    @BindView(R.id.saveTextView)
    AppCompatTextView saveTextView;
    @BindView(R.id.nameEditText)
    AppCompatEditText nameEditText;

    @BindView(R.id.ivClear)
    ImageView ivClear;

    private AreaSelectDialog areaPicker;
    private Context context;
    private Dialog dialog;
    private String areaText;
    /**
     * Region ids taken from the picker. They stay empty strings until a pick is made, and
     * districtId stays empty after a two-level pick.
     */
    private String cityId, districtId, provinceId;
    private AddressCallback callback;
    /**
     * hasArea means a region is chosen or was filled in from the arguments; allFieldsFilled means
     * name, mobile and address are all non-empty. The save button is selected only when both are
     * true.
     */
    private boolean hasArea, allFieldsFilled;
    private boolean isAddressUpdate;
    private Address address;
    /**
     * The def_addr value of the address being edited, sent back unchanged. It keeps the int
     * default of 0 when no address argument is given.
     */
    private int defaultAddr;
    /**
     * Taken from the arguments. A new address with type "fast" goes to createAddress, which
     * returns the saved Address.
     */
    private String type;
    private Unbinder unbinder;
    private List<Area> areas;
    /**
     * Picker indices of the current region, with two or three entries (province, city, optional
     * district). The field is null until a pick is made or edit-mode indices are computed.
     */
    private int[] selectedIndexes;

    /**
     * Needs the views that onCreateDialog has already bound. In edit mode it fills in the fields
     * and sets both flags, so save is selected at once. The region ids stay empty, so submit
     * reuses the stored region_id unless the user picks again.
     */
    private void initViews() {
        context = getActivity();
        cityId = "";
        districtId = "";
        provinceId = "";
        areaText = "";

        Bundle args = getArguments();
        if (args != null) {
            type = args.getString("type");
            isAddressUpdate = args.getBoolean("is_address_update", false);
            address = (Address) args.getSerializable("address");
            if (address != null) {
                defaultAddr = address.getDef_addr();
                nameEditText.setText(address.getName());
                mobileEditText.setText(address.getMobile());
                addressEditText.setText(address.getAddr());
                areaTextView.setText(address.getArea());
                hasArea = true;
                allFieldsFilled = true;
                saveTextView.setSelected(true);
                ivClear.setVisibility(View.VISIBLE);
            }
        }

        // A ColorDrawable with color 0 is fully transparent, so only the inflated layout's own
        // background shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        AddressTextWatcher addressTextWatcher = new AddressTextWatcher();
        nameEditText.addTextChangedListener(addressTextWatcher);
        mobileEditText.addTextChangedListener(addressTextWatcher);
        addressEditText.addTextChangedListener(addressTextWatcher);
        // Back and outside taps no longer cancel the dialog. The key listener below handles the
        // back key through dismiss, which also clears the form state.
        setCancelable(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // 处理点击返回键的逻辑
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });


        // Posted to the decor view so that focusing the name field and showing the soft keyboard
        // happen after the window is attached and laid out.
        getDialog().getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                nameEditText.requestFocus();
                nameEditText.setSelection(nameEditText.getText().length());
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

        // The picker and the index lookups in showAreaPicker share this one list, so the picker's
        // indices map directly into it.
        areas = AreaCache.getInstance().getAreas();
        areaPicker = new AreaSelectDialog(context, R.style.user_area_pick_Dialog, areas);
        areaPicker.setOnAreaSelectListener(new AreaSelectDialog.AreaSelectListener() {
            @Override
            public void onAreaSelected(int... ints) {
                selectedIndexes = ints;
                if (ints.length == 3) {
                    areaText = areas.get(ints[0]).getValue() + "/" +
                            areas.get(ints[0]).getChildren().get(ints[1]).getValue() + "/" +
                            areas.get(ints[0]).getChildren().get(ints[1]).getChildren().get(ints[2]).getValue();
                    areaTextView.setText(areaText);
                    districtId = areas.get(ints[0]).getChildren().get(ints[1]).getChildren().get(ints[2]).getId();
                } else {
                    areaText = areas.get(ints[0]).getValue() + "/" +
                            areas.get(ints[0]).getChildren().get(ints[1]).getValue();
                    areaTextView.setText(areaText);
                    districtId = "";
                }
                provinceId = areas.get(ints[0]).getId();
                cityId = areas.get(ints[0]).getChildren().get(ints[1]).getId();
                hasArea = true;
                // hasArea was just set to true, so the save button follows allFieldsFilled alone.
                if (hasArea && allFieldsFilled) {
                    saveTextView.setSelected(true);
                } else {
                    saveTextView.setSelected(false);
                }
            }
        });

    }

    /**
     * Checks the input in order and stops at the first failure with a toast: empty name, name
     * longer than 8 characters, mobile rejected by StringUtils.isPhoneNumber, then address length.
     * A rejected mobile number is also turned red until the field is clicked or edited.
     */
    private void submit() {
        KeyboardUtils.hideKeyboard(getActivity());

        //获取输入数据
        String name = nameEditText.getText().toString().trim();
        String mobile = mobileEditText.getText().toString().trim();
        String addressStr = addressEditText.getText().toString().trim();
        String isDefault = String.valueOf(defaultAddr);
        //校验输入数据

        if (TextUtils.isEmpty(name)) {
            ToastHelper.show(context, "姓名不能为空");
        } else if (name.length() > 8) {
            ToastHelper.show(context, "姓名不能超过8个字");
        } else if (!StringUtils.isPhoneNumber(mobile)) {
            mobileEditText.setTextColor(context.getResources().getColor(R.color.color_red_highlight));
            ToastHelper.show(context, "请输入正确手机号");
        } else if (TextUtils.isEmpty(addressStr)) {
            ToastHelper.show(context, "");
        } else if (addressStr.length() > 150) {
            ToastHelper.show(context, "地址填写过长");
        } else {
            AddAddressRequest addressRequest = new AddAddressRequest();
            addressRequest.accessToken = AccountManager.instance.getAccessToken();
            addressRequest.def_addr = isDefault;
            addressRequest.mobile = mobile;
            // If the picker produced no province or city id, edit mode sends the address's stored
            // region_id string. For a new address the picker opens instead, and nothing is sent.
            if (TextUtils.isEmpty(cityId) || TextUtils.isEmpty(provinceId)) {
                if (isAddressUpdate) {
                    addressRequest.area = address.getRegion_id();
                } else if (TextUtils.isEmpty(cityId) || TextUtils.isEmpty(provinceId)) {
                    showAreaPicker();
                    return;
                }
            } else {
                // Ids are joined with commas. For example, province "11", city "1101" and district
                // "110105" give "11,1101,110105"; with no district the result is "11,1101".
                if (!TextUtils.isEmpty(districtId)) {
                    addressRequest.area = provinceId + "," + cityId + "," + districtId;
                } else {
                    addressRequest.area = provinceId + "," + cityId;
                }
            }
            addressRequest.name = name;

            addressRequest.addr = addressStr;
            addressRequest.type = type;
            // Editing sends addr_id to updateAddress. Each call runs on the io scheduler and is
            // observed on the main thread, so the toasts and view changes in these observers run
            // on the UI thread.
            if (isAddressUpdate) {
                addressRequest.addr_id = String.valueOf(address.getAddr_id());
                UserApi.getBaseUrl().updateAddress(addressRequest).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver() {
                            public void handleResult(BooleanResponse booleanResponse) {
                                if (booleanResponse.isSuccess()) {
                                    ToastHelper.show(context, "地址更新成功");
                                    if (callback != null)
                                        callback.onResult(null);
                                } else {
                                    ToastHelper.show(context, "地址更新失败");
                                }
                                // In the update flow the dialog closes after both a success and a
                                // false response. In the two add flows it closes only on success.
                                dismiss();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                ToastHelper.show(context, "地址更新失败");
                                // On a request error the dialog stays open with save still
                                // selected, so the user can send again.
                                saveTextView.setSelected(true);
                            }

                            @Override
                            public void onNext(Object o) {
                                handleResult((BooleanResponse) o);
                            }
                        });

            } else {
                if (!TextUtils.isEmpty(type) && type.equals("fast")) {
                    UserApi.getBaseUrl().createAddress(addressRequest).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseObserver() {
                                // createAddress returns the stored Address, and that object is
                                // passed to the callback; the other two endpoints pass null.
                                public void handleResult(Address address) {
                                    if (address != null) {
                                        ToastHelper.show(context, "地址保存成功");
                                        if (callback != null)
                                            callback.onResult(address);
                                        dismiss();
                                    } else {
                                        ToastHelper.show(context, "地址保存失败");
                                    }

                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    ToastHelper.show(context, "地址保存失败");
                                    saveTextView.setSelected(true);
                                }

                                @Override
                                public void onNext(Object o) {
                                    handleResult((Address) o);
                                }
                            });
                } else {
                    UserApi.getBaseUrl().addAddress(addressRequest).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseObserver() {
                                public void handleResult(BooleanResponse booleanResponse) {
                                    if (booleanResponse.isSuccess()) {
                                        ToastHelper.show(context, "地址保存成功");
                                        if (callback != null)
                                            callback.onResult(null);
                                        dismiss();
                                    } else {
                                        ToastHelper.show(context, "地址保存失败");
                                    }

                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    ToastHelper.show(context, "地址保存失败");
                                    saveTextView.setSelected(true);
                                }

                                @Override
                                public void onNext(Object o) {
                                    handleResult((BooleanResponse) o);
                                }
                            });
                }
            }

        }
    }

    /**
     * In edit mode the stored region_id "p,c" or "p,c,d" is split, and the tree is searched one
     * level at a time for matching ids so the picker opens preselected. An id that is not found
     * leaves its index at -1. The array has three entries only when a district index was found.
     * This is recomputed from region_id each time, so a newer pick made in this dialog is not used
     * here. A new address reuses the last picked indices, which are null before any pick.
     */
    private void showAreaPicker() {
        if (isAddressUpdate) {
            //将地址信息拆成三级地址id
            String[] idArray = address.getRegion_id().split(",");
            int options1 = -1, options2 = -1, options3 = -1;
            for (int i = 0; i < areas.size(); i++) {
                if (idArray[0].equals(areas.get(i).getId())) {
                    options1 = i;
                    List<Area> lst = areas.get(i).getChildren();
                    for (int j = 0; j < lst.size(); j++) {
                        if (idArray[1].equals(lst.get(j).getId())) {
                            options2 = j;
                            List<Area> cityLst = lst.get(j).getChildren();
                            // The district level is searched only when region_id has a third part
                            // and the matched city has children.
                            if (idArray.length > 2 && cityLst != null && cityLst.size() > 0) {
                                for (int k = 0; k < cityLst.size(); k++) {
                                    if (idArray[2].equals(cityLst.get(k).getId())) {
                                        options3 = k;
                                        break;
                                    }
                                }
                            }
                            // Each level stops at its first matching id, so later matches are
                            // never considered.
                            break;
                        }
                    }
                    break;
                }
            }
            if (options3 == -1) {
                selectedIndexes = new int[]{options1, options2};
            } else {
                selectedIndexes = new int[]{options1, options2, options3};
            }
            areaPicker.setSelectedAreas(selectedIndexes);
        } else {
            areaPicker.setSelectedAreas(selectedIndexes);
        }
        areaPicker.show();
    }

    /**
     * One instance serves all three edit texts. Each change rechecks all three fields, not just
     * the one that changed.
     */
    private class AddressTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            boolean name = nameEditText.getText().length() > 0;
            boolean mobile = mobileEditText.getText().length() > 0;
            boolean address = addressEditText.getText().length() > 0;
            // Any text in the mobile field restores the normal color, undoing the red set by a
            // failed check in submit.
            if (mobile) {
                mobileEditText.setTextColor(context.getResources().getColor(R.color.color_top_level_tilte));
            }

            // The clear icon shows only while the address field has text.
            if (address) {
                ivClear.setVisibility(View.VISIBLE);
            } else {
                ivClear.setVisibility(View.GONE);
            }


            if (name && mobile && address) {
                allFieldsFilled = true;
                if (hasArea) {
                    saveTextView.setSelected(true);

                } else {
                    saveTextView.setSelected(false);
                }
            } else {
                allFieldsFilled = false;
                saveTextView.setSelected(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    public void setCallback(AddressCallback callback) {
        this.callback = callback;
    }

    /**
     * Clears the picked region, the flags and the area list, so a later showing of this instance
     * does not reuse the old selection. initViews reloads areas from the cache when the view is
     * created again.
     */
    @Override
    public void dismiss() {
        cityId = "";
        districtId = "";
        provinceId = "";
        areaText = "";
        allFieldsFilled = false;
        hasArea = false;
        isAddressUpdate = false;
        areas = null;
        selectedIndexes = null;
        super.dismiss();
    }

    /**
     * The layout is inflated and bound with ButterKnife here rather than in onCreateView, which
     * returns the superclass result. The window sits at the top of the screen, 60dp down.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.user_dialog_address_add, null);
        unbinder = ButterKnife.bind(this, view);
        dialog = builder.setView(view).create();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.gravity = Gravity.TOP;
        p.y = DensityUtils.dpToPx(60.0F);
        dialog.getWindow().setAttributes(p);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs here because the views are already bound and getDialog() already exists by this
        // point. initViews needs both for window setup and listeners.
        initViews();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Releases the ButterKnife view bindings made in onCreateDialog.
        unbinder.unbind();
        super.onDestroyView();
    }

    @OnClick({2131492920, 2131492919, 2131493433, 2131493121, 2131493111, 2131492907, 2131493055, 2131493056})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.areaTextView || id == R.id.areaEditTextLayout) {
            showAreaPicker();
            UserTracker.logReceiverCityClick();
        } else if (id == R.id.saveTextView) {
            submit();
            UserTracker.logSaveAddressClick(
                    nameEditText.getText().toString(),
                    mobileEditText.getText().toString(),
                    addressEditText.getText().toString(),
                    areaText,
                    "",
                    "");
        } else if (id == R.id.nameEditText) {
            UserTracker.logReceiverNameClick();
        } else if (id == R.id.mobileEditText) {
            mobileEditText.setTextColor(context.getResources().getColor(R.color.color_top_level_tilte));
            UserTracker.logReceiverCellClick();
        } else if (id == R.id.addressEditText) {
            UserTracker.logReceiverAddressClick();
        } else if (id == R.id.ivClear) {
            addressEditText.setText("");
        } else if (id == R.id.ivClose) {
            dismiss();
        }
    }
}
