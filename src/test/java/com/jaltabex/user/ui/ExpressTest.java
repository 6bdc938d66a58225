/*
 * Tests that open the express screens through ARouter for a signed-in StoreUser and check the
 * results against its LogisticsService. The return test picks a carrier for an after-sale number
 * and fills the add form. It then checks the form's result extras and hands that result back to
 * the carrier list, which must store the mobile on the server's return record. The parcel test
 * seeds a shipment with two steps. It checks that the info screen echoes its extras and that the
 * tracking page shows one step until "all" is tapped.
 */
package com.jaltabex.user.ui;

import static com.jaltabex.user.StoreUser.await;
import static com.jaltabex.user.StoreUser.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jaltabex.server.LogisticsService;
import com.jaltabex.user.R;
import com.jaltabex.user.StoreUser;
import com.jaltabex.user.ui.activity.ExpressAddActivity;
import com.jaltabex.user.ui.activity.ExpressInfoActivity;
import com.jaltabex.user.ui.activity.ExpressListActivity;
import com.jaltabex.user.ui.activity.TrackersDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** Shipments: sending a return back, and the pages the order screens open for a parcel. */
@RunWith(RobolectricTestRunner.class)
public class ExpressTest {

    private StoreUser user;

    @Before
    public void signIn() throws Exception {
        user = new StoreUser("00000000000000e1");
    }

    @After
    public void stop() {
        user.stop();
    }

    /**
     * Reads the text of a view that must be a TextView; any other view type throws
     * ClassCastException.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void sendsAReturnWithTheChosenCarrier() throws Exception {
        // 1901250001 is the after-sale number whose return record is looked up at the end of the
        // test.
        ARouter.getInstance().build("/user/express_list").withString("aftersales_bn", "1901250001").navigation();
        final ExpressListActivity carriers = StoreUser.started(RuntimeEnvironment.getApplication(), ExpressListActivity.class);
        final RecyclerView list = carriers.findViewById(R.id.pull_refresh_list);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Layout runs inside the poll so rows are created as the adapter fills. The wait
                // ends once every carrier in CARRIERS has a row within the 2000 px height.
                list.measure(0, 0);
                list.layout(0, 0, 480, 2000);
                return list.getChildCount() == LogisticsService.CARRIERS.size();
            }
        });
        // Row 1 is the second carrier; its code must come back as ZTO in the form's result.
        tap(list.getChildAt(1));
        // tv_select confirms the choice and starts the add form for a result.
        tap(carriers.findViewById(R.id.tv_select));

        // peek leaves the intent in the queue. Its intent builds the form here and later
        // identifies the request in receiveResult.
        Intent form = shadowOf(carriers).peekNextStartedActivityForResult().intent;
        ExpressAddActivity add = Robolectric.buildActivity(ExpressAddActivity.class, form).setup().get();
        ((TextView) add.findViewById(R.id.edit_logi_no_hint)).setText("ZT123456");
        ((TextView) add.findViewById(R.id.edit_address_hint)).setText("上海市徐汇区1号");
        ((TextView) add.findViewById(R.id.edit_phone_hint)).setText("13800000000");
        tap(add.findViewById(R.id.confirmTextView));
        final Activity sent = add;
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return sent.isFinishing();
            }
        });
        // The form's result carries the carrier code and the tracking number that were entered.
        Intent answer = shadowOf(add).getResultIntent();
        assertEquals("ZTO", answer.getStringExtra("corp_no"));
        assertEquals("ZT123456", answer.getStringExtra("logi_no"));

        // The list hands the form's answer on to the after-sale screen.
        shadowOf(carriers).receiveResult(form, Activity.RESULT_OK, answer);
        // The list sets RESULT_OK on itself after handing the result on.
        assertEquals(Activity.RESULT_OK, shadowOf(carriers).getResultCode());
        // The mobile typed in the form has reached the server's return record under the after-sale
        // number.
        assertEquals("13800000000", LogisticsService.of(user.server).returnOf("1901250001").mobile);
    }

    @Test
    public void showsAParcelsNumberAndItsSteps() throws Exception {
        LogisticsService logistics = LogisticsService.of(user.server);
        // Two steps are seeded; 上海已签收, added last, is the newest.
        logistics.ship("SF", "SF1000", "深圳已揽收");
        logistics.addStep("SF", "SF1000", "上海已签收");

        ARouter.getInstance().build("/user/express_info").withString("logiNo", "SF1000").withString("expressName", "顺丰速运").navigation();
        ExpressInfoActivity info = StoreUser.started(RuntimeEnvironment.getApplication(), ExpressInfoActivity.class);
        assertEquals("SF1000", text(info, R.id.tv_logi_no_hint));
        assertEquals("顺丰速运", text(info, R.id.tv_express_name_hint));

        ARouter.getInstance().build("/user/express_detail").withString("logi_no", "SF1000").withString("corp_code", "SF")
                .withString("corp_name", "顺丰速运").withString("corp_phone", "95338").withString("goods_pic_path", "").navigation();
        final TrackersDetailActivity detail = StoreUser.started(RuntimeEnvironment.getApplication(), TrackersDetailActivity.class);
        final RecyclerView steps = detail.findViewById(R.id.recyclerView);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Before the expand, the adapter holds only one step.
                return steps.getAdapter().getItemCount() == 1;
            }
        });
        // The newest step first; the rest after "all".
        tap(detail.findViewById(R.id.tv_expand));
        // The rows are laid out again after the expand so that both steps exist as child views.
        steps.measure(0, 0);
        steps.layout(0, 0, 480, 2000);
        assertEquals(2, steps.getChildCount());
        assertEquals("上海已签收", ((TextView) steps.getChildAt(0).findViewById(R.id.tv_status_content)).getText().toString());
        // The corp phone shown comes from the corp_phone route extra.
        assertEquals("95338", text(detail, R.id.tv_corp_phone));
    }
}
