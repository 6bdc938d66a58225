/*
 * Shows search suggestions as text rows with the typed keyword part greyed out, using a single
 * registered delegate for the row layout.
 */
package com.jaltabex.goods.ui.adapter;

import android.text.Html;
import android.widget.TextView;

import com.jaltabex.framework.basic.adapter.ItemAdapter;
import com.jaltabex.framework.basic.adapter.ItemDelegate;
import com.jaltabex.framework.basic.adapter.ItemViewHolder;
import com.jaltabex.goods.R;

public class SuggestAdapter extends ItemAdapter<String> {

    private String keyword;

    public SuggestAdapter() {
        registerDelegate(new SuggestItem());
    }

    /**
     * Only stores the prefix; rows use it the next time they are bound.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    class SuggestItem extends ItemDelegate<String> {

        @Override
        public int getLayoutId() {
            return R.layout.goods_search_suggest_word_item;
        }

        @Override
        public void onBind(String s, ItemViewHolder holder, int position) {
            super.onBind(s, holder, position);
            setText(R.id.tv_keyword, s);
            // The typed keyword is shown grey, the rest of the suggestion in the normal color
            TextView textView = (TextView) findViewById(R.id.tv_keyword);
            // Assumes each suggestion starts with the keyword: with keyword "ph" and suggestion
            // "phone", the row shows a grey "ph" followed by "one". keyword must be set before
            // binding and be no longer than s, or substring throws.
            textView.setText(Html.fromHtml("<font color='#999999'>" + keyword + "</font>" + s.substring(keyword.length(), s.length())));
        }
    }
}
