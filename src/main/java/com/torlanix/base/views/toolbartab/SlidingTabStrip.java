/*
 * Draws an underline under the selected child tab and a border along the strip's bottom edge.
 * setScrollPosition stores the selected index and the fraction toward the next tab, then
 * invalidates. onDraw reads both, with the indicator width mode, to place the underline and blend
 * its colour. Colours come from a custom TabColorizer when one is set, else from the built-in
 * SimpleTabColorizer, and the colour setters drop the custom one.
 */
package com.torlanix.base.views.toolbartab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.torlanix.base.utils.ui.UiUtils;

/**
 * <p>
 * 滑動TAB視窗 -> 進行顏色的計算、TAB位置的繪製
 * </p>
 */
class SlidingTabStrip extends LinearLayout {

    public static final int DEFAULT_INDICATOR_COLOR = SlidingTabLayout.DEFAULT_INDICATOR_COLOR;

    public static final SlidingTabLayout.TabIndicatorWidthEnum DEFAULT_INDICATOR_WIDTH = SlidingTabLayout.TabIndicatorWidthEnum.Full;
    public final Paint bottomBorderPaint;
    public final Paint selectedIndicatorPaint;

    /**
     * Built-in palette, seeded in the constructor with one indicator colour and a faint divider
     * colour, and used whenever customColorizer is null.
     */
    public final SimpleTabColorizer defaultColorizer;
    public SlidingTabLayout.TabColorizer customColorizer;
    public int selectedIndicatorThickness;
    public int bottomBorderThickness;
    public int selectedPosition;
    /**
     * Fraction of the way from selectedPosition toward the next tab, as passed to
     * setScrollPosition; onDraw interpolates only when it is above zero and a next tab exists.
     */
    public float positionOffset;

    public final int bottomBorderColor;
    public SlidingTabLayout.TabIndicatorWidthEnum indicatorWidth = DEFAULT_INDICATOR_WIDTH;

    public static class SimpleTabColorizer implements SlidingTabLayout.TabColorizer {
        public int[] indicatorColors;
        public int[] dividerColors;

        @Override
        public final int getIndicatorColor(int position) {
            // Positions wrap around the array, so with two colours position 3 reads index 1; an
            // empty array makes the modulo throw ArithmeticException.
            return indicatorColors[position % indicatorColors.length];
        }

        @Override
        public final int getDividerColor(int position) {
            return dividerColors[position % dividerColors.length];
        }

        public void setDividerColors(int... colors) {
            dividerColors = colors;
        }

        public void setIndicatorColors(int... colors) {
            indicatorColors = colors;
        }
    }

    public SlidingTabStrip(Context context) {
        this(context, null);
    }

    public SlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // LinearLayout skips onDraw by default when it has no background, so without this the
        // underline would never be drawn.
        setWillNotDraw(false);

        final float density = getResources().getDisplayMetrics().density;

        TypedValue outValue = new TypedValue();
        // Resolves the theme's foreground colour, following references, so outValue.data holds the
        // colour used for the border and the divider.
        context.getTheme().resolveAttribute(android.R.attr.colorForeground, outValue, true);
        final int themeForegroundColor = outValue.data;

        bottomBorderColor = withAlpha(themeForegroundColor, (byte) 0x26);

        defaultColorizer = new SimpleTabColorizer();
        defaultColorizer.setIndicatorColors(DEFAULT_INDICATOR_COLOR);
        // onDraw reads a divider colour too: the theme foreground, faint.
        defaultColorizer.setDividerColors(withAlpha(themeForegroundColor, (byte) 0x20));

        // Starts at 0 pixels, so the bottom border rect has no height until
        // setBottomBorderThickness changes it.
        bottomBorderThickness = (int) (0 * density);
        bottomBorderPaint = new Paint();
        bottomBorderPaint.setColor(bottomBorderColor);

