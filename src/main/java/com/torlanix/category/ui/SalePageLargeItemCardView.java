/*
 * Large product card that shows images in a ProductImagePagerView instead of a single ImageView.
 * The constructor inflates the large item layout into the card. The coming-soon and sold-out
 * views, the image URLs and the sale page id all come from or go to the pager.
 */
package com.torlanix.category.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torlanix.R;
import com.torlanix.base.views.productinfo.IProductInfoImage;
import com.torlanix.base.views.productinfo.IProductInfoMultiImages;
import com.torlanix.base.views.productinfo.ProductImagePagerView;
import com.torlanix.base.views.productinfo.ProductInfoSoldOutView;
import com.torlanix.base.views.productinfo.ProductInfoTitleAndPriceLayout;

import java.util.Collections;
import java.util.List;

public class SalePageLargeItemCardView extends SalePageBaseItemCardView implements IProductInfoMultiImages {

    public ProductImagePagerView imagePager;

    public SalePageLargeItemCardView(Context context) {
        super(context);
        // The base constructor has already applied elevation and background; this call adds the
        // inflated layout as a child.
        setupCard();
    }

    /**
     * Public and final, so each call inflates and attaches the layout again and rebinds both
     * fields.
     */
    public final void setupCard() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.salepage_list_large_item, this, true);

        imagePager = (ProductImagePagerView) view.findViewById(R.id.salepage_list_large_item_pic);
        // Taps on the pager are forwarded as a click on the whole card, so the card's own click
        // listener runs.
        imagePager.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SalePageLargeItemCardView.this.performClick();
            }
        });
        titleAndPriceLayout = (ProductInfoTitleAndPriceLayout) view.findViewById(R.id.salepage_list_large_item_title_and_price_layout);
        titleAndPriceLayout.setLayoutPaddingByDp(12);
    }

    @Override
    public TextView getIsComingSoon() {
        return imagePager.getIsComingSoonView();
    }

    @Override
    public ProductInfoSoldOutView getSoldOut() {
        return imagePager.getSoldOutView();
    }

    @Override
    public void setImageUrls(List<String> picUrls) {
        imagePager.setImageUrls(picUrls);
    }

    public void setPageChangeListener(ProductImagePagerView.ImagePagerScrollListener listener) {
        imagePager.setImagePagerScrollListener(listener);
    }

    @Deprecated
    @Override
    public void setPic(IProductInfoImage picUrl) {
        // Only the base loader runs, and it skips loading while pictureView is null; this class
        // never assigns pictureView.
        super.setPic(picUrl);
    }

    @Override
    public void setSalePageId(String salePageId) {
        imagePager.setSalePageId(salePageId);
    }

    public void setSingleImageUrl(String picUrl) {
        imagePager.setImageUrls(Collections.singletonList(picUrl));
    }


}
