/*
 * Shows up to three payment rows, for wxpayApp, alipayApp and wifiApp, as mutually exclusive
 * choices and tracks which one is selected. bindPayItems first hides every row. It then shows and
 * fills the rows whose app id appears in the server list, checks the item marked default or falls
 * back to another, and returns the selected id. The checked-change listeners, not a RadioGroup,
 * keep one choice at a time: checking a button unchecks the other two, stores its id in
 * selectedPayId and tells the PayViewListener. Clicking a whole row checks its button, so row
 * clicks and button taps take the same path.
 */
package com.jaltabex.framework.pay;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.jaltabex.common.util.ClickUtils;
import com.jaltabex.common.util.StringUtils;
import com.jaltabex.framework.R;
import com.jaltabex.framework.analytics.TraceUtil;
import com.jaltabex.framework.pay.http.response.PayList.PayItem;

import java.util.List;

public class PayView extends LinearLayout {

    /**
     * Row, radio button, tag strip and title for each method come from framework_pay_list_layout
     * in initViews; the ls-prefixed ids in that layout back the wifi fields.
     */
    private RelativeLayout wifiPayLayout;
    private RelativeLayout wxPayLayout;
    private RelativeLayout aliPayLayout;
    private AppCompatRadioButton wifiPayRadioButton;
    private AppCompatRadioButton wxPayRadioButton;
    private AppCompatRadioButton aliPayRadioButton;
    private FlexboxLayout wifiPayTagLayout;
    private FlexboxLayout wxPayTagLayout;
    private FlexboxLayout aliPayTagLayout;
    private AppCompatTextView aliPayTitle;
    private AppCompatTextView wxPayTitle;
    private AppCompatTextView wifiPayTitle;
    /**
     * Optional: every use checks it for null, so events raised before setOnPayViewListener are
     * dropped.
     */
    private PayViewListener listener;

    /**
     * Id of the checked method, set by the checked-change listeners and by bindPayItems. It stays
     * null until something is checked and keeps its last value across binds.
     */
    private String selectedPayId;

