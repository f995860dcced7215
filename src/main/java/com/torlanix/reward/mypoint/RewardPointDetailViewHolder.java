/*
 * Defines the row holders for the reward point list: an abstract base that keeps the item view's
 * Context and requires a typed bindData, plus holders for a date header, a point badge and a
 * bottom total-point line. The adapter picks a holder by view type and calls bindData with the
 * matching item model. The badge holder chooses one of four styles from the item's expired and
 * clickable flags, recolors its own badge background, and forwards clicks to the item's Runnable.
 * The bottom holder hides its text for small totals and otherwise builds a styled sentence around
 * the point count.
 */
package com.torlanix.reward.mypoint;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.R;
import com.torlanix.base.utils.ui.CmsColor;
import com.torlanix.base.utils.ui.UiUtils;
import com.torlanix.reward.model.PointBottomTextItem;
import com.torlanix.reward.model.PointDateInfoItem;
import com.torlanix.reward.model.PointNumberItem;
import com.torlanix.reward.model.RewardPointItem;
import com.torlanix.stringdecorate.BoldStringDecorate;
import com.torlanix.stringdecorate.ColorStringDecorate;
import com.torlanix.stringdecorate.EndOfString;
import com.torlanix.stringdecorate.HeadConcateStringDecorate;
import com.torlanix.stringdecorate.ReSizeStringDecorate;

/**
 * The context is read from the item view once and used for the resources and colors needed while
 * binding.
 */
public abstract class RewardPointDetailViewHolder<T extends RewardPointItem> extends RecyclerView.ViewHolder {
    public Context context;

