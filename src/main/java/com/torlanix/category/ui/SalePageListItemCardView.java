/*
 * Standard-size product card with a single picture. Its setup inflates the normal item layout into
 * the card and assigns the base class's pictureView and titleAndPriceLayout. It also assigns its
 * own coming-soon label and sold-out view, which the abstract getters return.
 */
package com.torlanix.category.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.R;
import com.torlanix.base.views.productinfo.ProductInfoSoldOutView;
import com.torlanix.base.views.productinfo.ProductInfoTitleAndPriceLayout;

public class SalePageListItemCardView extends SalePageBaseItemCardView {

    public TextView comingSoonLabel;
    public ProductInfoSoldOutView soldOutView;

    public SalePageListItemCardView(Context context) {
        super(context);
        setupCard();
    }

    private void setupCard() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.salepage_list_normal_item, this, true);
        pictureView = (ImageView) view.findViewById(R.id.salepage_list_normal_item_pic);
        soldOutView = (ProductInfoSoldOutView) view.findViewById(R.id.salepage_list_normal_item_soldout);
        // The label id comes from the base module's R class rather than this module's.
        comingSoonLabel = (TextView) view.findViewById(com.torlanix.module.base.R.id.product_comingsoon_label);
        titleAndPriceLayout = (ProductInfoTitleAndPriceLayout) view.findViewById(R.id.salepage_list_normal_item_title_and_price_layout);
        // Title and price get 12 dp of padding, the same as the large card.
        titleAndPriceLayout.setLayoutPaddingByDp(12);
    }

    @Override
    public TextView getIsComingSoon() {
        return comingSoonLabel;
    }

    @Override
    public ProductInfoSoldOutView getSoldOut() {
        return soldOutView;
    }

}
