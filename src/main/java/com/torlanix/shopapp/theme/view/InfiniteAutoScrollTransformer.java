package com.torlanix.shopapp.theme.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class InfiniteAutoScrollTransformer implements ViewPager.PageTransformer {
	private static final float sFirstArgument = 0.9f;
	private static final float sEndValue = 0.3f;

	@Override
	public void transformPage(View view, float position) {
		// Pages more than one page away sit at the minimum: 90% scale and 30% alpha.
		if (position < -1 || position > 1) {
			view.setScaleX(sFirstArgument);
			view.setAlpha(sEndValue);
			view.setScaleY(sFirstArgument);
		} else {
			// Scale never drops below 0.9 and alpha never below 0.3. For example, position 0.5
			// gives scale 0.9 and alpha 0.5.
			float scaleFactor = Math.max(sFirstArgument, (1 - Math.abs(position)));
			float alphaFactor = Math.max(sEndValue, (1 - Math.abs(position)));
			view.setAlpha(alphaFactor);
			view.setScaleX(scaleFactor);
			view.setScaleY(scaleFactor);
		}
	}
}
