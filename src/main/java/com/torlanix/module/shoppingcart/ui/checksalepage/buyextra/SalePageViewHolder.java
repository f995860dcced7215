package com.torlanix.module.shoppingcart.ui.checksalepage.buyextra;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one buy-extra product card (SalePageView or SalePageViewV2) of SalePageListAdapter.
 */
class SalePageViewHolder extends RecyclerView.ViewHolder {

    SalePageViewHolder(View itemView) {
        super(itemView);
    }
}
