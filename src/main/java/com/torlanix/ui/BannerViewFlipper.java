/*
 * Shows banner children one at a time and draws a row of dot indicators over them. It cycles
 * automatically, and a horizontal fling flips forward or back with matching slide animations.
 * Touch handling asks an optional parent ViewPager not to intercept, so horizontal swipes on the
 * banner move the banner rather than the pager. Auto flipping starts or stops once, on the first
 * layout that has children, depending on whether there is more than one child and on
 * isAutoFlippable.
 */
package com.torlanix.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.torlanix.R;
import com.torlanix.base.utils.NyCrashlytics;

public class BannerViewFlipper extends ViewFlipper {

    public Paint paint = new Paint();

    public Animation inAnimation;
    public Animation outAnimation;
    public Animation inReverseAnimation;
    public Animation outReverseAnimation;

    public GestureDetector gestureDetector;
    /**
     * Distance in pixels between the bottom of the dots and the bottom edge of the view.
     */
    public float indicatorPaddingBottom = 10;

    public ViewPager parentViewPager;

    /**
     * Checked only in startFlipping, so set it before the first layout with two or more children,
     * because that is when automatic flipping is started.
     */
    public boolean isAutoFlippable = true;

    public GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                float velocityY) {
            // A fling counts only with more than 50 pixels of horizontal travel: a finger moving
            // left shows the next child, a finger moving right shows the previous one, and the
            // fling is reported handled either way.
            if (e1.getX() - e2.getX() > 50) {
                flipNext();
            } else if (e2.getX() - e1.getX() > 50) {
                flipPrevious();
            }
            return true;
        }
    };

    public IndicatorGravity indicatorGravity = IndicatorGravity.Center;

    public BannerViewFlipper(Context context) {
        super(context);
        init();
    }

    public final void init() {
        this.paint.setAntiAlias(true);
        inAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.flipin);
        outAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.flipout);
        inReverseAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.flipin_reverse);
        outReverseAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.flipout_reverse);

        gestureDetector = new GestureDetector(getContext(), gestureListener);

        this.setInAnimation(inAnimation);
        this.setOutAnimation(outAnimation);

        this.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                    int oldLeft, int oldTop, int oldRight,
                    int oldBottom) {
                // A layout with no children leaves the listener attached so a later layout can
                // still decide; after one decision it removes itself and never runs again.
                if (BannerViewFlipper.this.getChildCount() == 0) {
                    return;
                }
                if (BannerViewFlipper.this.getChildCount() == 1) {
                    BannerViewFlipper.this.stopFlipping();
                    BannerViewFlipper.this.removeOnLayoutChangeListener(this);
                } else {
                    BannerViewFlipper.this.startFlipping();
                    BannerViewFlipper.this.removeOnLayoutChangeListener(this);
                }
            }
        });
    }

    @Override
    public void startFlipping() {
        if (isAutoFlippable) {
            super.startFlipping();
        }
    }

    /**
     * Forward animations are set again each time because flipPrevious swaps in the reverse ones;
     * automatic flips use whichever pair was set last.
     */
    public void flipNext() {
        this.setInAnimation(inAnimation);
        this.setOutAnimation(outAnimation);
        this.showNext();
    }

    public void flipPrevious() {
        this.setInAnimation(inReverseAnimation);
        this.setOutAnimation(outReverseAnimation);
        this.showPrevious();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if (getChildCount() <= 1 || indicatorGravity == IndicatorGravity.None) {
            return;
        }

        int scrollWidth = this.getWidth();
        float cx = 0;
        if (indicatorGravity == IndicatorGravity.Right) {
            // Dots are 35 pixels apart, so with width 400 and 3 children they sit at 295, 330 and
            // 365, the last one ending 25 pixels from the right edge.
            cx = scrollWidth - (this.getChildCount() * 35);
        } else if (indicatorGravity == IndicatorGravity.Left) {
            cx = 0;
        } else {
            // Centers the row: with width 400 and 3 children, cx = 200 - (105 - 15) / 2 + 10 =
            // 165, giving dots at 165, 200 and 235 around the middle.
            cx = scrollWidth / 2f - ((this.getChildCount() * 35f - 15f) / 2f) + 10;
        }

        // Subtracting the radius of 10 puts each dot's bottom exactly indicatorPaddingBottom above
        // the bottom edge.
        float cy = this.getHeight() - indicatorPaddingBottom - 10;
        canvas.save();
        for (int i = 0; i < this.getChildCount(); i++) {
            // The dot at the displayed child's index is drawn in the theme black, all others in
            // light grey.
            if (i == this.getDisplayedChild()) {
                this.paint.setColor(
                        ContextCompat.getColor(getContext(), com.torlanix.module.base.R.color.cms_color_black));

                canvas.drawCircle(cx, cy, 10, paint);
            } else {
                this.paint.setColor(Color.parseColor("#D8D8D8"));
                canvas.drawCircle(cx, cy, 10, paint);

            }
            cx += 35;
        }
        canvas.restore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (parentViewPager != null) {
            parentViewPager.requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Once the detector reports a handled gesture such as a fling, returning true takes the
        // rest of that gesture away from the child banners.
        try {
            if (parentViewPager != null) {
                parentViewPager.requestDisallowInterceptTouchEvent(true);
            }
            return gestureDetector.onTouchEvent(event);

        } catch (IllegalArgumentException e) {
            // A failing detector call is logged to crash reporting and the event is treated as not
            // handled.
            NyCrashlytics.getInstance().logBannerInterceptTouchException(e);
            e.printStackTrace();
        }

        return false;

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            if (parentViewPager != null) {
                parentViewPager.requestDisallowInterceptTouchEvent(true);
            }
            return gestureDetector.onTouchEvent(event);

        } catch (IllegalArgumentException e) {
            NyCrashlytics.getInstance().logBannerTouchException(e);
            e.printStackTrace();
        }

        return false;
    }

    public void setFlipperBackgroundColor(int color) {
        this.setBackgroundColor(color);
    }

    public void setIndicatorPaddingBottom(float indicatorPaddingBottom) {
        this.indicatorPaddingBottom = indicatorPaddingBottom;
    }

    public void setParentViewPager(ViewPager parent) {
        this.parentViewPager = parent;
    }

    public void setIsAutoFlippable(boolean isAutoFlippable) {
        this.isAutoFlippable = isAutoFlippable;
    }

    public enum IndicatorGravity {
        Right,
        Center,
        Left,
        None;
    }

    public void setIndicatorGravity(IndicatorGravity gravity) {
        this.indicatorGravity = gravity;
    }
}
