package com.jaltabex.store_chart;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.jaltabex.goods.http.ActiveHttpService;
import com.jaltabex.goods.http.model.RateList.Rate;
import com.jaltabex.goods.http.params.RateListParams;
import com.jaltabex.server.TradeService;
import com.jaltabex.store_base.routedic.ChartRouteUtils;
import com.jaltabex.store_chart.ui.activity.AddCommentActivity;
import com.jaltabex.store_chart.ui.widget.TradeCommentItemView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.concurrent.Callable;

/** Reviewing a finished trade (/chart/add_comment), a picture uploaded with it. */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {

    private Buyer buyer;

    @Before
    public void start() throws Exception {
        buyer = new Buyer("00000000000000c7");
    }

    @After
    public void stop() {
        buyer.stop();
    }

    @Test
    public void reviewWithAPictureGoesToTheItemsReviews() throws Exception {
        String tid = buyer.finishedOrder(100101, 1);
        ChartRouteUtils.openAddComment(tid);
        final AddCommentActivity review = Buyer.started(RuntimeEnvironment.getApplication(), AddCommentActivity.class);
        final LinearLayout items = review.findViewById(R.id.addCommentContainer);
        Buyer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return items.getChildCount() == 1;
            }
        });
        TradeCommentItemView item = (TradeCommentItemView) items.getChildAt(0);
        RadioGroup rating = item.findViewById(R.id.item_regularevaluation_evaluatinview);
        rating.check(rating.getChildAt(2).getId());
        ((EditText) item.findViewById(R.id.addCommentEditText)).setText("有点潮");
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // What the picture picker answers with (onActivityResult hands it to the line's view).
        LinkedHashMap<String, Integer> picked = new LinkedHashMap<>();
        picked.put("file://" + picture.getAbsolutePath(), 0);
        item.addPictures(picked);

        Buyer.tap(review.findViewById(R.id.submitTextView));
        Buyer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return review.isFinishing();
            }
        });
        assertEquals(1, TradeService.of(buyer.server).trades(buyer.id).get(0).buyer_rate);
        // The item's bad reviews, as the goods detail reads them.
        RateListParams query = new RateListParams();
        query.itemId = 1001;
        query.rateType = 3;
        Rate rate = Buyer.answer(ActiveHttpService.getInstance().getRateList(query)).getList().get(0);
        assertEquals("有点潮", rate.getContent());
        // The uploaded picture is served back as it was sent.
        String url = rate.getRate_pic().get(0);
        try (InputStream in = new URL(url).openStream()) {
            byte[] served = new byte[(int) picture.length() + 1];
            int read = 0;
            for (int n; (n = in.read(served, read, served.length - read)) > 0; ) {
                read += n;
            }
            assertEquals(picture.length(), read);
        }
    }
}
