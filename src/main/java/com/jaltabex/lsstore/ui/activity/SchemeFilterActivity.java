/*
 * Receives a link Intent and opens the main screen in a new task. Once that screen is reached it
 * routes on to the page the link's URI points at, then closes itself.
 */
package com.jaltabex.lsstore.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;

public class SchemeFilterActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // May be null if the launching Intent carries no data.
        Uri uri = getIntent().getData();
        // 先打开主页，再跳转到链接指向的页面，到达后关闭自身
        ARouter.getInstance().build("/app/activity_main").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation(this, new FinishCallback() {
            // Overrides only arrival, so this screen stays open until the second navigation ends;
            // if the main screen is lost or interrupted, the inherited callbacks finish it at
            // once.
            @Override
            public void onArrival(Postcard postcard) {
                ARouter.getInstance().build(uri).navigation(SchemeFilterActivity.this, new FinishCallback());
            }
        });
    }

    /** Closes this screen whatever the navigation's outcome. */
    private class FinishCallback extends NavCallback {
        @Override
        public void onArrival(Postcard postcard) {
            finish();
        }

        @Override
        public void onLost(Postcard postcard) {
            finish();
        }

        @Override
        public void onInterrupt(Postcard postcard) {
            finish();
        }
    }
}
