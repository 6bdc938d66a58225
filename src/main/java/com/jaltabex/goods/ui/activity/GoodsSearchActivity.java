/*
 * Runs a goods search screen with a text field that shows live suggestions, a shortcut panel of
 * saved history and server hot words, and a results fragment that replaces the panel once a search
 * runs. onCreate wires the views and creates the fragment in setupViews, then loads history from
 * preferences and requests hot words; the first hot word becomes the field's hint. Each search
 * path (IME action, search button, history, hot word or suggestion tap) ends in performSearch,
 * which records and saves the keyword, passes it to the fragment and shows the results. Going back
 * from the results restores the panel and resets the fragment's filters.
 */
package com.jaltabex.goods.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.JsonSyntaxException;
import com.zennora.mall.R;
import com.jaltabex.common.prefs.PreferenceStore;
import com.jaltabex.common.util.ClickUtils;
import com.jaltabex.common.util.DensityUtils;
import com.jaltabex.common.util.AppInfo;
import com.jaltabex.common.util.KeyboardUtils;
import com.jaltabex.common.util.StringUtils;
import com.jaltabex.framework.account.AccountManager;
import com.jaltabex.framework.analytics.TraceUtil;
import com.jaltabex.framework.basic.BasicActivity;
import com.jaltabex.framework.basic.adapter.ItemAdapter;
import com.jaltabex.framework.basic.adapter.ItemViewHolder;
import com.jaltabex.framework.http.BaseObserver;
import com.jaltabex.framework.widget.DrawableTextView;
import com.jaltabex.framework.widget.lsui.LSUIAdapter;
import com.jaltabex.framework.widget.lsui.LSUIFlexLayout;
import com.jaltabex.goods.bi.GoodsBiTracker;
import com.jaltabex.goods.http.ActiveHttpService;
import com.jaltabex.goods.http.model.HotWords;
import com.jaltabex.goods.http.model.SearchSuggestWords;
import com.jaltabex.goods.http.request.HotWordsRequest;
import com.jaltabex.goods.http.request.SearchSuggestRequest;
import com.jaltabex.goods.ui.adapter.HotWordAdapter;
import com.jaltabex.goods.ui.adapter.KeywordAdapter;
import com.jaltabex.goods.ui.adapter.SuggestAdapter;
import com.jaltabex.goods.ui.fragment.GoodsSearchResultsFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/goods/goods_search")
public class GoodsSearchActivity extends BasicActivity implements GoodsSearchResultsFragment.OnFragmentInteractionListener {
    @BindView(R.id.searchEditText)
    AppCompatEditText searchEditText;
    @BindView(R.id.tv_search)
    AppCompatTextView tvSearch;
    @BindView(R.id.backImageView)
    AppCompatImageView backImageView;
    @BindView(R.id.deleteImageView)
    AppCompatImageView deleteImageView;

    @BindView(R.id.goods_search_short_cut)
    RelativeLayout mSearchShortCutLayout;
    @BindView(R.id.goods_search_suggest_list)
    RecyclerView mGoodsSearhSuggestList;
    @BindView(R.id.goods_search_result_content_layout)
    FrameLayout mSearchResultLayout;
    @BindView(R.id.historyRecyclerView)
    LSUIFlexLayout historyRecyclerView;

    @BindView(R.id.iv_clear)
    ImageView ivClear;

    @BindView(R.id.goodHotKeywordTitle)
    DrawableTextView goodHotKeywordTitle;
    @BindView(R.id.hotKeywordRecyclerView)
    LSUIFlexLayout hotKeywordRecyclerView;
    @BindView(R.id.goods_search_hot_keyword)
    RelativeLayout goodsSearchHotKeyword;
    /**
     * Saved keywords, newest first; built in loadSearchHistory and written back by
     * saveSearchHistory as one comma-joined string.
     */
    List<String> historyWords;

    private KeywordAdapter historyAdapter; //搜索历史
    private HotWordAdapter hotKeywordAdapter; //热词
    private SuggestAdapter suggestAdapter; //联想
    private GoodsSearchResultsFragment searchResultsFragment;
    /**
     * Request id from the last non-empty hot word response, sent with hot word click tracking.
     */
    private String hotRequestId;
    /**
     * Request id from the last non-empty suggestion response, sent with suggestion click tracking.
     */
    private String suggestRequestId;

