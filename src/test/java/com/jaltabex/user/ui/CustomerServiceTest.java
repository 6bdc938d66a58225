/*
 * Tests that call UserModuleFacade's customer-service entry points directly, the way other modules
 * do, using a signed-in StoreUser and a bare Activity as the caller. connect runs the facade's
 * chain from token to IM id to current user; each step passes its result through onFailure, not
 * onComplete. openChat asks the facade for a chat with shop S12 and builds the
 * ConversationActivity the intent resolves to. The tests cover a greeting that is sent once across
 * two opens, logout opening the conversation list, and the after-sale sheet dialing a number.
 */
package com.jaltabex.user.ui;

import static com.jaltabex.user.StoreUser.await;
import static com.jaltabex.user.StoreUser.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltabex.common.prefs.PreferenceStore;
import com.jaltabex.server.CustomerServiceIm;
import com.jaltabex.store_base.inter.ResultCallback;
import com.jaltabex.store_base.provider.UserModuleFacade;
import com.jaltabex.user.R;
import com.jaltabex.user.StoreUser;
import com.jaltabex.user.ui.activity.ConversationActivity;
import com.jaltabex.user.ui.activity.ConversationListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Customer service as the goods and order screens reach it through the user module's facade. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {

    private StoreUser user;
    /**
     * Plain Activity that serves as the caller. Every intent the facade starts is read back from
     * its shadow.
     */
    private Activity shop;

    @Before
    public void signIn() throws Exception {
        user = new StoreUser("00000000000000d1");
        shop = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stop() {
        user.stop();
    }

    /** Token, connect, current user: the chain the screens run before a chat. */
    private String connect() throws Exception {
        // Collects the IM id that the last step of the chain delivers.
        final List<String> connected = new ArrayList<>();
        final UserModuleFacade im = UserModuleFacade.getInstance();
        // cancelItem's onFailure receives a token, which is passed to reportItem. That call's
        // onFailure receives the IM id. Both onComplete bodies are empty, so if either step
        // answers through onComplete, connected stays empty and the wait below does not succeed.
        im.cancelItem(user.token, new ResultCallback() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onFailure(String token) {
                im.reportItem(token, new ResultCallback() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onFailure(String imId) {
                        // removeItem runs before the id is recorded, so the current user is
                        // already set by the time the wait returns and isLoggedIn is checked.
                        im.removeItem(imId);
                        connected.add(imId);
                    }
                });
            }
        });
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !connected.isEmpty();
            }
        });
        return connected.get(0);
    }

    private ConversationActivity openChat() {
        // S12 is the chat target whose messages are counted below, and 好店 is the title the chat
        // must show. The number 12 appears again in the preference key s_id12.
        UserModuleFacade.getInstance().startCommand(shop, "S12", "好店", 12);
        Intent chat = shadowOf(shop).getNextStartedActivity();
        // Resolving the intent through the package manager checks which activity it opens, even
        // when the intent names no component.
        assertEquals(ConversationActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(chat, 0).activityInfo.name);
        return Robolectric.buildActivity(ConversationActivity.class, chat).setup().get();
    }

    @Test
    public void connectsAndOpensAShopChatGreetedOnceInSixHours() throws Exception {
        // The IM id is "U" followed by the user id.
        assertEquals("U" + user.id, connect());
        assertTrue(UserModuleFacade.getInstance().isLoggedIn());

        final ConversationActivity chat = openChat();
        assertEquals("好店", ((TextView) chat.findViewById(R.id.title)).getText().toString());
        // The greeting is sent, and its reply has stamped the shop's session on the screen.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for exactly one greeting on the server and for a positive session id
                // stored under s_id12.
                return CustomerServiceIm.of(user.server).messages(user.id, "S12").size() == 1
                        && new PreferenceStore(chat).getLong("s_id12", 0L) > 0;
            }
        });
        // Opens the same chat again straight away; the test expects no second greeting.
        openChat();
        // The real sleep gives any background send time to finish. idle then runs the tasks posted
        // to the main thread before the count is checked again.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, CustomerServiceIm.of(user.server).messages(user.id, "S12").size());
    }

    @Test
    public void myMessagesOpenTheConversationList() {
        // Despite its name, logout here starts ConversationListActivity, which the next lines
        // confirm.
        UserModuleFacade.getInstance().logout(shop);
        Intent list = shadowOf(shop).getNextStartedActivity();
        assertEquals(ConversationListActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(list, 0).activityInfo.name);
        // The list intent carries private=false as a query parameter of its data URI.
        assertEquals("false", list.getData().getQueryParameter("private"));
        assertTrue(Robolectric.buildActivity(ConversationListActivity.class, list).setup().get().findViewById(R.id.backImageView) != null);
    }

    @Test
    public void afterSaleContactsDialThePhoneNumber() throws Exception {
        // openLink with "shop" shows its sheet asynchronously, so the test waits for a dialog that
        // is showing.
        UserModuleFacade.getInstance().openLink(shop, "shop");
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing();
            }
        });
        // The sheet is found as the parent of its cancel button.
        ViewGroup sheet = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).getParent());
        // The title, a row per number, then "cancel".
        assertEquals(4, sheet.getChildCount());
        // Child 1 is the first phone row, the one after the title.
        View phone = sheet.getChildAt(1);
        assertEquals("电话:400-000-0000", ((TextView) phone.findViewById(R.id.tv_info)).getText().toString());
        tap(phone);
        // Tapping the row starts ACTION_DIAL with a tel: URI; it does not place the call.
        Intent dial = shadowOf(shop).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }
}
