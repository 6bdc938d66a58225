/*
 * An activity that ARouter can open by the path /user/coupon_list; it only sets its page name from
 * the class name.
 */
package com.jaltabex.user.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jaltabex.framework.basic.BasicActivity;

@Route(path = "/user/coupon_list")
public class CouponListActivity extends BasicActivity {
    @Override
    public void setPageName() {
        pageName = CouponListActivity.class.getSimpleName();
    }
}
