/*
 * Shows a bottom-anchored contact sheet with one row per info item from the settings and a cancel
 * button. Tapping a row opens the dialer when its type is the phone label, and any row tap sends
 * an analytics event with the type and number. onCreate builds the view tree, and show() attaches
 * it once the first show has run onCreate.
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
import com.jaltabex.framework.analytics.BIData;
import com.jaltabex.framework.analytics.BIFunId;
import com.jaltabex.framework.analytics.TraceUtil;
import com.jaltabex.user.R;
import com.jaltabex.user.http.model.response.UserInfo.SettingsResponse;
import com.jaltabex.user.http.model.response.UserInfo.SettingsResponse.InfoItem;

import java.util.List;

public class CallMeDialog extends Dialog implements View.OnClickListener{

	private Context context;

	private RelativeLayout contentLayout;

	private DisplayMetrics metrics;

	private SettingsResponse settings;

	private String source;

	public CallMeDialog(Context context, SettingsResponse settings, String source) {
		super(context, R.style.user_CallMe_Dialog);
		this.context = context;
		metrics = context.getResources().getDisplayMetrics();
		this.source = source;
		this.settings = settings;
	}

	/**
	 * Each row carries its InfoItem as a tag, which onClick uses to tell rows apart from the
	 * cancel button; every row shows type:number, and the last row gets the bottom background
	 * drawable.
	 */
	private View createInfoItemView(InfoItem info, boolean isLast) {
		LinearLayout itemView = (LinearLayout) View.inflate(context, R.layout.user_item_dialog_callme, null);
		itemView.setTag(info);
		itemView.setOnClickListener(this);
		View target = itemView.findViewById(R.id.tv_info);
		if (isLast) {
			target.setBackground(getContext().getResources().getDrawable(R.drawable.user_shape_callme_dialog_bottom));
		}
		((TextView) target).setText(info.type + ":" + info.no);
		return itemView;
	}

	/**
	 * ACTION_DIAL opens the dialer with the number filled in but does not place the call; NEW_TASK
	 * lets the start succeed from a context that is not an Activity.
	 */
	private void dialNumber(String number) {
		Uri data = Uri.parse("tel:" + number);
		Intent intent = new Intent(Intent.ACTION_DIAL, data);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		getContext().startActivity(intent);
		dismiss();
	}


	@Override
	public void onClick(View v) {
		if (ClickUtils.isRepeatedClick()) {
			return;
		}
		if (v.getId() == R.id.tv_cancel) {
			dismiss();
		} else {
			Object tag = v.getTag();
			if (tag instanceof InfoItem) {
				if (((InfoItem) tag).type.equals("电话")) {
					dialNumber(((InfoItem) tag).no);
				}
				BIData data = new BIData(BIFunId.DETAILCLICK_CSCENTER).withSource("cscenter");
				if (!TextUtils.isEmpty(source)) data.withId(source);
				// The three known type labels map to tel, wx and qq, and any other label is sent
				// unchanged; the number is also stored with its raw type label as the key.
				data.put("type", ((InfoItem) tag).type.equals("电话") ? "tel" : ((InfoItem) tag).type.equals("微信") ? "wx" : ((InfoItem) tag).type.equals("QQ") ? "qq" : ((InfoItem) tag).type);
				data.put(((InfoItem) tag).type, ((InfoItem) tag).no);
				data.send();
			}
		}
		TraceUtil.trackView(v);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Slides the content up from one own height below its place to its place over 350 ms,
		// after a 150 ms delay, slowing as it ends.
		TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0.0f,
				Animation.RELATIVE_TO_SELF,0.0f,Animation.RELATIVE_TO_SELF,1.0f,
				Animation.RELATIVE_TO_SELF,0.0f);
		animation.setInterpolator(new DecelerateInterpolator());
		animation.setDuration(350);
		animation.setStartOffset(150);

		contentLayout = (RelativeLayout) View.inflate(context, R.layout.user_dialog_callme, null);
		LinearLayout mBodyBottomLL = (LinearLayout) contentLayout.getChildAt(0);
		contentLayout.setAnimation(animation);

		TextView mBodyTitleTV = (TextView) contentLayout.findViewById(R.id.tv_title);

		TextView mBodyTitleTimeTV = (TextView) contentLayout.findViewById(R.id.tv_title_time);

		TextView mCancel = (TextView) contentLayout.findViewById(R.id.tv_cancel);


		// Rows go in at positions 1, 2, and so on of the first child, after its existing child at
		// 0; index == items.size() marks the last row. settings and its item list must be
		// non-null.
		List<InfoItem> items = settings.getInfoItems();
		int index = 0;
		for (InfoItem item : items) {
			index++;
			mBodyBottomLL.addView(createInfoItemView(item, index == items.size()), index);
		}

		mCancel.setOnClickListener(this);
	}

	@Override
	public void show() {
		super.show();
		// super.show() runs onCreate on the first show, so contentLayout exists here; the window
		// is then sized to full screen width and height and pinned to the bottom.
		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		layoutParams.width = metrics.widthPixels;
		layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.gravity = Gravity.BOTTOM;
		getWindow().setAttributes(layoutParams);
		getWindow().setContentView(contentLayout);

	}
}
