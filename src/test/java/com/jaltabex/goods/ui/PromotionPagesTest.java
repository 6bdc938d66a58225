/*
 * Opens the pages that template links lead to and checks what they render once the server has
 * answered: a promotion page's template, an activity's goods with their prices, and the routing of
 * a link with a blank type. One test gives the promotion page a template with two icon rows
 * separated by pictures. It then scrolls until the second row shows, so that a recycled row view
 * has to display the icons of the module now bound to it. A new Shopper serves each test and is
 * stopped after it.
 */
package com.jaltabex.goods.ui;

import static com.jaltabex.goods.Shopper.texts;
import static com.jaltabex.user.StoreUser.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jaltabex.goods.R;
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

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

    /** An icon row whose view was recycled from another icon row shows its own icons. */
    @Test
    public void aShortcutRowReusedForAnotherModuleShowsItsOwnIcons() throws Exception {
        // Two icon rows far apart: scrolled down, the first row's view, recycled, shows the second.
        String row = "{'widget':'icons_nav','params':{'pic':[{'imagesrc':'','tag':'%s','webparam':'{}'}]}}";
        // Three picture modules with proportion 0.5 sit between the rows, so the second row starts
        // out of view.
        String pic = "{'widget':'single_pic','params':{'imagesrc':'','proportion':0.5}}";
        // Five modules joined in order (the 推荐 row, three pictures, the 家居 row); single quotes
        // become double quotes to give valid JSON.
        String tmpl = ("{'modules':[" + String.join(",", String.format(row, "推荐"), pic, pic, pic,
                String.format(row, "家居")) + "]}").replace('\'', '"');
        Map<String, Object> info = new HashMap<>();
        info.put("page_name", "两排图标");
        info.put("tmpl", tmpl);
        // Every call of promotion.page.info now answers with an info map holding this page name
        // and template.
        shopper.server.method("promotion.page.info", params -> Collections.singletonMap("info", info));
        GoodsPromotionActivity page = Shopper.open(ARouter.getInstance().build("/goods/goods_promotion")
                .withInt("promotionId", 1), GoodsPromotionActivity.class);
        final RecyclerView list = page.findViewById(R.id.recyclerView);
        await(() -> texts(list).contains("推荐"));
        // Up to 20 scrolls of 300 px each, stopping as soon as the second row's tag is visible.
        for (int i = 0; i < 20 && !texts(list).contains("家居"); i++) {
            list.scrollBy(0, 300);
        }
        // Fails with the visible texts as its message if the row shown there still carries the
        // first row's icon.
        assertTrue(texts(list).toString(), texts(list).contains("家居"));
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
        // Only the name and the three texts after it are searched, so both prices must sit right
        // next to this goods' name.
        assertTrue(shown.toString(), shown.subList(name, name + 4).containsAll(java.util.Arrays.asList("¥ 69", "89")));
    }

    @Test
    public void linkWithoutTypeOpensTheGoodsItsParameterNames() {
        // A blank link type routes by the parameter alone, which need not name a category.
        SchemeHelper.firItemClick(RuntimeEnvironment.getApplication(), "", "", "{\"itemid\":\"1001\"}");
        GoodsDetailActivity detail = Shopper.started(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class);
        // The item_id extra comes from the itemid value in the JSON parameter and is read back as
        // the int 1001.
        assertEquals(1001, detail.getIntent().getIntExtra("item_id", 0));
    }
}
