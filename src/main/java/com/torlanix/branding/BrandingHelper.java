/*
 * Slides a branding panel, together with the content view under it, up by the panel's height to
 * hide it and back down to show it. Both a checkbox in an inflated action view and a touch layout
 * drive it. The checkbox stays checked while the panel is hidden. The branding view, the content
 * view (which must use ConstraintLayout params), the touch layout and createActionView must all be
 * set up before toggling, because those paths use them unchecked; release drops every view
 * reference.
 */
package com.torlanix.branding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torlanix.R;
import com.torlanix.base.utils.ui.CmsColor;
import com.torlanix.base.views.custom.TouchDetectRelativeLayout;
import com.torlanix.theme.AppCompatTintUtil;

public class BrandingHelper {

    public View brandingView;
    public View contentView;
    public TouchDetectRelativeLayout touchLayout;
    public CheckBox toggleCheckBox;
    public View actionView;
    public LayoutInflater layoutInflater;

    public boolean showFreeGiftBadge;

    public TextView badgeView;
    public boolean showBadge;
    public TextView freeGiftBadgeView;

    public BrandingHelper() {
        showFreeGiftBadge = false;
        showBadge = false;
    }

    /**
     * Inflates the layout without a parent, so it carries no parent layout params and the caller
     * places the returned view. Clicking either the checkbox or the whole action view toggles the
     * panel.
     */
    public View createActionView(Context context, int resId, int toggleResId) {
        layoutInflater = LayoutInflater.from(context);
        actionView = layoutInflater.inflate(resId, null);

        // ToggleButton
        toggleCheckBox = actionView.findViewById(toggleResId);
        Drawable nextDrawable = AppCompatTintUtil.getTintedManagedDrawable(toggleCheckBox.getContext(), R.drawable
                .icon_header_navi_arrow_state, CmsColor.getInstance().getSubThemeColor(), CmsColor.getInstance()
                .getSubThemeColor());
        toggleCheckBox.setButtonDrawable(nextDrawable);

        toggleCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox flips its own checked state before this listener runs, so only the
                // panel needs toggling here.
                toggleBranding();
            }
        });

        // Badge
        badgeView = actionView.findViewById(R.id.actionbar_item_badge);
        if (badgeView != null) {
            AppCompatTintUtil.setOutlinedBackground(badgeView);
            AppCompatTintUtil.setTextColorStateList(badgeView, CmsColor.getInstance().getMainThemeColor(), CmsColor
                    .getInstance().getMainThemeColor());
        }

        freeGiftBadgeView = actionView.findViewById(R.id.actionbar_item_badge_freegift);
        if (freeGiftBadgeView != null) {
            AppCompatTintUtil.setOutlinedBackground(freeGiftBadgeView);
            AppCompatTintUtil.setTextColorStateList(freeGiftBadgeView, CmsColor.getInstance()
                    .getMainThemeColor(), CmsColor.getInstance().getMainThemeColor());
        }

        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click on the surrounding view does not reach the checkbox, so it is flipped by
                // hand to keep checked meaning hidden.
                toggleCheckBox.toggle();
                BrandingHelper.this.toggleBranding();
            }
        });

        updateCheckedState();

        return actionView;
    }

    public int getToggleVisibility() {
        return toggleCheckBox.getVisibility();
    }

    public final void updateCheckedState() {
        if (toggleCheckBox != null) {
            // Checked means hidden: a visible panel unchecks the box, and a null or non-visible
            // panel checks it.
            if (isBrandingVisible())
                toggleCheckBox.setChecked(false);
            else
                toggleCheckBox.setChecked(true);
        }
    }

    /**
     * On the first call for a given flag holder the panel is shown and the flag is set; later
     * calls start with the panel hidden, without animation.
     */
    public void applyBrandingFlag(BrandingFlagInterface brandingFlagInterface) {
        if (!brandingFlagInterface.isBrandingShown()) {
            brandingView.setVisibility(View.VISIBLE);
            touchLayout.setVisibility(View.VISIBLE);
            brandingFlagInterface.setBrandingShown(true);
        } else {
            brandingView.setVisibility(View.INVISIBLE);
            // The height is only known after layout, so the offset is applied on the next layout
            // pass; the listener removes itself so it runs once.
            brandingView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                                           int oldRight, int oldBottom) {
                    brandingView.removeOnLayoutChangeListener(this);
                    brandingView.setTranslationY(-brandingView.getHeight());
                    contentView.setTranslationY(-brandingView.getHeight());
                    ConstraintLayout.LayoutParams contentLp = (ConstraintLayout.LayoutParams) contentView
                            .getLayoutParams();
                    // Matches the state hideBranding leaves behind: both views shifted up by the
                    // panel height and the content's bottom margin set to its negative.
                    contentLp.bottomMargin = -brandingView.getHeight();
                    contentView.setLayoutParams(contentLp);
                }
            });
            touchLayout.setVisibility(View.GONE);
        }
        updateCheckedState();
    }

    public boolean isActionViewInflated() {
        return toggleCheckBox != null;
    }

    public final boolean isBrandingVisible() {
        return brandingView != null && brandingView.getVisibility() == View.VISIBLE;
    }

    public final void toggleBranding() {
        // Does nothing while the toggle is hidden. Both controls stay disabled until the
        // animation's end listener re-enables them, so repeated clicks cannot start overlapping
        // animations.
        if (getToggleVisibility() == View.VISIBLE) {
            toggleCheckBox.setEnabled(false);
            actionView.setEnabled(false);
            if (brandingView.getVisibility() == View.VISIBLE) {
                hideBranding();
                // Hiding stops the touch layout from handling touches; showing turns handling on,
                // so a touch on it can close the panel.
                touchLayout.setVisibility(View.INVISIBLE);
                touchLayout.setIsHandle(false);
            } else {
                showBranding();
                touchLayout.setVisibility(View.VISIBLE);
                touchLayout.setIsHandle(true);
            }
        }
    }

    /**
     * After this, toggleBranding, setBadgeVisibility and the other methods that use these views
     * throw NullPointerException until the views are set again, and isActionViewInflated returns
     * false.
     */
    public void release() {
        brandingView = null;
        contentView = null;
        touchLayout = null;
        toggleCheckBox = null;
        actionView = null;
        layoutInflater = null;
        freeGiftBadgeView = null;
        badgeView = null;
    }

    public void setToggleVisibility(int visibility) {
        toggleCheckBox.setVisibility(visibility);
    }

    public void setBadgeVisibility(int visibility) {
        // The caller's visibility applies only when the matching flag is set; otherwise the badge
        // is forced GONE. Both badge views must exist, since neither is null-checked here.
        if (showBadge)
            badgeView.setVisibility(visibility);
        else
            badgeView.setVisibility(View.GONE);

        if (showFreeGiftBadge)
            freeGiftBadgeView.setVisibility(visibility);
        else
            freeGiftBadgeView.setVisibility(View.GONE);
    }

    public void setContentView(View v) {
        contentView = v;
    }

    public void setBrandingView(View v) {
        brandingView = v;
    }

    public void setShowBadge(boolean isShow) {
        showBadge = isShow;
    }

    public void setShowFreeGiftBadge(boolean isShow) {
        showFreeGiftBadge = isShow;
    }

    public void setTouchLayout(TouchDetectRelativeLayout layout) {
        touchLayout = layout;
        // The listener consumes every touch by returning true. A touch while the panel is visible
        // and handling is on flips the checkbox, turns handling off so the hide runs once, and
        // hides the panel.
        touchLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (brandingView.getVisibility() == View.VISIBLE && touchLayout.getIsHandle()) {
                    toggleCheckBox.toggle();
                    touchLayout.setIsHandle(false);
                    hideBranding();
                    touchLayout.setVisibility(View.GONE);
                }
                return true;
            }
        });
    }

    public void hideBranding() {
        // Animates both views together from rest up by the panel height; the height is read when
        // the animation is built, so the panel must already be laid out.
        ObjectAnimator brandingAnim = ObjectAnimator.ofFloat(brandingView, "translationY", 0f, -brandingView
                .getHeight());

        brandingAnim.setDuration(400);

        ObjectAnimator contentAnim = ObjectAnimator.ofFloat(contentView, "translationY", 0f, -brandingView.getHeight());

        contentAnim.setDuration(395);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(brandingAnim, contentAnim);

        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // Leaves the panel invisible at its shifted position, pulls the content's bottom
                // margin in by the same height, then re-enables the controls that toggleBranding
                // disabled.
                if (brandingView != null) {
                    brandingView.setVisibility(View.INVISIBLE);
                    ConstraintLayout.LayoutParams contentLp = (ConstraintLayout.LayoutParams) contentView
                            .getLayoutParams();
                    contentLp.bottomMargin = -brandingView.getHeight();
                    contentView.setLayoutParams(contentLp);

                    toggleCheckBox.setEnabled(true);
                    actionView.setEnabled(true);
                }
            }
        });
    }

    public void showBranding() {
        brandingView.setVisibility(View.VISIBLE);

        ObjectAnimator brandingAnim = ObjectAnimator.ofFloat(brandingView, "translationY", -brandingView.getHeight(), 0f);
        brandingAnim.setDuration(395);

        ObjectAnimator contentAnim = ObjectAnimator.ofFloat(contentView, "translationY", -brandingView.getHeight(), 0f);
        contentAnim.setDuration(400);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(brandingAnim, contentAnim);
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Each reference is checked because release may clear them before the animation
                // ends; the bottom margin returns to zero.
                if (contentView != null) {
                    ConstraintLayout.LayoutParams contentLp = (ConstraintLayout.LayoutParams) contentView
                            .getLayoutParams();
                    contentLp.bottomMargin = 0;
                    contentView.setLayoutParams(contentLp);
                }
                if (toggleCheckBox != null && actionView != null) {
                    toggleCheckBox.setEnabled(true);
                    actionView.setEnabled(true);
                }
            }
        });
    }

}
