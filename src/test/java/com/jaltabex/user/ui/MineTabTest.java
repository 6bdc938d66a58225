/*
 * Hosts UserMineFragment in a bare FragmentActivity for a Buyer who has one order. The remote
 * config and the im_switch preference are set before the fragment is added. The first test waits
 * for the wait-payment badge, then checks the nickname, both badges and the address entry. The
 * second taps customer service and checks the chat intent's extras against the account the server
 * records in the user's IM history.
 */
package com.jaltabex.user.ui;

import static com.jaltabex.user.StoreUser.answer;
import static com.jaltabex.user.StoreUser.await;
import static com.jaltabex.user.StoreUser.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.jaltabex.common.prefs.PreferenceStore;
import com.jaltabex.framework.taichi.DaguanConfig;
import com.jaltabex.store_chart.Buyer;
import com.jaltabex.user.R;
import com.jaltabex.user.http.UserApi;
import com.jaltabex.user.ui.activity.AddressActivity;
import com.jaltabex.user.ui.activity.ConversationActivity;
import com.jaltabex.user.ui.fragment.UserMineFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** The Mine tab, as the launcher shows it. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    private Buyer buyer;
    private FragmentActivity home;
    private UserMineFragment mine;

    @Before
    public void showTab() throws Exception {
        buyer = new Buyer("0000000000000c11");
        // Seeds the one order that the wait-payment badge later counts as 1.
        buyer.order(200101, 1);
        DaguanConfig.create(null);
        // Stored before the fragment is added, so the setting is in place when the tab starts.
        new PreferenceStore(RuntimeEnvironment.getApplication()).put("im_switch", true);
        home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        mine = new UserMineFragment();
        // commitNow adds the fragment synchronously, so mine.getView() is available as soon as
        // setup returns.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
    }

    @After
    public void stop() {
        buyer.stop();
    }

    private String text(int id) {
        return ((TextView) mine.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheAccountAndTheTradesWaitingAndOpensTheEntries() throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The badge turning visible marks the moment the trade counts have loaded.
                return mine.getView().findViewById(R.id.waitPaymentDotTextView).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("u" + buyer.id, text(R.id.nicknameTextView));
        assertEquals("1", text(R.id.waitPaymentDotTextView));
        // No order is waiting for receipt, so that badge stays hidden.
        assertEquals(View.GONE, mine.getView().findViewById(R.id.waitReceiptDotTextView).getVisibility());

        tap(mine.getView().findViewById(R.id.addrTextView));
        Intent addresses = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AddressActivity.class.getName(), addresses.getComponent().getClassName());
    }

    @Test
    public void customerServiceOpensTheOfficialChatWithAServiceAccount() throws Exception {
        tap(mine.getView().findViewById(R.id.serviceTextView));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polls until a start is queued, then takes it with getNextStartedActivity.
                return shadowOf(home).peekNextStartedActivity() != null;
            }
        });
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(chat, 0).activityInfo.name);
        // shop_id holds the service account; the chat's targetId must be "P" followed by that
        // account.
        int account = chat.getIntExtra("shop_id", 0);
        assertTrue(chat.getBooleanExtra("type", false));
        assertEquals("P" + account, chat.getData().getQueryParameter("targetId"));
        // The account the user was given is the one the next visit goes back to.
        assertEquals(account, (int) answer(UserApi.getBaseUrl().getImHistory(buyer.token, "v3")).getData().get(0));
    }
}
