/*
 * Tests the user's own review list by seeding reviews straight into GoodsService and
 * MemberRateService. The list is then opened through the router. Checks cover newest-first order,
 * the good and bad labels, one thumbnail per picture, and that tapping a thumbnail opens
 * PhotoViewActivity on that picture's URL.
 */
package com.jaltabex.user.ui;

import static com.jaltabex.user.StoreUser.await;
import static com.jaltabex.user.StoreUser.tap;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltabex.framework.taichi.DaguanConfig;
import com.jaltabex.framework.widget.CustomSmartRefreshLayout;
import com.jaltabex.server.GoodsService;
import com.jaltabex.server.MemberRateService;
import com.jaltabex.user.R;
import com.jaltabex.user.StoreUser;
import com.jaltabex.user.ui.activity.MyCommentActivity;
import com.jaltabex.user.ui.activity.PhotoViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.concurrent.Callable;

/** The user's own reviews, as the store keeps them once a finished trade is rated. */
@RunWith(RobolectricTestRunner.class)
public class MyCommentTest {

    private StoreUser user;

    @Before
    public void signIn() throws Exception {
        user = new StoreUser("0000000000000a11");
        DaguanConfig.create(null);
    }

    @After
    public void stop() {
        user.stop();
    }

    /** A review of one order line, kept the way the trade part keeps member.rate.add's. */
    private void rate(int itemId, String result, String content, String... pics) throws Exception {
        // addRate returns the new rate id, which links the member record added next. The spec, the
        // price and the two numeric strings are the same for every review.
        int rateId = GoodsService.of(user.server).addRate(itemId, "用户" + user.id, result, content, Arrays.asList(pics));
        MemberRateService.of(user.server).add(user.id, rateId, "1548400000001", "15484000000011", itemId, "颜色：白", "79.00", false);
    }

    @Test
    public void listsTheReviewsNewestFirstAndOpensAPhoto() throws Exception {
        // Goods 1002 gets a bad review with one picture, then 2001 a good one with two. Newest
        // first puts the 2001 review in row 0.
        rate(1002, "bad", "碎了", "https://img.example/a_m.jpg");
        rate(2001, "good", "很合身", "https://img.example/b.jpg", "https://img.example/c.jpg");

        MyCommentActivity comments = StoreUser.open("/user/my_comment", MyCommentActivity.class);
        final RecyclerView list = ((CustomSmartRefreshLayout) comments.findViewById(R.id.my_comment_pull_refresh_layout)).getRecyclerView();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == 2;
            }
        });
        list.measure(0, 0);
        // The 3000 px height leaves room for both rows, pictures included, to be laid out.
        list.layout(0, 0, 480, 3000);
        View newest = list.getChildAt(0);
        assertEquals("纯棉圆领T恤", ((TextView) newest.findViewById(R.id.rateGoodsTitle)).getText().toString());
        // A good result is shown as 好评 and a bad one as 差评.
        assertEquals("好评", ((TextView) newest.findViewById(R.id.resultTextView)).getText().toString());
        assertEquals("差评", ((TextView) list.getChildAt(1).findViewById(R.id.resultTextView)).getText().toString());
        ViewGroup photos = newest.findViewById(R.id.rateAddPic);
        assertEquals(2, photos.getChildCount());

        // Child 1 is the second picture of the newest review, so the photo screen must hold c.jpg.
        tap(photos.getChildAt(1));
        PhotoViewActivity photo = StoreUser.started(RuntimeEnvironment.getApplication(), PhotoViewActivity.class);
        assertEquals("https://img.example/c.jpg", photo.imgUrl);
    }
}
