/*
 * Shows the promotion's name as the list title.
 */
package com.torlanix.module.promotion.ui.v2.viewholder;

import android.view.View;
import android.widget.TextView;

import com.torlanix.base.utils.ui.CmsColor;
import com.torlanix.data.model.promotion.v2.PromotionV2Data;
import com.torlanix.module.promotion.R;
import com.torlanix.module.promotion.ui.v2.wrapper.PromoteDetailTitleWrapper;

public class PromoteDetailTitleViewHolder extends IPromoteDetailViewHolder<PromoteDetailTitleWrapper> {

    public final TextView titleView;
    public PromotionV2Data promotion;

    public PromoteDetailTitleViewHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.promote_title);
    }

    @Override
    public void bind(PromoteDetailTitleWrapper wrapper, int position) {
        // Text and color are both set on every bind, so a recycled view never keeps another item's
        // title; the color comes from the CmsColor singleton at bind time.
        promotion = wrapper.getPromotionV2().getData();
        titleView.setText(promotion.getName());
        titleView.setTextColor(CmsColor.getInstance().getRegularBlackColor());
    }
}
