/*
 * ViewPager transformer that shrinks and fades pages as they leave the centre; pages more than one
 * page away rest at 0.9 scale and 0.3 alpha.
 */
package com.torlanix.shopapp.theme.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class InfiniteAutoScrollTransformer implements ViewPager.PageTransformer {
	private static final float sMinScale = 0.9f;
	private static final float sMinAlpha = 0.3f;

	@Override
	public void transformPage(View view, float position) {
		if (position < -1 || position > 1) {
			view.setScaleX(sMinScale);
			view.setAlpha(sMinAlpha);
			view.setScaleY(sMinScale);
		} else {
			// Both factors are 1 minus the offset, clamped to their floors: position 0.5 gives
			// scale 0.9 and alpha 0.5, and scale reaches its floor once the offset passes 0.1.
			float scaleFactor = Math.max(sMinScale, (1 - Math.abs(position)));
			float alphaFactor = Math.max(sMinAlpha, (1 - Math.abs(position)));
			view.setAlpha(alphaFactor);
			view.setScaleX(scaleFactor);
			view.setScaleY(scaleFactor);
		}
	}
}