    /**
     * initViews must run before setListeners, since the listeners attach to the views it looks up.
     */
    public PayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        setListeners();
    }

    /**
     * Same setup as the two-argument constructor.
     */
    public PayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        setListeners();
    }

    /**
     * Inflates with this view as parent, so the layout's children are added here and findViewById
     * can find them.
     */
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.framework_pay_list_layout, this);
        aliPayTitle = findViewById(R.id.aliPayRadioTitle);
        aliPayRadioButton = findViewById(R.id.aliPayRadioButton);
        aliPayTagLayout = findViewById(R.id.aliPayActiveTag);
        aliPayLayout = findViewById(R.id.aliPayRelativeLayout);
        wxPayTitle = findViewById(R.id.wxPayRadioTitle);
        wxPayRadioButton = findViewById(R.id.wxPayRadioButton);
        wxPayTagLayout = findViewById(R.id.wxPayActiveTag);
        wxPayLayout = findViewById(R.id.wxPayRelativeLayout);
        wifiPayTitle = findViewById(R.id.lsPayRadioTitle);
        wifiPayRadioButton = findViewById(R.id.lsPayRadioButton);
        wifiPayTagLayout = findViewById(R.id.lsPayActiveTag);
        wifiPayLayout = findViewById(R.id.lsPayRelativeLayout);
    }

    /**
     * Resets the rows from a server list and returns the selected id. For example, alipayApp with
     * def_payment 0 followed by wxpayApp with 1 shows both rows, checks WeChat and returns
     * wxpayApp. Items with other app ids are ignored; a null or empty list leaves every row hidden
     * and returns the earlier selectedPayId.
     */
    public String bindPayItems(List<PayItem> payItems) {
        boolean hasDefault = false;

        // Hiding every row first keeps a method that is missing from this list from staying
        // visible after an earlier bind.
        wxPayLayout.setVisibility(GONE);
        aliPayLayout.setVisibility(GONE);
        wifiPayLayout.setVisibility(GONE);

        if (payItems != null && payItems.size() > 0) {

            for (PayItem payItem : payItems) {
                switch (payItem.getApp_id()) {
                    case "wxpayApp":
                        // A def_payment of "1" marks the default. If the button was not already
                        // checked, checking it fires its checked-change listener, which unchecks
                        // the others and calls onPaySelected before onDefaultPaySelected. When
                        // several items are marked, the last one wins.
                        if ("1".equals(payItem.getDef_payment())) {
                            selectedPayId = payItem.getApp_id();
                            wxPayRadioButton.setChecked(true);
                            hasDefault = true;
                            if (listener != null) {
                                listener.onDefaultPaySelected(selectedPayId);
                            }
                        }
                        wxPayLayout.setVisibility(VISIBLE);
                        wxPayTitle.setText(payItem.getApp_display_name());
                        // Clearing old tags first keeps each bind from appending a second copy.
                        wxPayTagLayout.removeAllViews();
                        addTags(wxPayTagLayout, payItem.getApp_des(), payItem.getDef_payment());
                        break;
                    case "alipayApp":
                        if ("1".equals(payItem.getDef_payment())) {
                            selectedPayId = payItem.getApp_id();
                            aliPayRadioButton.setChecked(true);
                            hasDefault = true;
                            if (listener != null) {
                                listener.onDefaultPaySelected(selectedPayId);
                            }
                        }
                        aliPayLayout.setVisibility(VISIBLE);
                        aliPayTitle.setText(payItem.getApp_display_name());
                        aliPayTagLayout.removeAllViews();
                        addTags(aliPayTagLayout, payItem.getApp_des(), payItem.getDef_payment());
                        break;
                    case "wifiApp":
                        if ("1".equals(payItem.getDef_payment())) {
                            selectedPayId = payItem.getApp_id();
                            wifiPayRadioButton.setChecked(true);
                            hasDefault = true;
                            if (listener != null) {
                                listener.onDefaultPaySelected(selectedPayId);
                            }
                        }
                        wifiPayLayout.setVisibility(VISIBLE);
                        wifiPayTitle.setText(payItem.getApp_display_name());
                        wifiPayTagLayout.removeAllViews();
                        addTags(wifiPayTagLayout, payItem.getApp_des(), payItem.getDef_payment());
                        break;
                    default:
                        break;
                }
            }
        }

        // fall back to WeChat, else the first shown method, when no item is marked as default
        if (!hasDefault) {
            // setChecked here goes through the checked-change listener, which sets selectedPayId,
            // so the returned id reflects the fallback. A button already checked from an earlier
            // bind fires no change, and selectedPayId keeps its earlier value.
            if (wxPayLayout.getVisibility() == VISIBLE) {
                wxPayRadioButton.setChecked(true);
            } else if (aliPayLayout.getVisibility() == VISIBLE) {
                aliPayRadioButton.setChecked(true);
            } else if (wifiPayLayout.getVisibility() == VISIBLE) {
                wifiPayRadioButton.setChecked(true);
            }
        }
        // Null when no row was ever checked.
        return selectedPayId;
    }

    /**
     * Each row's click checks its button, and each button's checked-change listener does the
     * bookkeeping. setChecked(false) on the other buttons fires their listeners with isChecked
     * false, which they ignore, so the chain stops after one level.
     */
    public void setListeners() {
        aliPayLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click that ClickUtils.isRepeatedClick reports as repeated is dropped, so a
                // quick double tap checks the button and tracks the view once.
                if (!ClickUtils.isRepeatedClick()) {
                    aliPayRadioButton.setChecked(true);
                    TraceUtil.trackView(view);
                }
            }
        });

        aliPayRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a newly checked button acts; the other two re-enter their listeners with
                // false when unchecked and do nothing.
                if (isChecked) {
                    selectedPayId = "alipayApp";
                    wxPayRadioButton.setChecked(false);
                    wifiPayRadioButton.setChecked(false);
                    if (listener != null) {
                        listener.onPaySelected(selectedPayId);
                    }
                }
            }
        });

        // Same pattern as the Alipay row, for WeChat.
        wxPayLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtils.isRepeatedClick()) {
                    wxPayRadioButton.setChecked(true);
                    TraceUtil.trackView(view);
                }
            }
        });

        // Same bookkeeping as the Alipay button, storing wxpayApp.
        wxPayRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selectedPayId = "wxpayApp";
                    aliPayRadioButton.setChecked(false);
                    wifiPayRadioButton.setChecked(false);
                    if (listener != null) {
                        listener.onPaySelected(selectedPayId);
                    }
                }
            }
        });

        wifiPayLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtils.isRepeatedClick()) {
                    wifiPayRadioButton.setChecked(true);
                    TraceUtil.trackView(view);
                }
            }
        });

        // Same bookkeeping as the Alipay button, storing wifiApp.
        wifiPayRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selectedPayId = "wifiApp";
                    aliPayRadioButton.setChecked(false);
                    wxPayRadioButton.setChecked(false);
                    if (listener != null) {
                        listener.onPaySelected(selectedPayId);
                    }
                }
            }
        });
    }

    /**
     * Adds one tag view for each non-blank entry of tagCsv, then one fixed label when
     * hasDefaultTag is "1". The separator is the ASCII ';' if the string contains one, otherwise
     * the full-width '；', so "a;b；c" yields a and b；c. For example, "fast; safe; " gives fast and
     * safe, and the blank last piece is skipped.
     */
    public void addTags(FlexboxLayout flexboxLayout, String tagCsv, String hasDefaultTag) {
        if (!StringUtils.isEmpty(tagCsv)) {
            String[] tags;
            if (tagCsv.contains(";")) {
                tags = tagCsv.split(";");
            } else {
                tags = tagCsv.split("；");
            }
            for (String tagStr : tags) {
                if (!StringUtils.isEmpty(tagStr.trim())) {
                    // wxPayTagLayout only supplies the context and the layout params, since
                    // attachToRoot is false; the view is then added to flexboxLayout.
                    AppCompatTextView textView = (AppCompatTextView) LayoutInflater.from(wxPayTagLayout.getContext()).inflate(R.layout.framework_pay_tag_item, wxPayTagLayout, false);
                    textView.setText(tagStr.trim());
                    flexboxLayout.addView(textView);
                }
            }
        }

        // The default item's row gets one extra tag after its own tags.
        if ("1".equals(hasDefaultTag)) {
            AppCompatTextView textView = (AppCompatTextView) LayoutInflater.from(wxPayTagLayout.getContext()).inflate(R.layout.framework_pay_tag_item, wxPayTagLayout, false);
            textView.setText("推荐");
            flexboxLayout.addView(textView);
        }
    }

    /**
     * Set this before bindPayItems to receive onDefaultPaySelected for the default item; a later
     * call replaces the earlier listener.
     */
    public void setOnPayViewListener(PayViewListener payViewListener) {
        listener = payViewListener;
    }

    /**
     * onPaySelected fires whenever a button becomes checked, whether the user or bindPayItems
     * checked it; onDefaultPaySelected fires only for an item marked default during bindPayItems.
     */
    public interface PayViewListener {
        void onPaySelected(String checkedPayId);
        void onDefaultPaySelected(String defaultPayId);
    }
}
