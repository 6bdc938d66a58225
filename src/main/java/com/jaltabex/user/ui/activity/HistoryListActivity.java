/*
 * Registers the /user/goods_history route and sets only its analytics page id, adding no views or
 * loading of its own.
 */
package com.jaltabex.user.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jaltabex.framework.basic.BasicActivity;

@Route(path = "/user/goods_history")
public class HistoryListActivity extends BasicActivity  {


    @Override
    public void setPageName() {
        BI_PAGE_ID = "HistoryListActivity";
    }
}
