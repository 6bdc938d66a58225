/*
 * Shows the conversation list layout and closes itself when the back image is tapped. ButterKnife
 * binds that click in onCreate, and the saved Unbinder releases it in onDestroy.
 */
package com.jaltabex.user.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jaltabex.framework.basic.BasicActivity;
import com.jaltabex.user.R;

public class ConversationListActivity extends BasicActivity {
    /**
     * Set in onCreate so that onDestroy can release the click binding; it is null until onCreate
     * runs.
     */
    private Unbinder unbinder;

    @Override
    public void setPageName() {
        pageName = "imlist";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_conversation_list);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @OnClick(R.id.backImageView)
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.backImageView) {
            finish();
        }
    }
}
