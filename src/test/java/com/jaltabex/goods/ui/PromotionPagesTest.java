package com.jaltabex.goods.ui;

import static com.jaltabex.goods.Shopper.texts;
import static com.jaltabex.user.StoreUser.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jaltabex.goods.Shopper;
import com.jaltabex.goods.customtemplate.templateview.support.SchemeHelper;
import com.jaltabex.goods.ui.activity.GoodsDetailActivity;
import com.jaltabex.goods.ui.activity.GoodsActiveActivity;
import com.jaltabex.goods.ui.activity.GoodsPromotionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The pages the home template links to: a promotion page and an activity's goods. */
@RunWith(RobolectricTestRunner.class)
public class PromotionPagesTest {

    private Shopper shopper;

    @Before
    public void signIn() throws Exception {
        shopper = new Shopper("00000000000000d6");
    }

    @After
    public void stop() {
        shopper.stop();
    }

    @Test
    public void promotionPageRendersTheTemplateItHolds() throws Exception {
        GoodsPromotionActivity page = Shopper.open(ARouter.getInstance().build("/goods/goods_promotion")
                .withInt("promotionId", 1), GoodsPromotionActivity.class);
        final View content = page.getWindow().getDecorView();
        await(() -> texts(content).contains("碎花连衣裙"));
        assertTrue(texts(content).contains("夏日上新"));
    }

    @Test
    public void activityPageShowsItsGoodsAtActivityPrices() throws Exception {
        GoodsActiveActivity page = Shopper.open(ARouter.getInstance().build("/goods/goods_active")
                .withInt("active_id", 1), GoodsActiveActivity.class);
        final View content = page.getWindow().getDecorView();
        await(() -> texts(content).contains("每日坚果混合装"));
        List<String> shown = texts(content);
        assertTrue(shown.toString(), shown.contains("坚果节"));
        // The activity price, with the goods' own price as the market price beside it.
        int name = shown.indexOf("每日坚果混合装");
        assertTrue(shown.toString(), shown.subList(name, name + 4).containsAll(java.util.Arrays.asList("¥ 69", "89")));
    }

    @Test
    public void linkWithoutTypeOpensTheGoodsItsParameterNames() {
        // A blank link type routes by the parameter alone, which need not name a category.
        SchemeHelper.firItemClick(RuntimeEnvironment.getApplication(), "", "", "{\"itemid\":\"1001\"}");
        GoodsDetailActivity detail = Shopper.started(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class);
        assertEquals(1001, detail.getIntent().getIntExtra("item_id", 0));
    }
}
