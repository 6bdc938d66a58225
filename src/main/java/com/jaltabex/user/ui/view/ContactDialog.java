/*
 * Bottom-anchored dialog that lists the contact entries from a SettingsResponse and reacts to taps
 * on them. The constructor only stores its inputs. onCreate, which Dialog runs during the first
 * show, inflates the layout, adds one tagged row per entry and prepares a slide-up animation. show
 * then stretches the window across the screen and installs that view. Tapping a row reads its
 * InfoItem back from the view tag, may open the dialer and sends a click event, while the cancel
 * view dismisses the dialog.
 */
package com.jaltabex.user.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltabex.common.util.ClickUtils;
import com.jaltabex.framework.bi.BIEvent;
import com.jaltabex.framework.bi.BIFunId;
import com.jaltabex.framework.bi.BIViewTracker;
import com.jaltabex.user.R;
import com.jaltabex.user.http.model.response.UserInfo.SettingsResponse;

import java.util.List;

public class ContactDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private RelativeLayout contentView;

    private SettingsResponse settings;
    /**
     * Screen metrics captured at construction; show uses widthPixels so the window spans the full
     * display width.
     */
    private DisplayMetrics displayMetrics;
    /**
     * Optional id attached to click events; a null or empty value leaves the event without one.
     */
    private String source;

    public ContactDialog(Context context, SettingsResponse settings, String source) {
        super(context, R.style.user_CallMe_Dialog);
        this.context = context;
        this.displayMetrics = context.getResources().getDisplayMetrics();
        this.source = source;
        this.settings = settings;
    }

    /**
     * Stores the item as the row's tag so onClick can recover it, and gives only the last row the
     * separate bottom background. The text joins type and number with a colon, so type X with no
     * 123 shows as X:123.
     */
    private View createItemView(SettingsResponse.InfoItem item, boolean isLast) {
        LinearLayout itemView = (LinearLayout) View.inflate(context, R.layout.user_item_dialog_callme, null);
        itemView.setTag(item);
        itemView.setOnClickListener(this);
        TextView tvInfo = itemView.findViewById(R.id.tv_info);
        if (isLast) {
            tvInfo.setBackground(getContext().getResources().getDrawable(R.drawable.user_shape_callme_dialog_bottom));
        }
        tvInfo.setText(item.type + ":" + item.no);
        return itemView;
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickUtils reports as repeated are dropped entirely, including the view
        // tracking at the end.
        if (!ClickUtils.isRepeatedClick()) {
            if (v.getId() == R.id.tv_cancel) {
                this.dismiss();
            } else {
                Object tag = v.getTag();
                if (tag instanceof SettingsResponse.InfoItem) {
                    // Only entries whose type equals this label open the dialer, but every tapped
                    // entry still produces a click event.
                    if (((SettingsResponse.InfoItem) tag).type.equals("电话")) {
                        dialPhone(((SettingsResponse.InfoItem) tag).no);
                    }
                    BIEvent biEvent = new BIEvent(BIFunId.DETAILCLICK_CSCENTER).withSource("cscenter");
                    if (!TextUtils.isEmpty(source)) {
                        biEvent.withId(source);
                    }
                    // The type parameter maps three known labels to tel, wx and qq, and any other
                    // label is sent unchanged. A second parameter is keyed by the raw label and
                    // carries the number.
                    String type = ((SettingsResponse.InfoItem) tag).type;
                    type = ((SettingsResponse.InfoItem) tag).type.equals("电话") ? "tel" : type;
                    type = ((SettingsResponse.InfoItem) tag).type.equals("微信") ? "wx" : type;
                    type = ((SettingsResponse.InfoItem) tag).type.equals("QQ") ? "qq" : type;
                    biEvent.putParam("type", type);
                    biEvent.putParam(((SettingsResponse.InfoItem) tag).type, ((SettingsResponse.InfoItem) tag).no);
                    biEvent.send();
                }
            }
            BIViewTracker.reportViewTag(v);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Slides the content up from one full height of itself below its resting place,
        // decelerating over 350 ms after a 150 ms delay.
        TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(350);
        anim.setStartOffset(150);

        contentView = (RelativeLayout) View.inflate(context, R.layout.user_dialog_callme, null);
        LinearLayout itemContainer = (LinearLayout) contentView.getChildAt(0);
        contentView.setAnimation(anim);
        TextView tvTitle = contentView.findViewById(R.id.tv_title);
        TextView tvTime = contentView.findViewById(R.id.tv_title_time);
        TextView tvCancel = contentView.findViewById(R.id.tv_cancel);

        // position is 1-based, so rows are inserted from index 1, which requires the container to
        // already hold a child at index 0. The last row is found by equality with the size: three
        // items land at 1, 2 and 3, and only the third gets the bottom background.
        int position = 0;
        List<SettingsResponse.InfoItem> infoItems = settings.getInfoItems();
        for (SettingsResponse.InfoItem item : infoItems) {
            position++;
            View itemView = createItemView(item, position == infoItems.size());
            itemContainer.addView(itemView, position);
        }

        tvCancel.setOnClickListener(this);
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
     * NEW_TASK allows starting it from a non-Activity context, and the dialog then closes.
     */
    private void dialPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
        this.dismiss();
    }

    @Override
    public void show() {
        super.show();
        // Applied after super.show(), when the window exists and onCreate has built contentView:
        // full screen width, full height, anchored to the bottom.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width =  displayMetrics.widthPixels;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
        getWindow().setContentView(contentView);
    }

}
