/*
 * Binds one sale item view and routes its two click targets to the adapter's listener. A tap on
 * the whole item reports the sale page list, and the add-wording target reports the wrapper and
 * position.
 */
package com.torlanix.module.promotion.ui.v2.viewholder;

import android.view.View;

import com.torlanix.data.model.promotion.v2.PromoteSalePageList;
import com.torlanix.module.promotion.ui.v2.PromoteDetailAdapter;
import com.torlanix.module.promotion.ui.v2.wrapper.PromoteSalePageWrapper;
import com.torlanix.module.promotion.ui.view.PromoteSaleItemForBasketView;

public class PromoteDetailSalePageViewHolder extends IPromoteDetailViewHolder<PromoteSalePageWrapper> {

    public PromoteDetailAdapter.PromoteItemClickListener clickListener;

    public PromoteSaleItemForBasketView saleItemView;
    public PromoteSalePageList salePageList;


    public PromoteDetailSalePageViewHolder(PromoteSaleItemForBasketView saleItemView, PromoteDetailAdapter.PromoteItemClickListener clickListener) {
        super(saleItemView);
        this.saleItemView = saleItemView;
        this.clickListener = clickListener;

        // Set once per holder; it reads salePageList when clicked, so it reports the most recently
        // bound item.
        saleItemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (PromoteDetailSalePageViewHolder.this.clickListener != null) {
                    PromoteDetailSalePageViewHolder.this.clickListener.onSaleListClick(salePageList);
                }
            }
        });
    }


    @Override
    public void bind(final PromoteSalePageWrapper wrapper, final int position) {
        salePageList = wrapper.getSalePageList();
        saleItemView.setData(wrapper);
        // Recreated on each bind, so it captures this bind's wrapper and position.
        saleItemView.setAddWordingClickListener(salePageList, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (clickListener != null)
                    clickListener.onSaleItemClick(wrapper, position);
            }
        });
    }
}
