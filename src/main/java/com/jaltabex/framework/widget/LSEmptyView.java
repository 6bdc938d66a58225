/*
 * Shows an empty-state panel made of an image, a title, a detail line and an action button, all
 * inflated from a layout. Content comes either from a preset chosen by an empty-type code or from
 * free title, detail and button text. Either source can be given in XML attributes or set at
 * runtime. setContent and show make the panel visible, and hide clears every text and hides the
 * button.
 */
package com.jaltabex.framework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltabex.common.util.DensityUtils;
import com.jaltabex.framework.R;

public class LSEmptyView extends FrameLayout {
    private ImageView emptyImage;
    private TextView titleView;
    private TextView detailView;
    protected TextView actionButton;
    private String emptyType;
    /**
     * Listener that the presets attach to the button; setOnButtonClickListener stores it and also
     * binds it to the button right away.
     */
    View.OnClickListener buttonClickListener;

    public LSEmptyView(Context context) {
        this(context, null);
    }

    public LSEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LSEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs before the attributes are read, because the button background below needs
        // actionButton to exist.
        initViews();
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.framework_EmptyView);
        String titleText = styledAttributes.getString(R.styleable.framework_EmptyView_framework_title_text);
        String detailText = styledAttributes.getString(R.styleable.framework_EmptyView_framework_detail_text);
        String buttonText = styledAttributes.getString(R.styleable.framework_EmptyView_framework_btn_text);
        Drawable buttonBackground = styledAttributes.getDrawable(R.styleable.framework_EmptyView_framework_btn_background);
        if (buttonBackground != null) {
            actionButton.setBackgroundDrawable(buttonBackground);
        }
        emptyType = styledAttributes.getString(R.styleable.framework_EmptyView_framework_empty_type);
        styledAttributes.recycle();

        // A non-empty empty-type attribute wins, and the title, detail and button text attributes
        // are then ignored.
        if (!TextUtils.isEmpty(emptyType)) {
            // buttonClickListener is still null here, so a preset button has no click action until
            // setOnButtonClickListener is called.
            setEmptyType(emptyType);
        } else {
            // Missing text attributes come back null, which hides the matching view; setContent
            // also makes the panel visible.
            setContent(titleText, detailText, buttonText, null);
        }
    }

    private void initViews() {
        LayoutInflater.from(getContext())
                .inflate(R.layout.framework_lay_empty_view, this, true);
        emptyImage = findViewById(R.id.empty_view_img);
        titleView = findViewById(R.id.empty_view_title);
        detailView = findViewById(R.id.empty_view_detail);
        actionButton = findViewById(R.id.empty_view_btn);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    /**
     * Codes "0" to "5" select fixed image and text presets, and any other value, null included,
     * falls back to a generic no-data preset. Only "0" and "1" configure the button; the others
     * leave its text, visibility and listener as they were.
     */
    public void setEmptyType(String emptyType) {
        // Code "0", the network error preset, shows the reload button at least 150 dp wide.
        if ("0".equals(emptyType)) {
            //网络异常
            setEmptyImg(R.drawable.ic_empty_network);
            setTitleText("网络异常，点击重新加载试试～");
            actionButton.setMinWidth(DensityUtils.dpToPx(150.0F));
            actionButton.setText("重新加载");
            actionButton.setVisibility(VISIBLE);
            actionButton.setBackgroundResource(R.drawable.framework_shape_empty_button);
            actionButton.setOnClickListener(buttonClickListener);
        } else if ("1".equals(emptyType)) {
            setEmptyImg(R.drawable.ic_empty_cart);
            setTitleText("购物车竟然是空的");
            setDetailText("“再忙,也要记得买点什么犒劳自己～”");
            actionButton.setText("去逛逛");
            actionButton.setTextColor(getContext().getResources().getColor(R.color.color_red_highlight));
            actionButton.setBackgroundResource(R.drawable.framework_shape_empty_cart_button);
            actionButton.setOnClickListener(buttonClickListener);
        } else if ("2".equals(emptyType)) {
            setEmptyImg(R.drawable.ic_empty_goods);
            setTitleText("暂无商品");
            setDetailText("“小姐姐正在努力上架中，请稍后再来～”");
        } else if ("3".equals(emptyType)) {
            setEmptyImg(R.drawable.ic_empty_trade);
            setTitleText("你还没有相关的订单");
            setDetailText("可以去逛逛看看有哪些想买的");
        } else if ("4".equals(emptyType)) {
            setEmptyImg(R.drawable.ic_empty_other);
            setTitleText("收货地址为空");
            setDetailText("您可以点击下方的新增地址创建地址");
        } else if ("5".equals(emptyType)) {
            setEmptyImg(R.drawable.ic_empty_other);
            setTitleText("暂无可用的优惠券");
            setDetailText("可以去逛逛领取优惠券");
        } else {
            setTitleText("暂无数据");
            setDetailText("可以去逛逛看看有趣的东西");
            setEmptyImg(R.drawable.ic_empty_other);
        }
    }

    /**
     * A null text hides the button, while an empty string keeps it visible.
     */
    public void setButton(String buttonText, View.OnClickListener listener) {
        actionButton.setText(buttonText);
        actionButton.setVisibility(buttonText == null ? GONE : VISIBLE);
        actionButton.setOnClickListener(listener);
    }

    public void setContent(String title, String detail, String buttonText, View.OnClickListener listener) {
        setTitleText(title);
        setDetailText(detail);
        setButton(buttonText, listener);
        show();
    }

    public void hide() {
        setVisibility(GONE);
        setTitleText(null);
        setDetailText(null);
        setButton(null, null);
    }

    public void setDetailColor(int color) {
        detailView.setTextColor(color);
    }

    /**
     * Null or empty text hides the detail line so that it takes no space.
     */
    public void setDetailText(String text) {
        detailView.setText(text);
        detailView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /**
     * 设置图片
     */
    public void setEmptyImg(@DrawableRes int resId) {
        emptyImage.setImageResource(resId);
        emptyImage.setVisibility(VISIBLE);
    }

    public void setOnButtonClickListener(View.OnClickListener listener) {
        this.buttonClickListener = listener;
        if (actionButton != null) {
            actionButton.setOnClickListener(this.buttonClickListener);
        }
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setTitleText(String text) {
        titleView.setText(text);
        titleView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }
}
