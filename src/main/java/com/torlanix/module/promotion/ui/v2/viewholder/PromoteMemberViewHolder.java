/*
 * Shows a member-level banner: bind sets its background drawable and formats the wrapper's member
 * level name into the promotion_member_level string.
 */
package com.torlanix.module.promotion.ui.v2.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlanix.module.promotion.R;
import com.torlanix.module.promotion.ui.v2.wrapper.PromoteMemberViewWrapper;

public class PromoteMemberViewHolder extends IPromoteDetailViewHolder<PromoteMemberViewWrapper> {

    public LinearLayout layout;
    public TextView memberLevelText;


    public PromoteMemberViewHolder(View itemView) {
        super(itemView);
        layout = itemView.findViewById(R.id.layout);
        memberLevelText = itemView.findViewById(R.id.member_level);
    }

    @Override
    public void bind(PromoteMemberViewWrapper wrapper, int position) {
        layout.setBackgroundResource(R.drawable.bg_coupononly_title);
        memberLevelText.setText(itemView.getContext().getString(R.string.promotion_member_level, wrapper.getMemberLevelName()));
    }
}