    public RewardPointDetailViewHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
    }

    /**
     * Called on every bind, including on a recycled holder, so anything a subclass leaves unset
     * keeps its value from the previous item.
     */
    public abstract void bindData(T itemData, int itemPosition);

    /**
     * Fills the badge with background and draws a 3dp border of strokeColor; passing one color for
     * both gives a solid badge.
     */
    public void styleBadgeDrawable(GradientDrawable backgroundShape, int strokeColor, int background) {
        backgroundShape.setColor(background);
        backgroundShape.setStroke(UiUtils.dpToPx(3.0f, this.context.getResources().getDisplayMetrics()), strokeColor);
    }

    public static class RewardPointTopViewHolder extends RewardPointDetailViewHolder<PointDateInfoItem> {
        public TextView exchangeTime;
        public TextView activityTime;

        public RewardPointTopViewHolder(View itemView) {
            super(itemView);
            activityTime = itemView.findViewById(R.id.activity_time);
            exchangeTime = itemView.findViewById(R.id.exchange_time);
        }

        @Override
        public void bindData(PointDateInfoItem itemData, int itemPosition) {
            activityTime.setText(itemData.getActivityTime());
            exchangeTime.setText(itemData.getExchangeTime());
        }
    }

    public static class PointViewHolder extends RewardPointDetailViewHolder<PointNumberItem> implements View.OnClickListener {
        public PointNumberItem pointItem;
        public TextView numberView;
        public GradientDrawable background;

        public PointViewHolder(View itemView) {
            super(itemView);
            numberView = itemView.findViewById(R.id.rewardpoint_number);
            // mutate() gives this holder its own drawable state, so recoloring one badge leaves
            // other badges inflated from the same resource unchanged; getCurrent() must resolve to
            // a GradientDrawable or the cast throws.
            background = (GradientDrawable) numberView.getBackground().mutate().getCurrent();
            DisplayMetrics displayMetrics = itemView.getContext().getResources().getDisplayMetrics();
            // Fixes the badge's intrinsic size at 44dp square.
            background.setSize(UiUtils.dpToPx(44.f, displayMetrics), UiUtils.dpToPx(44.f, displayMetrics));
        }

        /**
         * Codes returned by getPointState and read only by the switch in bindData.
         */
        private static final int STATE_CLICKABLE_EXPIRED_POINT = 0;
        private static final int STATE_UNCLICKABLE_EXPIRED_POINT = 1;
        private static final int STATE_CLICKABLE_POINT = 2;
        private static final int STATE_UNCLICKABLE_POINT = 3;

        @SuppressLint("SetTextI18n")
        @Override
        public void bindData(PointNumberItem itemData, int itemPosition) {
            // Kept for onClick, which runs the Runnable of whichever item was bound last.
            this.pointItem = itemData;

            // The holder is recycled, so each state sets text color and badge again. Unclickable
            // states do not reset the click listener a previous bind may have left.
            switch (getPointState(itemData)) {
                case STATE_CLICKABLE_EXPIRED_POINT:
                    this.numberView.setTextColor(CmsColor.getInstance().getPrimaryBtnTextColor());
                    this.styleBadgeDrawable(this.background, CmsColor.getInstance().getPrimaryBtnBgColor(), CmsColor.getInstance().getPrimaryBtnBgColor());
                    this.numberView.setOnClickListener(this);
                    break;
                case STATE_UNCLICKABLE_EXPIRED_POINT:
                    this.numberView.setTextColor(context.getColor(com.torlanix.module.base.R.color.cms_color_black_40));
                    this.styleBadgeDrawable(this.background, context.getColor(com.torlanix.module.base.R.color.cms_color_black_40), context.getColor(com.torlanix.module.base.R.color.cms_color_black_350));
                    break;
                case STATE_CLICKABLE_POINT:
                    this.numberView.setTextColor(CmsColor.getInstance().getGeneralTagTextColor());
                    this.styleBadgeDrawable(this.background, CmsColor.getInstance().getGeneralTagBgColor(), CmsColor.getInstance().getGeneralTagBgColor());
                    this.numberView.setOnClickListener(this);
                    break;
                case STATE_UNCLICKABLE_POINT:
                    this.numberView.setTextColor(context.getColor(com.torlanix.module.base.R.color.cms_color_white));
                    this.styleBadgeDrawable(this.background, context.getColor(com.torlanix.module.base.R.color.cms_color_white), context.getColor(com.torlanix.module.base.R.color.cms_color_black_350));
                    break;
                default:
                    break;
            }
            // The text is set after styling in every state, shown as a plain decimal integer.
            this.numberView.setText(Integer.toString(itemData.getPoint()));

        }

        /**
         * Expired is checked first, then clickable. Example: expired and clickable gives state 0
         * with primary button colors; neither flag gives state 3 with white text and border.
         */
        public final int getPointState(RewardPointItem itemData) {
            if (itemData.isExpired()) {
                if (itemData.isClickable()) {
                    return STATE_CLICKABLE_EXPIRED_POINT;
                } else {
                    return STATE_UNCLICKABLE_EXPIRED_POINT;
                }
            } else {
                if (itemData.isClickable()) {
                    return STATE_CLICKABLE_POINT;
                } else {
                    return STATE_UNCLICKABLE_POINT;
                }
            }
        }

        @Override
        public void onClick(View v) {
            int position = getPosition();

            // A click before any bind finds no item and does nothing; an item without a Runnable
            // is also ignored.
            if (this.pointItem == null) {
                return;
            }

            Runnable onClick = this.pointItem.getOnClick();
            if (onClick != null) {
                onClick.run();
            }
        }
    }

    public static class BottomTotalPointTextViewHolder extends RewardPointDetailViewHolder<PointBottomTextItem> {
        public TextView activityTimeName;
        public RelativeLayout bottomTextLayout;

        public BottomTotalPointTextViewHolder(View itemView) {
            super(itemView);
            bottomTextLayout = itemView.findViewById(R.id.bottom_text_layout);
            activityTimeName = itemView.findViewById(R.id.activity_time_name);
        }

        @Override
        public void bindData(PointBottomTextItem itemData, int itemPosition) {
            int currentPoint = itemData.getCurrentPoint();

            // A total of 50 or less hides the whole text block, while 51 shows it; VISIBLE is set
            // again because a recycled holder may have been hidden.
            if (currentPoint <= 50) {
                bottomTextLayout.setVisibility(View.GONE);
            } else {
                bottomTextLayout.setVisibility(View.VISIBLE);
                activityTimeName.setText(buildBottomText(String.valueOf(currentPoint)));
            }
        }

        /**
         * Wraps the point string in color (product_red), size and bold decorators, then puts the
         * rewardpoint_bottom_text string in front; decorate() returns the styled text.
         */
        public final CharSequence buildBottomText(String point) {
            ColorStringDecorate colorPoint = new ColorStringDecorate(
                    new EndOfString(point), context.getColor(R.color.product_red));
            // The size argument is 20sp converted to pixels and then passed through pxToDp.
            ReSizeStringDecorate sizedPoint = new ReSizeStringDecorate(
                    colorPoint,
                    UiUtils.pxToDp(UiUtils.spToPx(20.f, context.getResources().getDisplayMetrics()), this.context.getResources().getDisplayMetrics()));
            BoldStringDecorate boldPoint = new BoldStringDecorate(sizedPoint);
            CharSequence bottomText = new HeadConcateStringDecorate(context.getString(R.string.rewardpoint_bottom_text), boldPoint).decorate();
            // TextUtils.concat keeps the spans of the styled text while it appends the trailing
            // point text.
            return TextUtils.concat(bottomText, context.getString(R.string.rewardpoint_bottom_pointtext));
        }
    }

}
