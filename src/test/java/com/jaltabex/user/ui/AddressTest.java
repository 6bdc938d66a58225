/*
 * Drives the delivery-address screens against the store server that `StoreUser` starts and signs a
 * new account into. Covered are the list with its `addressAdd` dialog form and dialog area picker,
 * the full-page add form with its `AreaActivity`, the checkout entry through `UserModuleFacade`,
 * and direct calls to the address API. Results are checked through `UserApi`'s address list or
 * through `MemberService`'s stored records. `pick` and `choose` lay views out at a fixed size
 * before searching rows by their text, because unlaid RecyclerViews have no children.
 */
package com.jaltabex.user.ui;

import static com.jaltabex.user.StoreUser.answer;
import static com.jaltabex.user.StoreUser.await;
import static com.jaltabex.user.StoreUser.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.DialogFragment;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltabex.framework.callback.AddressCallback;
import com.jaltabex.framework.object.Address;
import com.jaltabex.server.MemberService;
import com.jaltabex.store_base.provider.UserModuleFacade;
import com.jaltabex.user.R;
import com.jaltabex.user.StoreUser;
import com.jaltabex.user.http.UserApi;
import com.jaltabex.user.http.model.request.AddAddressRequest;
import com.jaltabex.user.ui.activity.AddressActivity;
import com.jaltabex.user.ui.activity.AddressAddActivity;
import com.jaltabex.user.ui.activity.AreaActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/** Delivery addresses: the list the Mine tab and checkout open, and its add form. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    private StoreUser user;

    @Before
    public void signIn() throws Exception {
        // A new `StoreUser` starts a server and signs up the given account on it, so each test
        // begins with an empty address book.
        user = new StoreUser("00000000000000b1");
    }

    @After
    public void stop() {
        // Settles calls still in flight, stops the server and resets ARouter before the next test.
        user.stop();
    }

    /** Taps the region of that name on the area picker's pages. */
    private static void pick(Dialog picker, String name) throws InterruptedException {
        View decor = picker.getWindow().getDecorView();
        // Measures and lays out the picker's decor at exactly 480×2000. Without this, the pager
        // pages and their lists report no children.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 2000);
        ViewGroup pager = picker.findViewById(R.id.area_view_pager);
        // Searches every page the pager holds, not only the visible one. The first row whose text
        // equals `name` is tapped. Similar names such as 北京 and 北京市 differ as strings, so they
        // never clash.
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView list = pager.getChildAt(i).findViewById(R.id.recyclerView);
            for (int j = 0; j < list.getChildCount(); j++) {
                TextView row = list.getChildAt(j).findViewById(R.id.tvName);
                if (name.equals(row.getText().toString())) {
                    tap(list.getChildAt(j));
                    return;
                }
            }
        }
        // Fails the test when no row on any page has that name.
        throw new AssertionError("no region " + name);
    }

    /** Fills the open address form (tag "addressAdd") and saves it. */
    private static Dialog fillAndSave(FragmentActivity screen, String... regions) throws InterruptedException {
        // The form must already be shown. Otherwise the lookup returns null and `getDialog`
        // throws.
        DialogFragment form = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("addressAdd");
        Dialog dialog = form.getDialog();
        ((TextView) dialog.findViewById(R.id.nameEditText)).setText("张三");
        ((TextView) dialog.findViewById(R.id.mobileEditText)).setText("13800000000");
        ((TextView) dialog.findViewById(R.id.addressEditText)).setText("建国路1号");
        tap(dialog.findViewById(R.id.areaTextView));
        // Tapping the area field opened the picker, so it is the latest dialog.
        Dialog picker = ShadowDialog.getLatestDialog();
        // Regions go in order: province, city, then district if any. `pick` lays out again for
        // each one, since every tap changes the pages.
        for (String region : regions) {
            pick(picker, region);
        }
        tap(dialog.findViewById(R.id.saveTextView));
        return dialog;
    }

    @Test
    public void addsAnAddressWithTheFormAndTheAreaPicker() throws Exception {
        final AddressActivity list = StoreUser.open("/user/address", AddressActivity.class);
        tap(list.findViewById(R.id.addAddressTextView));
        Dialog dialog = fillAndSave(list, "北京", "北京市", "朝阳区");
        // The form shows the chosen areas joined by "/".
        assertEquals("北京/北京市/朝阳区", ((TextView) dialog.findViewById(R.id.areaTextView)).getText().toString());

        // Despite its id, this view is the address list's RecyclerView.
        final RecyclerView rows = list.findViewById(R.id.addressListViewPager);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.getAdapter().getItemCount() == 1;
            }
        });
        Address saved = answer(UserApi.getBaseUrl().getAddressList(user.token)).getList().get(0);
        // The stored region id is the three picked codes joined by commas. The detail joins the
        // area names with no separator, followed by the street. As the only address, it is stored
        // as the default (1).
        assertEquals("110000,110100,110105", saved.getRegion_id());
        assertEquals("北京北京市朝阳区建国路1号", saved.getAddrdetail());
        assertEquals(1, saved.getDef_addr());
    }

    @Test
    public void theAreaPickerTakesACityWithoutDistrictsAfterAFullPath() throws Exception {
        AddressActivity list = StoreUser.open("/user/address", AddressActivity.class);
        tap(list.findViewById(R.id.addAddressTextView));
        // The form is opened but left unfilled, because this test only drives the picker.
        Dialog dialog = ((DialogFragment) list.getSupportFragmentManager().findFragmentByTag("addressAdd")).getDialog();
        tap(dialog.findViewById(R.id.areaTextView));
        Dialog picker = ShadowDialog.getLatestDialog();
        pick(picker, "北京");
        pick(picker, "北京市");
        pick(picker, "朝阳区");
        // Reopened on that path, then another province and its city that has no districts.
        tap(dialog.findViewById(R.id.areaTextView));
        // `picker` is the dialog found on the first opening, so this test needs the same picker
        // dialog to come back when the field is tapped again.
        pick(picker, "广东省");
        pick(picker, "东莞市");
        assertEquals("广东省/东莞市", ((TextView) dialog.findViewById(R.id.areaTextView)).getText().toString());
    }

    @Test
    public void checkoutAddsAnAddressAndIsHandedIt() throws Exception {
        // A bare `FragmentActivity` plays checkout. `uploadFile` must put the `addressAdd` form on
        // it, because `fillAndSave` looks the form up there.
        FragmentActivity checkout = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final List<Address> handed = new ArrayList<>();
        UserModuleFacade.getInstance().uploadFile(checkout, "fast", new AddressCallback() {
            @Override
            public void onResult(Address address) {
                handed.add(address);
            }
        });
        // Runs the main looper so the form's fragment transaction is done before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        // 东莞市 has no districts: the city ends the choice.
        fillAndSave(checkout, "广东省", "东莞市");
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !handed.isEmpty();
            }
        });
        assertEquals("广东省/东莞市", handed.get(0).getArea());
        // The address handed to the callback carries the same `addr` the server stored under its
        // `addr_id`.
        assertEquals(MemberService.of(user.server).address(user.id, handed.get(0).getAddr_id()).addr, handed.get(0).getAddr());
    }

    /** Taps the area of that name in one of the area page's lists. */
    private static void choose(AreaActivity areas, int listId, String name) throws InterruptedException {
        RecyclerView list = areas.findViewById(listId);
        // Lays the list out 160 wide and 2000 tall so its rows exist. The name view itself is
        // tapped, not the whole row.
        list.measure(0, 0);
        list.layout(0, 0, 160, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.area_item_name)).getText().toString())) {
                tap(list.getChildAt(i).findViewById(R.id.area_item_name));
                return;
            }
        }
        throw new AssertionError("no area " + name);
    }

    @Test
    public void theFullPageFormPicksTheAreaOnItsOwnPage() throws Exception {
        final AddressAddActivity form = StoreUser.open("/user/address_add", AddressAddActivity.class);
        // The area page hands back names joined by spaces, not by "/".
        assertEquals("上海 上海市 徐汇区", pickXuhui(form).getStringExtra("area_info"));

        ((TextView) form.findViewById(R.id.nameEditText)).setText("李四");
        ((TextView) form.findViewById(R.id.mobileEditText)).setText("13900000000");
        ((TextView) form.findViewById(R.id.addressEditText)).setText("漕溪北路2号");
        // A successful save closes the form, so the wait ends once it is finishing.
        tap(form.findViewById(R.id.saveTextView));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return form.isFinishing();
            }
        });
        // The region id stored is the Shanghai/Xuhui path picked on the area page.
        assertEquals("310000,310100,310104", answer(UserApi.getBaseUrl().getAddressList(user.token)).getList().get(0).getRegion_id());
    }

    /** Picks Shanghai's Xuhui district on the form's own area page; returns what the page hands back. */
    private static Intent pickXuhui(AddressAddActivity form) throws InterruptedException {
        tap(form.findViewById(R.id.areaTextView));
        // Peeks, so the request stays queued. `AreaActivity` is built from that same intent, and
        // `receiveResult` needs the same intent to match the request.
        Intent pick = shadowOf(form).peekNextStartedActivityForResult().intent;
        AreaActivity areas = Robolectric.buildActivity(AreaActivity.class, pick).setup().get();
        choose(areas, R.id.provinceRecyclerView, "上海");
        choose(areas, R.id.cityRecyclerView, "上海市");
        choose(areas, R.id.areaRecyclerView, "徐汇区");
        // Delivers the area page's result to the form with `RESULT_OK`, as the framework would.
        // Without this call the form would never see the chosen area.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, shadowOf(areas).getResultIntent());
        return shadowOf(areas).getResultIntent();
    }

    @Test
    public void aRefusedSaveCanBeTriedAgain() throws Exception {
        // Fills the book to `MAX_ADDRESSES` non-default addresses, so the server refuses the
        // form's save.
        for (int i = 0; i < MemberService.MAX_ADDRESSES; i++) {
            create("王五" + i, "0");
        }
        final AddressAddActivity form = StoreUser.open("/user/address_add", AddressAddActivity.class);
        pickXuhui(form);
        ((TextView) form.findViewById(R.id.nameEditText)).setText("李四");
        ((TextView) form.findViewById(R.id.mobileEditText)).setText("13900000000");
        ((TextView) form.findViewById(R.id.addressEditText)).setText("漕溪北路2号");
        final View save = form.findViewById(R.id.saveTextView);
        tap(save);
        // The book is full, so the server refuses this one: the form stays and its button works again.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The form turns its save button back on when the save is refused, so a second try
                // is possible.
                return save.isEnabled();
            }
        });
        assertFalse(form.isFinishing());
    }

    /** Creates an address through the app's call, in Beijing's Dongcheng district. */
    private void create(String name, String defaultAddress) throws Exception {
        AddAddressRequest request = new AddAddressRequest();
        request.accessToken = user.token;
        request.name = name;
        request.mobile = "13800000000";
        request.addr = "东长安街1号";
        // Region codes are comma-joined, province first. `def_addr` is "1" for the default and "0"
        // otherwise. The call must succeed, or the test stops here.
        request.area = "110000,110100,110101";
        request.def_addr = defaultAddress;
        assertTrue(answer(UserApi.getBaseUrl().addAddress(request)).isSuccess());
    }

    private List<String> namesDefaultFirst() throws Exception {
        List<String> names = new ArrayList<>();
        for (Address address : answer(UserApi.getBaseUrl().getAddressList(user.token)).getList()) {
            // Appends the default flag to the name, giving e.g. "丙1", in the order the server
            // lists them.
            names.add(address.getName() + address.getDef_addr());
        }
        return names;
    }

    @Test
    public void oneAddressIsTheDefaultAndItComesFirst() throws Exception {
        create("甲", "0");
        create("乙", "0");
        create("丙", "1");
        // 丙 was created last but comes first as the default. The others follow in creation order.
        assertEquals(Arrays.asList("丙1", "甲0", "乙0"), namesDefaultFirst());

        // Index 1 is 甲, the oldest address, listed right after the default.
        int first = answer(UserApi.getBaseUrl().getAddressList(user.token)).getList().get(1).getAddr_id();
        assertTrue(answer(UserApi.getBaseUrl().setDefaultAddress(user.token, String.valueOf(first))).isSuccess());
        // Making 甲 the default clears 丙's flag. 甲 then leads, and the rest keep creation order.
        assertEquals(Arrays.asList("甲1", "乙0", "丙0"), namesDefaultFirst());

        // Deleting the default makes the oldest address left the default.
        assertTrue(answer(UserApi.getBaseUrl().deleteAddress(user.token, String.valueOf(first))).isSuccess());
        // After 甲 is deleted, 乙, now the oldest left, becomes the default ahead of 丙.
        assertEquals(Arrays.asList("乙1", "丙0"), namesDefaultFirst());
    }

    /** Editing an address stored with a province and a city that has districts opens the area picker at that city. */
    @Test
    public void editingAnAddressStoredWithAProvinceAndACityOpensTheAreaPicker() throws Exception {
        create("张三", "1");
        int id = answer(UserApi.getBaseUrl().getAddressList(user.token)).getList().get(0).getAddr_id();
        // The stand-in server takes only full paths, so the stored copy is given a province and a
        // city afterwards.
        MemberService.Address stored = MemberService.of(user.server).address(user.id, id);
        // Changing this record alters what the list later returns only if `address` gives the
        // server's own object, and the test relies on that.
        stored.region_id = "440000,440300";
        stored.area = "广东省/深圳市";

        AddressActivity list = StoreUser.open("/user/address", AddressActivity.class);
        final RecyclerView rows = list.findViewById(R.id.addressListViewPager);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.getAdapter().getItemCount() == 1;
            }
        });
        // Lays the rows out so the first row exists. Its edit button opens the same `addressAdd`
        // form in edit mode.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 2000);
        tap(rows.getChildAt(0).findViewById(R.id.editTextView));
        Dialog form = ((DialogFragment) list.getSupportFragmentManager().findFragmentByTag("addressAdd")).getDialog();
        assertEquals("广东省/深圳市", ((TextView) form.findViewById(R.id.areaTextView)).getText().toString());

        tap(form.findViewById(R.id.areaTextView));
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        TabLayout tabs = picker.findViewById(R.id.tablayout);
        // One tab for the province and one for the city. The city tab, at index 1, shows 深圳市, the
        // stored city.
        assertEquals(2, tabs.getTabCount());
        assertEquals("深圳市", String.valueOf(tabs.getTabAt(1).getText()));
    }
}
