/*
 * Shows one promoted sale item as a white, elevated card with an image pager, a title, the current
 * price, a struck-through suggested price and an add-to-cart button. initView inflates the layout
 * and looks up the child views once; setData then fills them from a SalePageShort and wires the
 * clicks. The add-to-cart result and taps on the card or image all call the listener stored by
 * setAddShoppingCartListener. That listener is read at click time, so it may be set before or
 * after setData.
 */
package com.torlanix.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlanix.R;
import com.torlanix.base.helper.PriceViewHelper;
import com.torlanix.base.utils.ui.CmsColor;
import com.torlanix.base.utils.ui.TorlaNixElevation;
import com.torlanix.base.utils.ui.UiUtils;
import com.torlanix.base.views.productinfo.ProductImagePagerView;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.promote.OnPromoteItemClickListener;

import java.util.Arrays;

public class PromoteSaleItemView extends RelativeLayout {

    public View rootView;
    public View mustBuyLine;

    public ProductImagePagerView imagePagerView;
    public TextView titleView;
    public TextView priceView;
    public TextView suggestPriceView;
    public AddShoppingCartButton addShoppingCartButton;

    public OnPromoteItemClickListener itemClickListener;

    public PromoteSaleItemView(Context context) {
        super(context);
        initView();
    }

    public final void initView() {
        // With attachToRoot true, inflate returns this view itself, so rootView is the whole card
        // and its click listener covers the entire item.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.promotion_item_layout, this, true);
        this.setBackgroundColor(Color.WHITE);
        TorlaNixElevation.applyElevation(this);
        this.mustBuyLine = rootView.findViewById(R.id.must_buy_item_line);
        this.imagePagerView = rootView.findViewById(R.id.promotion_item_pic);
        this.titleView = rootView.findViewById(R.id.promotion_item_title);
        this.priceView = rootView.findViewById(R.id.promotion_item_price);
        this.suggestPriceView = rootView.findViewById(R.id.promotion_item_suggest_price);
        // Strikethrough is ORed into the existing flags so other paint flags stay set.
        this.suggestPriceView.setPaintFlags(suggestPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        this.addShoppingCartButton = rootView.findViewById(R.id.promotion_item_add_shopping_cart);
    }

    /**
     * Nothing in this class hides the line again, so a reused view keeps it visible.
     */
    public void showMustBuyLine() {
        this.mustBuyLine.setVisibility(VISIBLE);
    }

    public View getImagePagerView() {
        return imagePagerView;
    }

    public void setAddShoppingCartBtnMode(AddShoppingCartMode data) {
        addShoppingCartButton.setMode(data);
    }

    public void setAddShoppingCartListener(OnPromoteItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setData(final SalePageShort salePage) {
        this.imagePagerView.setImageUrls(salePage.getPicList());
        this.titleView.setText(salePage.getTitle());

        PriceViewHelper helper = new PriceViewHelper(priceView,suggestPriceView);

        helper.setPrices(salePage.getPrice(), salePage.getSuggestPrice());

        addShoppingCartButton.setTextColor(CmsColor.getInstance().getRegularRedColor());

        // A new background is built on every call: white fill, a 1 dp border in the same regular
        // red used for the button text, and 5 dp rounded corners.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor("#ffffff"));
        gradientDrawable.setStroke(
                UiUtils.dpToPx(1, getResources().getDisplayMetrics()),
                CmsColor.getInstance().getRegularRedColor());
        gradientDrawable.setCornerRadius(
                UiUtils.dpToPx(5, getResources().getDisplayMetrics()));
        addShoppingCartButton.setBackground(gradientDrawable);

        this.addShoppingCartButton.setSalePageId(salePage.getSalePageId());
        this.addShoppingCartButton.setFocusable(false);
        // The tag carries the sale page so code holding only the button can recover which item it
        // belongs to.
        this.addShoppingCartButton.setTag(salePage);
        this.addShoppingCartButton.setSalePageId(salePage.getSalePageId());
        // The return code the button reports is ignored; the listener gets the sale page captured
        // by this setData call.
        this.addShoppingCartButton.setonAddShoppingCartListener(new AddShoppingCartButton.OnAddShoppingCart() {
            @Override
            public void onAddShoppingCart(ReturnCode returnCode) {
                if (itemClickListener != null) {
                    itemClickListener.onAddShoppingCartClick(salePage);
                }
            }
        });

        // One listener serves both the image pager and the card, and each setData call replaces
        // them, so clicks always report the latest sale page.
        View.OnClickListener clickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(salePage);
                }
            }
        };
        imagePagerView.setOnClickListener(clickListener);
        rootView.setOnClickListener(clickListener);
    }
}
