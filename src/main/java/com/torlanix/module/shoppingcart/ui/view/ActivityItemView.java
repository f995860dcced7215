/*
 * Shows one shopping-cart promotion row: a state label, a title and a clickable root inflated from
 * a layout and added to this RelativeLayout. bind fills the row from a SalePagePromotionList and
 * wires its listeners. Row clicks, and title taps away from the question icon, go through
 * dispatchPromotionClick. That method turns the promotion's condition and discount types into a
 * PromotionTypeDef name and passes it, with the promotion id, to the listener's onCouponSelect.
 */
package com.torlanix.module.shoppingcart.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlanix.R;
import com.torlanix.base.helper.PromoteHelper;
import com.torlanix.base.views.dialog.DialogUtils;
import com.torlanix.data.model.shoppingcart.v4.PromotionTypeDef;
import com.torlanix.data.model.shoppingcart.v4.SalePagePromotionList;
import com.torlanix.module.shoppingcart.promotion.CalculateTypeDefEnum;
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageAdapter;
import com.torlanix.theme.AppCompatTintUtil;

public class ActivityItemView extends RelativeLayout {

    public TextView stateText;
    public TextView titleText;
    public View itemView;
    public RelativeLayout rootLayout;

    public ActivityItemView(Context context) {
        super(context);
        initViews();
    }

    private int getActivityEnableColor() {
        return this.itemView.getContext().getResources().getColor(R.color.icon_text_shoppingcart_activities_enable);
    }

    private int getActivityDisableColor() {
        return this.itemView.getContext().getResources().getColor(R.color.icon_text_shoppingcart_activities_disable);
    }

    public final void initViews() {
        // With a null parent, the layout file's root layout_ attributes are dropped, and addView
        // then gives the child the RelativeLayout's default wrap-content params.
        itemView = LayoutInflater.from(getContext()).inflate(com.torlanix.module.shoppingcart.R.layout.shoppingcart_activities_view_layout, null);

        stateText = itemView.findViewById(com.torlanix.module.shoppingcart.R.id.item_activity_state);
        titleText = itemView.findViewById(com.torlanix.module.shoppingcart.R.id.item_activity_title);
        rootLayout = itemView.findViewById(com.torlanix.module.shoppingcart.R.id.activity_root_layout);

        addView(itemView);
    }

    /**
     * The checks run in order and the first match wins, so a promotion passing more than one
     * PromoteHelper test is reported under the earliest one; when none match and it is not a
     * promotion-engine item, no callback is made.
     */
    public final void dispatchPromotionClick(SalePagePromotionList e, ShoppingCartCheckSalePageAdapter.OnItemClickListener onPromotionItemClickListener) {
        String calculateTypeDef = e.getPromotionConditionTypeDef();
        String discountTypeDef = e.getPromotionConditionDiscountTypeDef();

        if (PromoteHelper.isReachQtyFixedPrice(calculateTypeDef, discountTypeDef)) {
            onPromotionItemClickListener.onCouponSelect(
                    e.getPromotionId(),
                    PromotionTypeDef.ReachQty.name()
            );
        } else if (PromoteHelper.isTotalPriceType(calculateTypeDef, discountTypeDef)) {
            onPromotionItemClickListener.onCouponSelect(
                    e.getPromotionId(),
                    PromotionTypeDef.TotalPrice.name()
            );
        } else if (PromoteHelper.isTotalQtyType(calculateTypeDef, discountTypeDef)) {
            onPromotionItemClickListener.onCouponSelect(
                    e.getPromotionId(),
                    PromotionTypeDef.TotalQty.name()
            );
        } else if (PromoteHelper.isCrmMemberTierTotalPriceRate(calculateTypeDef, discountTypeDef)) {
            // Member-tier total-price-rate promotions are reported under the TotalPrice name, not
            // a type of their own.
            onPromotionItemClickListener.onCouponSelect(
                    e.getPromotionId(),
                    PromotionTypeDef.TotalPrice.name()
            );
        } else if (e.isPromotionEngine()) {
            onPromotionItemClickListener.onCouponSelect(
                    e.getPromotionId(),
                    PromotionTypeDef.PromotionEngine.name()
            );
        }
    }

    /**
     * Views may be rebound with another item, so every branch below resets the title drawable and
     * the click listener. The title's touch listener is cleared first and set again only where the
     * question icon is shown.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void bind(boolean showIsMutexIcon, SalePagePromotionList item, ShoppingCartCheckSalePageAdapter.OnItemClickListener listener) {
        titleText.setOnTouchListener(null);
        if (item.getIsConditionMatched()) {
            this.stateText.setText(this.itemView.getContext().getString(com.torlanix.module.shoppingcart.R.string.shoppingcart_activity_match));
            AppCompatTintUtil.tintTextView(stateText, getActivityEnableColor());

            titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            this.stateText.setText(this.itemView.getContext().getString(com.torlanix.module.shoppingcart.R.string.shoppingcart_activity_non_match));
            AppCompatTintUtil.tintTextView(stateText, getActivityDisableColor());
            AppCompatTintUtil.tintTextView(titleText, getActivityDisableColor());

            // The question icon appears only on an unmatched row, only when the caller asks for
            // it, and only when the calculate type equals Incompatible ignoring case.
            if (showIsMutexIcon && CalculateTypeDefEnum.Incompatible.toString().equalsIgnoreCase(item.getCalculateTypeDef())) {
                titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.torlanix.module.shoppingcart.R.drawable.question_icon, 0);
                // onTitleTouch consumes every event, so while this listener is set the title gets
                // no ordinary click handling.
                titleText.setOnTouchListener((v, event) -> onTitleTouch(item, listener, v, event));
            } else {
                titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
        titleText.setText(item.getTitle());

        // A null redirect flag counts as enabled; only an explicit false removes the row click.
        if(item.getEnabledDetailRedirect() == null || item.getEnabledDetailRedirect()) {
            rootLayout.setOnClickListener(v -> onDetailClick(item, listener, v));
        } else {
            rootLayout.setOnClickListener(null);
        }
    }


    public final void onDetailClick(SalePagePromotionList item, ShoppingCartCheckSalePageAdapter.OnItemClickListener listener, View v){
        // click
        dispatchPromotionClick(item, listener);
    }



    /**
     * Acts only on ACTION_UP. A release over the right-hand drawable area opens the
     * mutual-exclusion dialog; a release elsewhere on the title dispatches the promotion like a
     * row click.
     */
    public final boolean onTitleTouch(SalePagePromotionList item, ShoppingCartCheckSalePageAdapter.OnItemClickListener listener, View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // a touch on the right-hand question icon explains the mutual exclusion
            if (event.getX() >= (titleText.getWidth() - titleText.getTotalPaddingRight())) {
                // The hit area is the right compound padding, drawable included: with a width of
                // 300 px and a total right padding of 48 px, releases at x of 252 or more open
                // this dialog.
                DialogUtils.showMessageDialog(getContext(),
                        getContext().getString(com.torlanix.module.shoppingcart.R.string.promotion_mutually_exclusive_dialog_title),
                        getContext().getString(com.torlanix.module.shoppingcart.R.string.promotion_mutually_exclusive_dialog_message),
                        (dialog, which) ->dialog.dismiss());
                return true;
            } else {
                // click
                dispatchPromotionClick(item, listener);
            }
        }

        // Returning true for ACTION_DOWN is what makes the view receive the later ACTION_UP; every
        // other event is consumed as well.
        return true;
    }
}