        selectedIndicatorThickness = (int) (3 * density);
        selectedIndicatorPaint = new Paint();
    }

    /**
     * Weights color1 by ratio and color2 by the rest, per channel, and returns an opaque colour;
     * red 200 and 100 at ratio 0.25 give 200*0.25 + 100*0.75 = 125.
     */
    public static int blendColors(int color1, int color2, float ratio) {
        final float inverseRatio = 1f - ratio;
        float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
        float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
        float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
        return Color.rgb((int) r, (int) g, (int) b);
    }

    public static int withAlpha(int color, byte alpha) {
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    public void setScrollPosition(int currentPosition, float positionOffset) {
        selectedPosition = currentPosition;
        this.positionOffset = positionOffset;
        invalidate();
    }

    public void setBottomBorderThickness(int bottomBorderThickness) {
        this.bottomBorderThickness = bottomBorderThickness;
    }

    public void setCustomColorizer(SlidingTabLayout.TabColorizer customer) {
        customColorizer = customer;
        invalidate();
    }

    public void setDividerColors(int... dividers) {
        // Clearing the custom colorizer makes onDraw fall back to the default one, which these
        // colours go into.
        customColorizer = null;
        defaultColorizer.setDividerColors(dividers);
        invalidate();
    }

    public void setIndicatorColors(int... indicator) {
        customColorizer = null;
        defaultColorizer.setIndicatorColors(indicator);
        invalidate();
    }

    public void setSelectedIndicatorThickness(int selectedIndicatorThickness) {
        this.selectedIndicatorThickness = selectedIndicatorThickness;
    }

    public void setIndicatorWidth(SlidingTabLayout.TabIndicatorWidthEnum width) {
        indicatorWidth = width;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int childCount = getChildCount();

        final SlidingTabLayout.TabColorizer tabColorizer = customColorizer != null ? customColorizer : defaultColorizer;

        if (childCount > 0) {
            View selectedTitle = getChildAt(selectedPosition);

            int selectedIndicatorColor = tabColorizer.getIndicatorColor(selectedPosition);
            int selectedDividerColor = tabColorizer.getDividerColor(selectedPosition);

            int indicatorWidth;
            int indicatorLeft;
            int indicatorRight;

            switch (this.indicatorWidth) {
                case Full:
                    indicatorWidth = selectedTitle.getWidth();
                    break;
                case Proportion:
                    indicatorWidth = UiUtils.dpToPx(62.0F, getResources().getDisplayMetrics());
                    break;
                default:
                    indicatorWidth = selectedTitle.getWidth();
                    break;
            }
            // Halved so the underline can extend that far on either side of the tab's centre; for
            // a tab spanning 100 to 300 in Full mode, the half is 100 and the centre 200, so the
            // underline spans 100 to 300.
            indicatorWidth = indicatorWidth >> 1;

            int center = (selectedTitle.getLeft() + selectedTitle.getRight()) >> 1;
            indicatorLeft = center - indicatorWidth;
            indicatorRight = center + indicatorWidth;


            // Draw the selection partway between the tabs
            if (positionOffset > 0f && selectedPosition < (getChildCount() - 1)) {
                int nextColor = tabColorizer.getIndicatorColor(selectedPosition + 1);
                if (selectedIndicatorColor != nextColor) {
                    // The next colour is weighted by the offset, so at 0.25 the blend is a quarter
                    // next colour and three quarters current colour.
                    selectedIndicatorColor = blendColors(nextColor, selectedIndicatorColor, positionOffset);
                }

                View nextTitle = getChildAt(selectedPosition + 1);
                int nextCenter = (nextTitle.getLeft() + nextTitle.getRight()) >> 1;
                // Slides both edges linearly toward the same half-width around the next tab's
                // centre; with the tab above and a next tab at 300 to 500 (centre 400), offset 0.5
                // gives left 0.5*300 + 0.5*100 = 200 and right 0.5*500 + 0.5*300 = 400.
                indicatorLeft = (int) (positionOffset * (nextCenter - indicatorWidth) + (1.0f - positionOffset) * indicatorLeft);
                indicatorRight = (int) (positionOffset * (nextCenter + indicatorWidth) + (1.0f - positionOffset) * indicatorRight);
            }
            selectedIndicatorPaint.setColor(selectedIndicatorColor);
            canvas.drawRect(indicatorLeft, height - selectedIndicatorThickness, indicatorRight, height, selectedIndicatorPaint);
        }

        // Draw the bottom border
        canvas.drawRect(0, height - bottomBorderThickness, getWidth(), height, bottomBorderPaint);

    }

}
