/*
 * Binds one applicable-activity row: a tag, a title whose price wording is formatted by
 * PriceFormatHelper, and, for gift activities only, either a sold-out label or a gift image. bind
 * reads the detail model from the view model, then calls one of three private helpers. Each helper
 * sets the visibility of both gift views together, so a recycled holder never keeps the previous
 * row's gift state. The background is reset to white at the end of every bind.
 */
package com.torlanix.product.firstscreen.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.R;
import com.torlanix.base.utils.ImageLoader;
import com.torlanix.base.utils.price.PriceFormatHelper;
import com.torlanix.base.views.multiadapter.MultiViewHolder;
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel;
import com.torlanix.product.firstscreen.viewmodel.ProductApplicableActivityDetailViewModel;
import com.torlanix.product.ui.ProductSmallTagView;

/**
 * Product applicable activity detail view holder.
 * Contain: 1. AD Activity tag 2. AD Activity info
 */
public class ProductApplicableActivityDetailViewHolder extends MultiViewHolder<ProductApplicableActivityDetailViewModel> {
    public ProductSmallTagView tagView;
    public TextView titleView;
    public ImageView giftImageView;
    public TextView giftSoldOutTextView;

    public ProductApplicableActivityDetailViewHolder(View itemView) {
        super(itemView);

        this.tagView = itemView.findViewById(R.id.viewholder_product_applicable_activity_tag_textview);
        this.titleView = itemView.findViewById(R.id.viewholder_product_applicable_activity_title_textview);
        this.giftImageView = itemView.findViewById(R.id.viewholder_product_applicable_activity_gift_imageview);
        this.giftSoldOutTextView = itemView.findViewById(R.id.viewholder_product_applicable_activity_gift_soldout_text);
    }

    @Override
    public void bind(ProductApplicableActivityDetailViewModel viewModel, int position) {
        ProductApplicableActivityDetailModel itemViewModel = viewModel.getDetailModel();

        this.titleView.setText(PriceFormatHelper.parseWordingPrice(itemViewModel.getTitle()));
        this.tagView.setText(itemViewModel.getTagText());

        // Only Gift activities can show gift views; every other activity type hides both.
        if (itemViewModel.getActivityType() == ProductApplicableActivityDetailModel.ActivityType.Gift) {
            boolean showGiftImage = itemViewModel.isShowGiftImage();
            int giftQuantity = itemViewModel.getGiftQuantity();
            // Stock is checked before the image flag, so a gift with quantity 0 shows sold-out
            // even when showGiftImage is true. A quantity of 3 with the flag false hides both
            // views.
            if (giftQuantity == 0) {
                showGiftSoldOut();
            } else if (showGiftImage) {
                showGiftImage(itemViewModel.getGiftImageUrl());
            } else {
                hideGiftViews();
            }
        } else {
            hideGiftViews();
        }

        // The background is set on every bind, so each recycled row ends up white whatever it
        // showed before.
        this.itemView.setBackgroundColor(this.itemView.getContext().getResources().getColor(R.color.white));
    }

    private void hideGiftViews() {
        giftSoldOutTextView.setVisibility(View.GONE);
        giftImageView.setVisibility(View.GONE);
    }

    private void showGiftImage(String giftImageUrl) {
        giftSoldOutTextView.setVisibility(View.GONE);
        giftImageView.setVisibility(View.VISIBLE);
        ImageLoader.getInstance(itemView.getContext()).loadImageDefault(giftImageUrl, giftImageView);
    }

    private void showGiftSoldOut() {
        giftSoldOutTextView.setVisibility(View.VISIBLE);
        // The image is INVISIBLE rather than GONE, so it keeps its space in the layout while the
        // sold-out label shows.
        giftImageView.setVisibility(View.INVISIBLE);
    }
}
