/*
 * Static helpers that convert between dp, sp and pixels with given display metrics, read window
 * and action bar sizes, and apply a text size from styled attributes. The helpers without a
 * Context argument read resources through ApplicationProvider's instance.
 */
package com.torlanix.base.utils.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;

import com.torlanix.base.provider.application.ApplicationProvider;

public class UiUtils {

    public static int getDimenPixelSize(@DimenRes int id) {
        // Returns a whole pixel size, and at least 1 pixel for a non-zero dimension.
        return ApplicationProvider.getInstance().getResources().getDimensionPixelSize(id);
    }

    public static int dpToPx(float dp, DisplayMetrics displayMetrics) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
        // Rounds to the nearest pixel: 5dp at density 2.75 is 13.75px, returned as 14.
        return Math.round(px);
    }

    @SuppressWarnings("unused")
    public static int pxToSp(float px, DisplayMetrics displayMetrics) {
        return (int) (dpToPx(px, displayMetrics) / displayMetrics.scaledDensity);
    }

    public static int pxToDp(float px, DisplayMetrics displayMetrics) {
        // 30px at density 2.75 is about 10.9dp, returned as 11.
        return Math.round(px / displayMetrics.density);
    }

    public static int spToPx(float sp, DisplayMetrics displayMetrics) {
        // Scales by scaledDensity, so the user's font size setting affects the result.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, displayMetrics);
        return Math.round(px);
    }

    /**
     * 取得視窗高度.
     */
    public static int getWindowHeight(@NonNull Context context) {
        WindowManager windowManager = context.getSystemService(WindowManager.class);
        WindowMetrics windowMetrics = windowManager.getCurrentWindowMetrics();
        // Returns the height of the current window's bounds in pixels.
        return windowMetrics.getBounds().height();
    }

    /**
     * @return available width of window size.
     */
    public static int getWindowWidth(@NonNull Context context) {
        WindowManager windowManager = context.getSystemService(WindowManager.class);
        WindowMetrics windowMetrics = windowManager.getCurrentWindowMetrics();
        return windowMetrics.getBounds().width();
    }

    /**
     * 取得系統 ActionBar 高度
     */
    public static int getActionBarSize(Context context) {
        // Calculate ActionBar height
        int actionBarHeight;
        TypedValue tv = new TypedValue();
        if (context.getTheme()
                .resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            // Converts the theme's complex dimension to whole pixels; a theme without
            // actionBarSize yields 0.
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        } else {
            actionBarHeight = 0;
        }

        return actionBarHeight;
    }

    public static void applyTextSize(TypedArray typedArray, TextView textView, int index, int defaultValue) {
        // -1 marks a missing attribute, so an attribute explicitly set to -1 is also treated as
        // missing.
        float size = typedArray.getDimension(index, -1);
        float pixelSize;
        if (size == -1) {
            // The default is taken as sp and truncated to an int: 14 at scaledDensity 3 gives
            // 42px.
            pixelSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    defaultValue, ApplicationProvider.getInstance().getResources().getDisplayMetrics());
        } else {
            pixelSize = size;
        }
        // Applied as raw pixels, so setTextSize does no further scaling.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, pixelSize);
    }
}
