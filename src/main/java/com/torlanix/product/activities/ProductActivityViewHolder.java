/*
 * Binds one applicable-activity row in a multi-type list. The title goes through
 * PriceFormatHelper.parseWordingPrice into the name view and the tag text into the tag view. For
 * gift activities, the gift area shows a sold-out label, a loaded thumbnail or nothing. The
 * constructor looks up the four child views once, and bind reuses them on every recycle. Each show
 * or hide helper sets both gift views together, so whatever an earlier bind left visible is
 * overwritten.
 */
package com.torlanix.product.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.R;
import com.torlanix.base.utils.ImageLoader;
import com.torlanix.base.utils.price.PriceFormatHelper;
import com.torlanix.base.views.multiadapter.MultiViewHolder;
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel;
import com.torlanix.product.ui.ProductSmallTagView;

public class ProductActivityViewHolder extends MultiViewHolder<ProductApplicableActivityDetailModel> {

    public ProductSmallTagView eventTag;
    public TextView eventName;
    public ImageView giftThumbnail;
    public TextView giftSoldout;

    public ProductActivityViewHolder(View itemView) {
        super(itemView);
        eventTag = (ProductSmallTagView) itemView.findViewById(R.id.tv_product_activity_viewholder_event_tag);
        eventName = (TextView) itemView.findViewById(R.id.tv_product_activity_viewholder_event_name);
        giftThumbnail = (ImageView) itemView.findViewById(R.id.iv_product_activity_viewholder_gift_thumbnail);
        giftSoldout = (TextView) itemView.findViewById(R.id.tv_product_activity_viewholder_gift_soldout);
    }

    @Override
    public void bind(ProductApplicableActivityDetailModel data, int layoutPos) {
        eventName.setText(PriceFormatHelper.parseWordingPrice(data.getTitle()));
        eventTag.setText(data.getTagText());

        // Only the Gift activity type can show gift views. Every other type hides both, so a
        // holder recycled from a gift row keeps no stale thumbnail or label.
        if (data.getActivityType() == ProductApplicableActivityDetailModel.ActivityType.Gift) {
            boolean enableGift = data.isShowGiftImage();
            int giftStockCount = data.getGiftQuantity();

            // A stock of zero shows sold-out even when the gift is enabled, so stock is checked
            // first. When stock is nonzero and the gift is disabled, both gift views are hidden so
            // no state from a previous bind stays on this recycled holder.
            if (giftStockCount == 0) {
                showSoldOutLabel();
            } else if (enableGift) {
                showGiftThumbnail(data.getGiftImageUrl());
            } else {
                hideGiftViews();
            }
        } else {
            hideGiftViews();
        }
    }

    public final void hideGiftViews() {
        giftSoldout.setVisibility(View.GONE);
        giftThumbnail.setVisibility(View.GONE);
    }

    /**
     * The sold-out label is removed and the thumbnail made visible before the load call, so the
     * two never show together.
     */
    public final void showGiftThumbnail(String url) {
        giftSoldout.setVisibility(View.GONE);
        giftThumbnail.setVisibility(View.VISIBLE);

        // The image goes through the ImageLoader instance obtained from the item view's context,
        // into the same view that was just made visible.
        ImageLoader.getInstance(itemView.getContext()).loadImageDefault(url, giftThumbnail);
    }

    /**
     * The thumbnail is set INVISIBLE rather than GONE, so it keeps its layout space while the
     * label shows. hideGiftViews uses GONE, which frees that space.
     */
    public final void showSoldOutLabel() {
        giftSoldout.setVisibility(View.VISIBLE);
        giftThumbnail.setVisibility(View.INVISIBLE);
    }

}
