/*
 * Header holder whose content comes wholly from its layout; bind changes nothing.
 */
package com.torlanix.module.promotion.ui.v2.viewholder;

import android.view.View;

public class PromoteDetailShopHeadViewHolder extends IPromoteDetailViewHolder {

    public PromoteDetailShopHeadViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(Object wrapper, int position) {

    }
}
