/*
 * Compact product card that, like the large card, shows images through a ProductImagePagerView and
 * takes its coming-soon and sold-out views from the pager. It differs by inflating the small item
 * layout and using 8 dp of title padding. Its deprecated setPic loads through loadImageWithBlur
 * rather than the base class's loadImageOrBlur.
 */
package com.torlanix.category.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torlanix.R;
import com.torlanix.base.utils.ImageLoader;
import com.torlanix.base.views.productinfo.IProductInfoImage;
import com.torlanix.base.views.productinfo.IProductInfoMultiImages;
import com.torlanix.base.views.productinfo.ProductImagePagerView;
import com.torlanix.base.views.productinfo.ProductInfoSoldOutView;
import com.torlanix.base.views.productinfo.ProductInfoTitleAndPriceLayout;

import java.util.Collections;
import java.util.List;

public class SalePageSmallItemCardView extends SalePageBaseItemCardView implements IProductInfoMultiImages {

    public ProductImagePagerView imagePager;

    public SalePageSmallItemCardView(Context context) {
        super(context);
        setupCard();
    }

    private void setupCard() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.salepage_list_small_item, this, true);

        imagePager = (ProductImagePagerView) view.findViewById(R.id.salepage_list_small_item_pic);
        // Forwards pager taps to the card's own click handling.
        imagePager.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SalePageSmallItemCardView.this.performClick();
            }
        });
        titleAndPriceLayout = (ProductInfoTitleAndPriceLayout) view.findViewById(R.id.salepage_list_small_item_title_and_price_layout);
        titleAndPriceLayout.setLayoutPaddingByDp(8);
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

    /**
     * The listener is set on the pager, not on the card.
     */
    public void setPageChangeListener(ProductImagePagerView.ImagePagerScrollListener viewPagerListener) {
        imagePager.setImagePagerScrollListener(viewPagerListener);
    }

    @Deprecated
    @Override
    public void setPic(IProductInfoImage picUrl) {
        // Loads only while pictureView is set; this class never assigns it, so unless other code
        // does, the call does nothing.
        if (pictureView != null) {
            ImageLoader.getInstance(getContext())
                    .loadImageWithBlur(picUrl.getImageUrl(), pictureView, Boolean.FALSE);
        }
    }

    @Override
    public void setSalePageId(String salePageId) {
        imagePager.setSalePageId(salePageId);
    }

    public void setSingleImageUrl(String picUrl) {
        // Wraps one URL in a singleton list so a single image goes through the same pager path as
        // several.
        imagePager.setImageUrls(Collections.singletonList(picUrl));
    }

}
