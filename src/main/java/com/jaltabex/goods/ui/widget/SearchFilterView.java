/*
 * A goods filter panel that inflates its layout into itself, binds the child views and routes
 * their clicks to a GoodsFilterCallback. Category tags come from a request made each time setKey
 * receives a non-empty key. The response fills both the cats list and the tag layout's adapter,
 * and the selection listener later reads cats by index. The confirm button turns the two price
 * fields into an ordered integer range, the grey background asks the callback to clear, and the
 * outer layout hides the panel. The callback must be registered before the user taps, because
 * every listener calls it without a null check.
 */
package com.jaltabex.goods.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennora.mall.R;
import com.jaltabex.common.util.ClickUtils;
import com.jaltabex.common.util.StringUtils;
import com.jaltabex.framework.analytics.TraceUtil;
import com.jaltabex.framework.http.BaseObserver;
import com.jaltabex.goods.http.ActiveHttpService;
import com.jaltabex.goods.http.model.FilterItems.Cat;
import com.jaltabex.goods.http.model.FilterItems.FilterItems;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Set;

/**
 * 商品筛选
 */
public class SearchFilterView extends RelativeLayout {

    @BindView(R.id.moneyTextView)
    AppCompatTextView moneyTextView;
    @BindView(R.id.priceFromEditText)
    AppCompatEditText priceFromEditText;
    @BindView(R.id.lineTextView)
    AppCompatTextView lineTextView;
    @BindView(R.id.priceToEditText)
    AppCompatEditText priceToEditText;
    @BindView(R.id.confirmTextView)
    AppCompatTextView confirmTextView;
    @BindView(R.id.line_divider)
    View lineDivider;
    @BindView(R.id.typeTextView)
    AppCompatTextView typeTextView;
    @BindView(R.id.typeRecykeview)
    TagFlowLayout typeRecykeview;
    @BindView(R.id.screenRelativeLayout)
    RelativeLayout screenRelativeLayout;
    @BindView(R.id.goodsFilterBkGrey)
    View goodsFilterBkGrey;
    @BindView(R.id.filterRelativeLayout)
    RelativeLayout filterRelativeLayout;

    /**
     * Receiver of every filter event; it is set through setOnGoodsFilterCallback.
     */
    private GoodsFilterCallback callback;

    /**
     * Search key sent with the category request; the empty default means no request is made until
     * setKey supplies text.
     */
    private String key = "";

    /**
     * Categories from the last response; tag positions reported by the selection listener are
     * indexes into this list.
     */
    private List<Cat> cats;

    public SearchFilterView(Context context) {
        super(context);
        init();
    }

    public SearchFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor ends here, so the layout is inflated and the fields are bound before any
     * listener is attached; the listeners are set on the bound fields, so binding must come first.
     */
    private void init() {
        View view = inflate(getContext(), R.layout.goods_include_goods_filter, this);

        ButterKnife.bind(this, view);

        typeRecykeview.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Only the first position the set's iterator yields is used; an empty set, as
                // after deselecting a tag, reports category 0.
                if (selectPosSet.size() > 0) {
                    callback.onCategorySelected(cats.get(selectPosSet.iterator().next()).getCat_id());
                } else {
                    callback.onCategorySelected(0);
                }
            }
        });

        typeRecykeview.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return false;
            }
        });

        confirmTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped, so one confirm produces a single callback.
                if (!ClickUtils.isRepeatedClick()) {
                    int from;
                    int to;

                    // A blank lower bound means no minimum (0) and a blank upper bound means no
                    // maximum (Integer.MAX_VALUE); text that is not a decimal int makes
                    // Integer.valueOf throw NumberFormatException.
                    if (StringUtils.isEmpty(priceFromEditText.getText().toString())) {
                        from = 0;
                    } else {
                        from = Integer.valueOf(priceFromEditText.getText().toString());
                    }

                    if (StringUtils.isEmpty(priceToEditText.getText().toString())) {
                        to = Integer.MAX_VALUE;
                    } else {
                        to = Integer.valueOf(priceToEditText.getText().toString());
                    }

                    // Reversed bounds are swapped so the callback always gets from <= to: entering
                    // 500 and 100 reports (100, 500).
                    if (from > to) {
                        int temp = to;
                        to = from;
                        from = temp;
                    }

                    callback.onPriceChanged(from, to);
                    TraceUtil.trackView(v);
                }
            }
        });

        goodsFilterBkGrey.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isRepeatedClick()) {
                    callback.onClear();
                    TraceUtil.trackView(v);
                }
            }
        });

        filterRelativeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isRepeatedClick()) {
                    // Hides the panel itself without notifying the callback.
                    SearchFilterView.this.setVisibility(GONE);
                    TraceUtil.trackView(v);
                }
            }
        });
    }

    private void loadFilterItems() {
        // A null or empty key skips the request, leaving any earlier tags in place.
        if (!TextUtils.isEmpty(key)) {
            ActiveHttpService.getInstance()
                    .getFilterItems(key)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver() {
                        public void handleItems(FilterItems filterItems) {
                            if (filterItems != null && filterItems.getCat() != null) {
                                // cats is replaced before the adapter is built from it, so
                                // selection indexes match the tags on screen.
                                cats = filterItems.getCat();

                                typeRecykeview.setAdapter(new TagAdapter<Cat>(cats) {

                                    @Override
                                    public View getView(FlowLayout parent, int position, Cat cat) {
                                        // Each tag is its own inflated text view; attachToRoot is
                                        // false because the flow layout adds the view itself.
                                        AppCompatTextView textView = (AppCompatTextView) LayoutInflater.from(SearchFilterView.this.getContext())
                                                .inflate(R.layout.goods_item_filter_cat,
                                                        typeRecykeview, false);
                                        textView.setText(cat.getCat_name());
                                        return textView;
                                    }
                                });
                            } else {
                                // Without category data, the section heading and the tag area are
                                // hidden.
                                typeTextView.setVisibility(View.GONE);
                                typeRecykeview.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onNext(Object o) {
                            // The observer receives untyped values, so each one is cast to
                            // FilterItems here.
                            handleItems((FilterItems) o);
                        }
                    });
        }
    }

    /**
     * Each call stores the key and starts a new category request.
     */
    public void setKey(String key) {
        this.key = key;
        loadFilterItems();
    }

    public void setOnGoodsFilterCallback(GoodsFilterCallback callback) {
        this.callback = callback;
    }

    /**
     * Events raised by the panel; onCategorySelected gets 0 when no tag is selected, and
     * onPriceChanged gets bounds that are already ordered.
     */
    public interface GoodsFilterCallback {
        void onClear();

        void onCategorySelected(int categoryId);

        void onPriceChanged(int from, int to);
    }
}