    /**
     * Called on each text change with a non-blank field, so one request is made per edit; the
     * keyword is kept so the adapter can show it alongside the results.
     */
    private void loadSuggestions(final String keyword) {
        SearchSuggestRequest suggestRequest = new SearchSuggestRequest();
        String cidInfo = AppInfo.getDeviceId(this);
        // Drops the first five characters of the device id; an id shorter than five characters
        // throws StringIndexOutOfBoundsException here.
        suggestRequest.cid = cidInfo.substring(5, cidInfo.length());

        final TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // The IMEI is only filled in when READ_PHONE_STATE is granted; otherwise the request is
        // sent without it.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            suggestRequest.imei = tm.getDeviceId();
        }
        suggestRequest.cnt = 20;
        suggestRequest.sceneType = "android";
        suggestRequest.userId = AccountManager.instance.getUserId();
        suggestRequest.keyword = keyword;

        ActiveHttpService.getInstance()
                .getSearchSuggest(suggestRequest)
                .subscribeOn(Schedulers.io())
                .take(400L, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SearchSuggestWords>() {

                    @Override
                    public void onNext(SearchSuggestWords words) {
                        // The response can arrive after the screen starts closing, so views are
                        // not touched then.
                        if (isFinishing()) {
                            return;
                        }
                        // A null, missing or empty word list hides the suggestion list instead of
                        // showing an empty one.
                        if (words == null
                                || words.getWordList() == null
                                || words.getWordList().isEmpty()) {
                            mGoodsSearhSuggestList.setVisibility(View.GONE);
                        } else {
                            mGoodsSearhSuggestList.setVisibility(View.VISIBLE);
                            suggestAdapter.setItems(words.getWordList());
                            suggestAdapter.setKeyword(keyword);
                            suggestRequestId = words.getRequestId();
                        }
                    }
                });
    }

    /**
     * A blank or whitespace-only keyword is still passed to the fragment but is not stored in
     * history.
     */
    private void performSearch(String keyword) {
        if (!TextUtils.isEmpty(keyword.trim())) {
            // Moves a repeated keyword to the front instead of duplicating it, e.g. history [a, b,
            // c] and a search for "b" gives [b, a, c]. The match is exact, so "b " and "b" are
            // kept as separate entries.
            if (historyWords.contains(keyword)) {
                historyWords.remove(keyword);
            }
            historyWords.add(0, keyword);
            saveSearchHistory();
        }
        KeyboardUtils.hideKeyboard(this);
        // searchResultsFragment is created in setupViews, so this must not run before setupViews.
        searchResultsFragment.search(keyword);
        searchResultsFragment.resetTabs();
        mSearchResultLayout.setVisibility(View.VISIBLE);
        mSearchShortCutLayout.setVisibility(View.GONE);
    }

    private void setupViews() {
        // The adapter is created and assigned inline because loadSearchHistory, run later in
        // onCreate, fills it.
        historyRecyclerView.setAdapter(historyAdapter = new KeywordAdapter());
        historyAdapter.setItemClickListener(new LSUIAdapter.ItemClickListener<String, View>() {
            @Override
            public void onItemClick(String item, View view, int position) {
                performSearch(item);
                GoodsBiTracker.trackKeywordHistoryClick(item);
            }
        });

        hotKeywordRecyclerView.setAdapter(hotKeywordAdapter = new HotWordAdapter());
        hotKeywordAdapter.setItemClickListener(new LSUIAdapter.ItemClickListener<HotWords.Word, View>() {
            @Override
            public void onItemClick(HotWords.Word item, View view, int position) {
                performSearch(item.getQuery_text());
                // Hot word clicks are tracked with the request id of the response that supplied
                // the words.
                GoodsBiTracker.trackRecKeywordClick(item.getQuery_text(),hotRequestId);
            }
        });

        mGoodsSearhSuggestList.setLayoutManager(new LinearLayoutManager(this));
        mGoodsSearhSuggestList.setAdapter(suggestAdapter = new SuggestAdapter());
        suggestAdapter.setItemClickListener(new ItemAdapter.ItemClickListener<String>() {
            @Override
            public void onItemClick(String item, ItemViewHolder holder, int position) {
                // Searching before setText keeps the chosen item as the query; setText then fires
                // afterTextChanged, which requests suggestions for the item again.
                performSearch(item);
                searchEditText.setText(item);
                GoodsBiTracker.trackGuessKeywordClick(item, suggestRequestId);
            }
        });
        mGoodsSearhSuggestList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Gives each suggestion row a 0.5 dp top offset, leaving a thin gap between rows.
                outRect.top = DensityUtils.dpToPx(0.5f);
            }
        });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The IME path searches the untrimmed field text, while the search button trims
                // it.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String words = "";
                    //若输入框不为空，就搜索输入框的关键词
                    if (!TextUtils.isEmpty(searchEditText.getText().toString().trim())) {
                        words = searchEditText.getText().toString();
                    } else {
                        //如果输入框为空，就搜索提示的关键词
                        if (searchEditText.getText().toString().length() > 0) {
                            words = "";
                        } else {
                            // The hint is used as the keyword unless it equals the fixed text
                            // checked here, which means no hot word replaced it.
                            if (!searchEditText.getHint().toString().trim().equals("点击进行搜索")) {
                                words = searchEditText.getHint().toString();
                            } else {
                                words = "";
                            }
                        }
                        // Only a search that came from the hint is tracked as a hot word click.
                        if(!TextUtils.isEmpty(words)) {
                            GoodsBiTracker.trackHotKeywordClick(words,hotRequestId);
                        }
                    }

                    performSearch(words);
                    GoodsBiTracker.trackKeywordInput(words, "");
                }
                // Returning false lets the editor's default handling of the action still run.
                return false;
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty: the clear button and suggestion list are
                // hidden and no request is made.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    ivClear.setVisibility(View.GONE);
                    mGoodsSearhSuggestList.setVisibility(View.GONE);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                    loadSuggestions(s.toString());
                }
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated-click detection keeps one tap from starting several searches.
                if (!ClickUtils.isRepeatedClick()) {
                    KeyboardUtils.hideKeyboard(GoodsSearchActivity.this);
                    String words = "";
                    //若输入框不为空，就搜索输入框的关键词
                    if (!TextUtils.isEmpty(searchEditText.getText().toString().trim())) {
                        words = searchEditText.getText().toString().trim();
                    } else {
                        //如果输入框为空，就搜索提示的关键词
                        if (searchEditText.getText().toString().length() > 0) {
                            words = "";
                        } else {
                            if (!searchEditText.getHint().toString().trim().equals("点击进行搜索")) {
                                words = searchEditText.getHint().toString();
                            } else {
                                words = "";
                            }
                        }
                        if(!TextUtils.isEmpty(words)) {
                            GoodsBiTracker.trackHotKeywordClick(words,hotRequestId);
                        }
                    }

                    performSearch(words);
                    // The input tracked here is the trimmed field text, so a search that used the
                    // hint is tracked as empty input.
                    GoodsBiTracker.trackKeywordInput(searchEditText.getText().toString().trim(), "");
                    TraceUtil.trackView(v);
                }
            }
        });
        deleteImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isRepeatedClick()) {
                    // Clears the list and saves the empty string, so the next loadSearchHistory
                    // finds no entries.
                    historyWords.clear();
                    saveSearchHistory();
                    TraceUtil.trackView(v);
                }
            }
        });
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isRepeatedClick()) {
                    // Setting empty text fires afterTextChanged, which hides this button and the
                    // suggestion list.
                    searchEditText.setText("");
                    TraceUtil.trackView(v);
                }
            }
        });
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isRepeatedClick()) {
                    KeyboardUtils.hideKeyboard(GoodsSearchActivity.this);
                    GoodsBiTracker.trackKeywordInput(searchEditText.getText().toString().trim(), "");
                    finish();

                    TraceUtil.trackView(v);
                }
            }
        });

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        searchResultsFragment = new GoodsSearchResultsFragment();
        transaction.replace(R.id.goods_search_result_content_layout, searchResultsFragment, "tag_search");
        // commitAllowingStateLoss does not throw if the activity state has already been saved.
        transaction.commitAllowingStateLoss();
    }


    /*
   * 搜索热点词
   * */
    private void loadHotKeywords() {

        HotWordsRequest hotWordsRequest = new HotWordsRequest();
        String cidInfo = AppInfo.getDeviceId(this);
        // Builds the request the same way as loadSuggestions, with the same five-character device
        // id prefix rule and the permission-dependent IMEI.
        hotWordsRequest.cid = cidInfo.substring(5, cidInfo.length());
        final TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            hotWordsRequest.imei = tm.getDeviceId();
        }
        hotWordsRequest.cnt = 20;
        hotWordsRequest.sceneType =  "android";
        hotWordsRequest.userId = AccountManager.instance.getUserId();

        ActiveHttpService.getInstance()
                .getHotWords(hotWordsRequest)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<HotWords>() {
                    @Override
                    public void onNext(HotWords words) {
                        if (words == null
                                || words.getWordList() == null
                                || words.getWordList().isEmpty()) {
                            goodsSearchHotKeyword.setVisibility(View.GONE);
                        } else {
                            goodsSearchHotKeyword.setVisibility(View.VISIBLE);
                            hotKeywordAdapter.setItems(words.getWordList());
                            // The first hot word becomes the field's hint, which the IME and
                            // search button search when the field is empty.
                            searchEditText.setHint(words.getWordList().get(0).getQuery_text());
                            hotRequestId = words.getRequestId();
                        }
                    }
                });
    }

    /*
   * 加载搜索历史
   * */
    private void loadSearchHistory() {
        try {
            // Entries are read from one comma-separated string, so a keyword that contains a comma
            // comes back as separate entries.
            String historyWordJsonStr = new PreferenceStore(this).getString("", "");
            String[] historyWordsStr = historyWordJsonStr.split(",");
            historyWords = new ArrayList<String>();
            for (String s : historyWordsStr) {
                // Empty pieces from splitting, such as the single "" from an empty stored string,
                // are skipped.
                if (!TextUtils.isEmpty(s)) {
                    historyWords.add(s);
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        historyAdapter.setItems(historyWords);
        // An empty history hides the history layout; nothing here shows it again.
        if (historyAdapter.getItems() == null || historyAdapter.getItems().isEmpty()) {
            historyRecyclerView.setVisibility(View.GONE);
        }
    }

    /*
   * 保存搜索历史
   * */
    private void saveSearchHistory() {
        // Each search adds at most one entry, so removing index 20 keeps at most 20. For example,
        // a 21st entry drops the oldest, which is last in the list.
        if (historyWords.size() > 20) {
            historyWords.remove(20);
        }
        PreferenceStore prefs = new PreferenceStore(this);
        // Saves the list as one comma-joined string and refreshes the adapter so the panel shows
        // the same order.
        prefs.putString("", StringUtils.join(",", historyWords));
        historyAdapter.setItems(historyWords);
    }

    private void showSearchShortCut() {
        mSearchShortCutLayout.setVisibility(View.VISIBLE);
        mSearchResultLayout.setVisibility(View.GONE);
    }

    @Override
    public void onSearchInput() {
        // Called by the results fragment; pageSource is an inherited field.
        this.pageSource = "searchinput";
    }

    public void focusSearchInput() {
        searchEditText.setFocusable(true);
        searchEditText.setFocusableInTouchMode(true);
        searchEditText.requestFocus();
        // Asks for the soft keyboard to stay visible while the field has focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void onFragmentInteraction() {
        showSearchShortCut();
        searchResultsFragment.resetFilters();
    }

    @Override
    public void finish() {
        super.finish();
        // The keyboard is hidden after super.finish(), so every path that closes the screen
        // dismisses it.
        KeyboardUtils.hideKeyboard(this);
    }

    @Override
    public void onBackPressed() {
        // While results are visible, back returns to the shortcut panel instead of closing the
        // activity.
        if (mSearchResultLayout.getVisibility() == View.VISIBLE) {
            onFragmentInteraction();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_activity_search);
        ButterKnife.bind(this);
        setupViews();
        // Order matters: setupViews creates the adapters and fragment that loadSearchHistory and
        // the hot word response use.
        loadSearchHistory();
        loadHotKeywords();
        // Posting to the decor view delays focusing until the window has been laid out.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                focusSearchInput();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
