/*
 * Exercises the review screen for a finished trade, from rating and text through picking two
 * pictures to submit, and then reads the review back the way the goods detail does. The picture
 * selector is driven by hand: the review screen's request for a result is fed into a built
 * PictureSelectorActivity, the system picker's answer is faked with two PNG files, and the
 * selector's result is passed back to the review screen. After the submit it checks the trade's
 * buyer_rate, the stored review's text and picture count, and that the first picture downloads
 * with the file's length.
 */
package com.jaltabex.store_chart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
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
import com.jaltabex.user.ui.activity.PictureSelectorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Callable;

/** Reviewing a finished trade (/chart/add_comment), pictures picked and uploaded with it. */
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
        // finishedOrder yields a trade that can be reviewed; one goods gives one review item.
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
        // Checks the rating group's third button by its id, with the same effect on the group as a
        // tap.
        rating.check(rating.getChildAt(2).getId());
        ((EditText) item.findViewById(R.id.addCommentEditText)).setText("有点潮");
        // The add button opens the picture selector, which asks the system's picker; it answers with two files.
        Buyer.tap(item.findViewById(R.id.addCommentButton));
        // The review screen started the selector for a result; this intent is reused both to build
        // the selector and to match the result handed back.
        ShadowActivity.IntentForResult selecting = shadowOf(review).getNextStartedActivityForResult();
        PictureSelectorActivity selector = Robolectric.buildActivity(PictureSelectorActivity.class, selecting.intent).setup().get();
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        // Two 8 by 8 PNGs are written to the app's cache directory, so the picker can answer with
        // file Uris.
        File[] pictures = {new File(cache, "picked0.png"), new File(cache, "picked1.png")};
        for (File picture : pictures) {
            try (FileOutputStream out = new FileOutputStream(picture)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        Intent picked = new Intent();
        // A multi-select answer comes as ClipData: the first Uri makes the clip and the second is
        // added as an item.
        picked.setClipData(ClipData.newRawUri("", Uri.fromFile(pictures[0])));
        picked.getClipData().addItem(new ClipData.Item(Uri.fromFile(pictures[1])));
        // The selector receives the picker's result for the activity it started; then its own
        // result code and intent are forwarded to the review screen, as the framework does on
        // return.
        shadowOf(selector).receiveResult(shadowOf(selector).getNextStartedActivity(), Activity.RESULT_OK, picked);
        shadowOf(review).receiveResult(selecting.intent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());

        Buyer.tap(review.findViewById(R.id.submitTextView));
        Buyer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return review.isFinishing();
            }
        });
        // Once the review is saved, the trade's buyer_rate is 1.
        assertEquals(1, TradeService.of(buyer.server).trades(buyer.id).get(0).buyer_rate);
        // The item's bad reviews, as the goods detail reads them.
        RateListParams query = new RateListParams();
        query.itemId = 1001;
        query.rateType = 3;
        Rate rate = Buyer.answer(ActiveHttpService.getInstance().getRateList(query)).getList().get(0);
        assertEquals("有点潮", rate.getContent());
        // Both picked pictures were uploaded with the review.
        assertEquals(2, rate.getRate_pic().size());
        // The uploaded picture is served back as it was sent.
        String url = rate.getRate_pic().get(0);
        try (InputStream in = new URL(url).openStream()) {
            // The buffer is one byte longer than the file, so a response longer than the file
            // would read past that length and fail the check below.
            byte[] served = new byte[(int) pictures[0].length() + 1];
            int read = 0;
            // read returns -1 at the end of the stream and 0 only when the buffer is full, so the
            // loop stops in either case.
            for (int n; (n = in.read(served, read, served.length - read)) > 0; ) {
                read += n;
            }
            assertEquals(pictures[0].length(), read);
        }
    }
}
