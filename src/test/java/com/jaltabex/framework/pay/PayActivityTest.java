/*
 * Opens PayActivity for a payment that Cashier creates on a freshly started store for a newly
 * signed-up user, and walks the cashier screen. It covers the amount and pay-app rows, the default
 * choice, handing off to the wx, aliPay and wallet apps, and the leave confirmation. Setup waits
 * until the amount has arrived. payWith taps a pay-app row and then the pay button, each tap
 * followed by a looper drain and a pause. Most tests then ask the store, via Cashier.status, what
 * state the payment was left in, using that app's own status words.
 */
package com.jaltabex.framework.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jaltabex.framework.R;
import com.jaltabex.common.util.JsonUtils;
import com.jaltabex.framework.account.AIOActivity;
import com.jaltabex.framework.pay.http.response.PayList.PayList;
import com.jaltabex.framework.pay.wx.WxPayHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** The cashier: a trade's payment opened with its payment_id, as the order screens open it. */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    private Cashier cashier;
    private PayActivity pay;

    @Before
    public void openCashier() throws Exception {
        // Cleared before each test, so a change in WxPayHelper.appId is the sign that the wx
        // test's pay info reached the helper.
        WxPayHelper.appId = "";
        // The amount "88.00" is why setup waits for a text ending in "88" and why the first test
        // expects ￥88 with no decimals.
        cashier = new Cashier("00000000000000a1", "88.00");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class);
        intent.putExtra("payment_id", cashier.paymentId);
        pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        Cashier.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The amount appears only after the store answers, so setup waits for it instead
                // of asserting straight away.
                return text(R.id.payTextView).endsWith("88");
            }
        });
    }

    @After
    public void stop() {
        cashier.server.stop();
        // ARouter keeps the Application it started with, and the next test starts another one.
        ARouter.getInstance().destroy();
    }

    private String text(int id) {
        return ((TextView) pay.findViewById(id)).getText().toString();
    }

    /** A tap, then time enough for the screen to take the next one as a new tap (ClickUtils). */
    static void tap(View view) throws InterruptedException {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(250);
    }

    private void payWith(int row) throws InterruptedException {
        tap(pay.findViewById(row));
        // The row picks the pay app, and the pay button then pays with the app picked.
        tap(pay.findViewById(R.id.payTextView));
    }

    @Test
    public void showsThePaymentsAmountAndTheStoresPayApps() {
        assertEquals("订单支付：￥88", text(R.id.payTextView));
        assertEquals("微信支付", text(R.id.wxPayRadioTitle));
        assertEquals("支付宝支付", text(R.id.aliPayRadioTitle));
        assertEquals("钱包支付", text(R.id.lsPayRadioTitle));
        // The wallet's tags, split where the store's list separates them.
        assertEquals(2, ((ViewGroup) pay.findViewById(R.id.lsPayActiveTag)).getChildCount());
    }

    @Test
    public void withoutWeChatOrADefaultTheFirstAppShownIsChosen() {
        // No entry here is the wx app, and every def_payment is "0". So the first entry, the
        // aliPay one, must end up checked.
        PayList list = JsonUtils.fromJson("{\"list\":["
                + "{\"app_id\":\"alipayApp\",\"app_display_name\":\"支付宝支付\",\"def_payment\":\"0\"},"
                + "{\"app_id\":\"wifiApp\",\"app_display_name\":\"钱包支付\",\"def_payment\":\"0\"}]}", PayList.class);
        ((PayView) pay.findViewById(R.id.payView)).bindPayItems(list.getList());
        assertTrue(((CompoundButton) pay.findViewById(R.id.aliPayRadioButton)).isChecked());
        // The wx radio is left unchecked now that its row is not in the bound list.
        assertFalse(((CompoundButton) pay.findViewById(R.id.wxPayRadioButton)).isChecked());
    }

    @Test
    public void weChatIsHandedTheStoresPayInfoAndThePaymentStaysUnpaid() throws Exception {
        payWith(R.id.wxPayRelativeLayout);
        Cashier.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // appId takes the value the store sends with the wx pay info, which shows that the
                // helper was given that info.
                return "stand-in-wechat-app".equals(WxPayHelper.appId);
            }
        });
        // WeChat is not installed here, so no answer comes and the cashier stays open.
        assertFalse(pay.isFinishing());
        // Each app has its own status word; "NOTPAY" is the store's unpaid state when asked as
        // wxpayApp.
        assertEquals("NOTPAY", cashier.status("wxpayApp"));
    }

    @Test
    public void alipayAnswersWithoutItsAppAndTheCashierCloses() throws Exception {
        payWith(R.id.aliPayRelativeLayout);
        Cashier.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pay.isFinishing();
            }
        });
        // The toast uses a custom layout, so its text is read from tv_message inside that view.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_message);
        assertEquals("支付失败", toast.getText().toString());
        // The payment is still unpaid at the store, WAIT_BUYER_PAY in aliPay's terms, even though
        // the cashier has closed.
        assertEquals("WAIT_BUYER_PAY", cashier.status("alipayApp"));
    }

    @Test
    public void walletPayIsCancelledSoTheCashierReopensWithItsCountdown() throws Exception {
        payWith(R.id.lsPayRelativeLayout);
        final ShadowActivity shadow = shadowOf(pay);
        Cashier.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // peek leaves the intent queued, so getNextStartedActivity below still returns it.
                return shadow.peekNextStartedActivity() != null;
            }
        });
        // The pay SDK answers through the activity that handles its answers.
        Intent sdkAnswer = shadow.getNextStartedActivity();
        // Running the SDK's answer through AIOActivity makes the cashier start itself again with
        // the same payment_id, which the next intent shows.
        Robolectric.buildActivity(AIOActivity.class, sdkAnswer).setup();

        Intent reopened = shadow.getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), reopened.getComponent().getClassName());
        assertEquals(cashier.paymentId, reopened.getStringExtra("payment_id"));
        // lay_time is the countdown row; after the cancel it is visible on the still-open cashier.
        assertEquals(View.VISIBLE, pay.findViewById(R.id.lay_time).getVisibility());
        // The wallet payment stays unpaid at the store, PAY_WAIT in wifiApp's terms.
        assertEquals("PAY_WAIT", cashier.status("wifiApp"));
    }

    @Test
    public void leavingAsksFirstAndGivingUpClosesTheCashier() throws InterruptedException {
        // Back does not close the cashier; it brings up the confirmation dialog.
        pay.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定放弃支付吗？", ((TextView) dialog.findViewById(R.id.frameword_dialog_title)).getText().toString());
        // Submit dismisses the dialog and leaves the cashier open.
        tap(dialog.findViewById(R.id.frameword_dialog_submit));
        assertFalse(dialog.isShowing());
        assertFalse(pay.isFinishing());

        // The close icon brings back the same dialog object the back press showed, which is why
        // the earlier reference is checked again.
        tap(pay.findViewById(R.id.pay_cancel_img));
        assertTrue(dialog.isShowing());
        // Cancel here means giving up: the cashier finishes and reports RESULT_CANCELED.
        tap(dialog.findViewById(R.id.frameword_dialog_cancel));
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).getResultCode());
    }
}
