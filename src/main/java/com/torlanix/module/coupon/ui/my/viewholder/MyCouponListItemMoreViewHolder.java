/*
 * View holder for the more row: it styles the button once when created, and lets the adapter
 * attach or replace its click listener later.
 */
package com.torlanix.module.coupon.ui.my.viewholder;

import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;

import com.torlanix.base.utils.ui.CmsColor;
import com.torlanix.module.coupon.R;

/**
 * Apply CMS Style
 */
public class MyCouponListItemMoreViewHolder extends MyCouponListViewHolder {

	public MyCouponListItemMoreViewHolder(View itemView) {
		super(itemView);

		Button button = itemView.findViewById(R.id.my_coupon_more_button);
		CmsColor.getInstance().applyPrimaryButtonStyle(button);
	}

	public void setMoreClickListener(@Nullable View.OnClickListener moreClickListener) {
		// The button is looked up again on each call rather than stored, and passing null removes
		// the listener.
		Button moreButton = itemView.findViewById(R.id.my_coupon_more_button);
		moreButton.setOnClickListener(moreClickListener);
	}

}
