/*
 * Describes the look of one login button: its text, text colour, background drawable and icon
 * resource id.
 */
package com.torlanix.module.login.modes;

import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;

public interface CompMode {

	public abstract int getTextColor();

	public abstract Drawable getBackground();

	@DrawableRes
	public abstract int getIcon();

	public abstract String getText();

}
