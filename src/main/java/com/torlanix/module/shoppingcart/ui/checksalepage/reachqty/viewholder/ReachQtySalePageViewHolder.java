/*
 * Shows one sale page as a card: an image pager with a sold-out overlay, the title, the price and
 * a struck-through suggested price, and an add-to-cart button. bind resets overlay visibility,
 * enabled state, colors, background and listeners on every call because RecyclerView reuses
 * holders across items. Add results and taps on the card go to the SalePageClickListener given at
 * construction, along with the bound SalePageShort.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.viewholder;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torlanix.base.helper.PriceViewHelper;
import com.torlanix.base.utils.ui.CmsColor;
import com.torlanix.base.utils.ui.UiUtils;
import com.torlanix.base.views.productinfo.ProductImagePagerView;
import com.torlanix.base.views.productinfo.ProductInfoSoldOutView;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.module.shoppingcart.R;
import com.torlanix.ui.AddShoppingCartButton;
import com.torlanix.ui.ShoppingCartPromoteV1Mode;

public class ReachQtySalePageViewHolder extends IReachQtyViewHolder<SalePageShort> {

    public ProductImagePagerView imagePager;
    public ProductInfoSoldOutView soldOutView;
    public final TextView titleText;
    public final TextView priceText;
    public final TextView suggestPriceText;
    public final AddShoppingCartButton addButton;
    public SalePageClickListener clickListener;

    public ReachQtySalePageViewHolder(View itemView, SalePageClickListener clickListener) {
        super(itemView);
        this.clickListener = clickListener;

        imagePager = (ProductImagePagerView) itemView.findViewById(R.id.shoppingcart_item_pic_layout);
        // The sold-out overlay belongs to the image pager, so it is taken from the pager rather
        // than looked up by id.
        soldOutView = imagePager.getSoldOutView();
        titleText = itemView.findViewById(R.id.shoppingcart_reachqty_item_title);
        priceText = itemView.findViewById(R.id.shoppingcart_reachqty_item_price);
        suggestPriceText = itemView.findViewById(R.id.shoppingcart_reachqty_item_suggest_price);
        addButton = itemView.findViewById(R.id.shoppingcart_reachqty_add_shoppingcart);
        // The strike-through flag is added once per holder, not per bind, and is ORed in so the
        // TextView's other paint flags are kept.
        suggestPriceText.setPaintFlags(suggestPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public void bind(SalePageShort data) {
        imagePager.setImageUrls(data.getPicList());
        imagePager.setSalePageId(String.valueOf(data.getSalePageId()));

        titleText.setText(data.getTitle());
        // A new PriceViewHelper is created on each bind to format the price and suggested price
        // into the two views.
        new PriceViewHelper(priceText, suggestPriceText)
                .setPrices(data.getPrice(), data.getSuggestPrice());

        addButton.setFocusable(false);
        // The tag, sale page id, mode and listener are reassigned each bind, so a recycled button
        // acts on the item it now shows.
        addButton.setTag(data);
        addButton.setSalePageId(data.getSalePageId());
        addButton.setMode(new ShoppingCartPromoteV1Mode());
        // clickListener is called here without a null check, so the holder needs a non-null
        // listener before any add completes.
        addButton.setonAddShoppingCartListener(new AddShoppingCartButton.OnAddShoppingCart() {
            @Override
            public void onAddShoppingCart(ReturnCode returnCode) {
                // The ReturnCode is not inspected; every success callback reports the bound item
                // to onAddToCart.
                clickListener.onAddToCart(data);
            }

            @Override
            public void onAddStarted() {
            }

            @Override
            public void onAddFailed() {
                clickListener.onAddToCartFailed();
            }
        });

        // Both branches set the same properties, so a holder recycled from a sold-out item loses
        // the grey look and the reverse holds too.
        if (data.getIsSoldOut()) {
            soldOutView.setVisibility(View.VISIBLE);
            addButton.setEnabled(false);
            // When sold out, the price is #999999, the button text is #cccccc, and the button
            // keeps the red 1dp outline with 5dp corners. Unlike the in-stock branch, this
            // drawable sets no fill color.
            int gray999 = Color.parseColor("#999999");
            priceText.setTextColor(gray999);

            int grayCCC = Color.parseColor("#cccccc");
            addButton.setTextColor(grayCCC);
            GradientDrawable buttonDrawable = new GradientDrawable();
            buttonDrawable.setStroke(UiUtils.dpToPx(1.0F, itemView.getContext().getResources().getDisplayMetrics()),
                    CmsColor.getInstance().getRegularRedColor());
            buttonDrawable.setCornerRadius(UiUtils.dpToPx(5.0F, itemView.getContext().getResources().getDisplayMetrics()));
            addButton.setBackground(buttonDrawable);
        } else {
            soldOutView.setVisibility(View.GONE);
            addButton.setEnabled(true);
            // In stock, the price uses the regularRed color resource, while the button text and
            // outline use CmsColor's regular red value over a white fill.
            priceText.setTextColor(ContextCompat.getColor(itemView.getContext(), com.torlanix.module.base.R.color.cms_color_regularRed));

            int cmsThemeColor = CmsColor.getInstance().getRegularRedColor();
            addButton.setTextColor(cmsThemeColor);
            GradientDrawable buttonDrawable = new GradientDrawable();
            buttonDrawable.setColor(Color.parseColor("#ffffff"));
            buttonDrawable.setStroke(UiUtils.dpToPx(1.0F, itemView.getResources().getDisplayMetrics()),
                    CmsColor.getInstance().getRegularRedColor());
            buttonDrawable.setCornerRadius(UiUtils.dpToPx(5.0F, itemView.getResources().getDisplayMetrics()));
            addButton.setBackground(buttonDrawable);
        }

        // One listener serves both the image pager and the whole row, so tapping either sends the
        // same bound item to onSalePageClick.
        View.OnClickListener salePageClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReachQtySalePageViewHolder.this.clickListener.onSalePageClick(data);
            }
        };
        imagePager.setOnClickListener(salePageClick);
        itemView.setOnClickListener(salePageClick);
    }

    /**
     * onAddToCartFailed takes no argument, so this callback alone does not say which card's add
     * failed.
     */
    public interface SalePageClickListener {
        void onAddToCart(SalePageShort salePage);
        void onSalePageClick(SalePageShort salePage);
        void onAddToCartFailed();
    }
}
