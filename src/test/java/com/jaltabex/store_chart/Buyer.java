package com.jaltabex.store_chart;

import com.jaltabex.server.PayNotice;
import com.jaltabex.server.TradeService;
import com.jaltabex.store_base.inter.ValueCallback;
import com.jaltabex.store_base.provider.ChartModuleFacade;
import com.jaltabex.store_chart.http.CartApiClient;
import com.jaltabex.store_chart.http.model.trade.CheckoutOrderData;
import com.jaltabex.store_chart.http.requestmodel.BaseRequest;
import com.jaltabex.store_chart.http.requestmodel.CreateTradeRequest;
import com.jaltabex.user.StoreUser;
import com.jaltabex.user.http.UserApi;
import com.jaltabex.user.http.model.request.AddAddressRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;

/** A signed-in buyer of the stand-in store, with one address (the default) in the address book. */
public class Buyer extends StoreUser {

    public Buyer(String account) throws Exception {
        super(account);
        AddAddressRequest address = new AddAddressRequest();
        address.accessToken = token;
        address.name = "张三";
        address.mobile = "13800000000";
        address.area = "440000,440300,440305";
        address.addr = "科技园1号";
        address.def_addr = "1";
        answer(UserApi.getBaseUrl().createAddress(address));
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
        return order(skuId, quantity, null);
    }

    /** Buys a SKU now as order does, with one of the buyer's coupon codes chosen for its shop (null: none). */
    public String order(int skuId, int quantity, String couponCode) throws Exception {
        add(skuId, quantity, true);
        if (couponCode != null) {
            answer(CartApiClient.getBaseUrl().useCoupon(token, couponCode, "fastbuy", "app"));
        }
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
        for (TradeService.Trade trade : TradeService.of(server).trades(id)) {
            if (trade.tid.equals(tid)) {
                PayNotice.paid(server, trade.payment_ids.get(0));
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
}
