/*
 * Sets the spacing of the point-exchange list rows: 16dp on both sides of every row, 15dp above
 * and 5dp below separators (type 4), 5dp above and below other rows except the first, and 20dp
 * below the last row.
 */
package com.torlanix.module.coupon.ui.point;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.base.utils.ui.UiUtils;

public class CouponPointExchangeListDecoration extends RecyclerView.ItemDecoration {

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		int gap = UiUtils.dpToPx(5, view.getContext().getResources().getDisplayMetrics());
		int sideGap = UiUtils.dpToPx(16, view.getContext().getResources().getDisplayMetrics());
		int position = parent.getChildAdapterPosition(view);
		int viewType = parent.getAdapter().getItemViewType(position);
		int itemCount = parent.getAdapter().getItemCount();

		// A separator gets the larger top gap even when it is at position 0, while any other first
		// row gets no top or bottom gap.
		if (viewType == 4) {
			// 分隔線上方加大間距
			outRect.top = UiUtils.dpToPx(15, view.getContext().getResources().getDisplayMetrics());
			outRect.bottom = gap;
		} else if (position != 0) {
			// 第一個不設定間距
			outRect.top = gap;
			outRect.bottom = gap;
		}

		// 設定最後一個 margin-bottom
		if (position == itemCount - 1) {
			outRect.bottom = UiUtils.dpToPx(20, view.getContext().getResources().getDisplayMetrics());
		}

		outRect.left = sideGap;
		outRect.right = sideGap;
	}
}
