package com.jaltabex.store_chart;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.jaltabex.framework.account.AccountManager;
import com.jaltabex.framework.account.http.AccountClient;
import com.jaltabex.framework.account.http.response.LoginResponse;
import com.jaltabex.server.PaymentService;
import com.jaltabex.server.StoreServer;
import com.jaltabex.server.TradeService;
import com.jaltabex.store_base.inter.ValueCallback;
import com.jaltabex.store_base.provider.ChartModuleFacade;
import com.jaltabex.store_chart.http.CartApiClient;
import com.jaltabex.store_chart.http.model.trade.CheckoutOrderData;
import com.jaltabex.store_chart.http.requestmodel.BaseRequest;
import com.jaltabex.store_chart.http.requestmodel.CreateTradeRequest;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;

/** A signed-in buyer of the stand-in store, with one address (the default) in the address book. */
public class Buyer {

    public final StoreServer server;
    public final String token;
    public final int userId;

    public Buyer(String account) throws Exception {
        server = StoreServer.start();
        LoginResponse session = answer(AccountClient.getInstance().signUp("wklogin." + account, "dhid"));
        token = session.getAccessToken();
        userId = session.getUser_id();
        AccountManager.instance.saveAccessToken(token);
        Map<String, String> address = new HashMap<>();
        address.put("accessToken", token);
        address.put("name", "张三");
        address.put("mobile", "13800000000");
        address.put("area", "440000,440300,440305");
        address.put("addr", "科技园1号");
        server.call("member.address.create", address);
    }

    /** Puts a SKU in the cart (or buys it now) the way the goods screens do. */
    public String add(int skuId, int quantity, boolean now) throws Exception {
        final List<String> results = new ArrayList<>();
        ChartModuleFacade.getInstance().queryOrders(skuId, quantity, now, new ValueCallback() {
            @Override
            public void onIntValue(int number) {
                results.add(String.valueOf(number));
            }

            @Override
            public void onStringValue(String string) {
                results.add("ok");
            }
        });
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !results.isEmpty();
            }
        });
        return results.get(0);
    }

    /** Buys a SKU now through the app's checkout calls; the trade waits for payment. Returns its tid. */
    public String order(int skuId, int quantity) throws Exception {
        add(skuId, quantity, true);
        BaseRequest checkout = new BaseRequest();
        checkout.mode = "fastbuy";
        CheckoutOrderData data = answer(CartApiClient.getBaseUrl().getCheckoutOrder(checkout));
        CreateTradeRequest create = new CreateTradeRequest();
        create.mode = "fastbuy";
        create.md5_cart_info = data.getMd5_cart_info();
        create.addr_id = String.valueOf(data.getDefault_address().getAddr_id());
        create.shipping_type = new JSONArray();
        create.mark = new JSONArray();
        create.invoice_content = new JSONObject();
        return answer(CartApiClient.getBaseUrl().createTrade(create)).getTid();
    }

    /** A trade paid (as the pay channel's notice would tell the store) and shipped by the seller. */
    public String shippedOrder(int skuId, int quantity) throws Exception {
        String tid = order(skuId, quantity);
        for (TradeService.Trade trade : TradeService.of(server).trades(userId)) {
            if (trade.tid.equals(tid)) {
                PaymentService.of(server).markPaid(trade.payment_ids.get(0));
            }
        }
        TradeService.of(server).ship(tid, "SF", "SF100200300");
        return tid;
    }

    /** A shipped trade whose receipt the buyer confirmed (trade.confirm, the app's call for it). */
    public String finishedOrder(int skuId, int quantity) throws Exception {
        String tid = shippedOrder(skuId, quantity);
        answer(CartApiClient.getBaseUrl().cancelTrade(token, tid));
        return tid;
    }

    /** The answer of one of the app's calls, which hand their results to the main thread. */
    public static <T> T answer(Observable<T> call) throws Exception {
        final List<T> answers = new ArrayList<>();
        call.subscribe(new Consumer<T>() {
            @Override
            public void accept(T value) {
                answers.add(value);
            }
        });
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !answers.isEmpty();
            }
        });
        return answers.get(0);
    }

    /** Runs the main thread until the condition holds (5 s at most). */
    public static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    /** A tap, then time enough for the screen to take the next one as a new tap (ClickUtils). */
    public static void tap(View view) throws InterruptedException {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(250);
    }
}
