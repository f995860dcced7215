/*
 * Configures a row from sale page data. setupMode chooses between a default view and the left text
 * shown with an arrow and a right view, and setupText chooses the left text's wording. Both read
 * the same two flags, with IsShowTradesOrderList taking precedence over IsShowSoldQty.
 */
package com.torlanix.product.productplus;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlanix.R;
import com.torlanix.data.TorlaNixWSConfig;
import com.torlanix.data.model.salepage.SalePageData;
import com.torlanix.utils.ActivityNavUtils;

public class FlashTextView extends LinearLayout {
	public TextView leftTextView;
	public View rightView;
	public View defaultView;
	public ImageView arrowView;

	private void setupMode(final SalePageData data) {
		// When both flags are false, the default view shows in place of the text, arrow and right
		// view.
		if (data.IsShowTradesOrderList || data.IsShowSoldQty) {
			leftTextView.setVisibility(VISIBLE);

			if (data.IsShowTradesOrderList) {
				leftTextView.setTextColor(Color.parseColor("#ff9933"));
				// Only the trades-order case gets a click listener; a tap opens a web view at the
				// web host followed by the order-list path.
				setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						String tradeNumberUrl = TorlaNixWSConfig.getWebHost() + data.TradesOrderListUri.Path;
						ActivityNavUtils.startWebViewWithUrl(v.getContext(), tradeNumberUrl);
					}
				});
			} else {
				leftTextView.setTextColor(Color.parseColor("#b2b2b2"));
			}

			defaultView.setVisibility(GONE);
			arrowView.setVisibility(VISIBLE);
			rightView.setVisibility(VISIBLE);
		} else {
			defaultView.setVisibility(VISIBLE);
			arrowView.setVisibility(GONE);
			rightView.setVisibility(GONE);
		}
	}

	public void setLeftText(String text) {
		leftTextView.setText(text);
	}

	private void setupText(SalePageData data) {
		// With neither flag set, the left text is not changed.
		if (data.IsShowTradesOrderList) {
			setLeftText(getContext().getString(R.string.product_flash_buy_list));
		} else if (data.IsShowSoldQty) {
			// The sold count is turned into a string and put into the product_already_sold text;
			// for example, SoldQty 12 passes "12".
			setLeftText(getContext().getString(R.string.product_already_sold, String.valueOf(data.SoldQty)));
		}
	}

	protected FlashTextView() {
		super(null);
	}
}
