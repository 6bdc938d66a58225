/*
 * Hosts a GoodsSearchResultsFragment that lists one shop's goods. start packs the shop id,
 * category id and category name into the Intent, and onCreate reads them back, scopes the fragment
 * to them and runs its search with the name.
 */
package com.jaltabex.goods.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jaltabex.framework.basic.BasicActivity;
import com.jaltabex.goods.R;
import com.jaltabex.goods.ui.fragment.GoodsSearchResultsFragment;

public class GoodsShopCategoryActivity extends BasicActivity implements GoodsSearchResultsFragment.OnFragmentInteractionListener {
    GoodsSearchResultsFragment searchFragment;

    /**
     * The extra keys must match those read in onCreate; the shop page passes category -1 with an
     * empty name for the whole shop.
     */
    public static void start(Context context, int shopId, int categoryId, String categoryName) {
        Intent intent = new Intent(context, GoodsShopCategoryActivity.class);
        intent.putExtra("shop_id", shopId);
        intent.putExtra("cate_id", categoryId);
        intent.putExtra("cate_name", categoryName);
        context.startActivity(intent);
    }

    @Override
    public void initPageName() {
        pageName = "GoodsShopCategoryActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_activity_goods_shop_category);

        // Missing int extras fall back to -1, and a missing name comes back as null.
        int shopId = getIntent().getIntExtra("shop_id", -1);
        int categoryId = getIntent().getIntExtra("cate_id", -1);
        String categoryName = getIntent().getStringExtra("cate_name");

        // The fragment is looked up in the layout set just above; setEntrance is called before
        // search so the query uses this shop and category.
        searchFragment = (GoodsSearchResultsFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);

        searchFragment.setEntrance(shopId, categoryId);
        searchFragment.search(categoryName);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onFragmentInteraction() {

    }

}
