/*
 * Shows the promotion's rules, an optional CRM member tier line, an excluded-items notice, and
 * buttons for detail info and sharing. The constructor looks up the views and tints the share icon
 * once. bind fills the text for one promotion and wires both buttons to the listener given at
 * construction.
 */
package com.torlanix.module.promotion.ui.v2.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torlanix.TorlaNixApp;
import com.torlanix.base.helper.PromoteHelper;
import com.torlanix.data.model.promotion.v2.PromotionV2Data;
import com.torlanix.module.promotion.R;
import com.torlanix.module.promotion.ui.v2.PromoteDetailAdapter;
import com.torlanix.module.promotion.ui.v2.PromoteRuleHelper;
import com.torlanix.module.promotion.ui.v2.wrapper.PromoteDetailInfoWrapper;
import com.torlanix.theme.AppCompatTintUtil;

public class PromoteDetailViewHolder extends IPromoteDetailViewHolder<PromoteDetailInfoWrapper> {

    public final TextView detailInfoText;
    public final TextView rulesText;
    public final TextView memberLevelText;
    public final ImageButton shareButton;
    public final TextView excludeText;

    public PromotionV2Data promotion;
    public PromoteDetailAdapter.PromoteItemClickListener clickListener;

    public PromoteDetailViewHolder(View itemView, PromoteDetailAdapter.PromoteItemClickListener clickListener) {
        super(itemView);
        rulesText = (TextView) itemView.findViewById(R.id.promote_rules);
        excludeText = (TextView) itemView.findViewById(R.id.promote_exclude);
        memberLevelText = (TextView) itemView.findViewById(R.id.promote_crm_member_level);
        detailInfoText = (TextView) itemView.findViewById(R.id.promote_detail_info);
        this.clickListener = clickListener;
        shareButton = (ImageButton) itemView.findViewById(R.id.promote_share_imagebutton);

        // Tinting passes the same regular blue for both colors; if it throws a
        // NullPointerException or returns null, the button keeps its original drawable.
        Drawable shareIconDrawable = null;
        try {
             shareIconDrawable = AppCompatTintUtil.tintDrawable(shareButton.getDrawable(),
                    TorlaNixApp.getResources2().getColor(com.torlanix.module.base.R.color.cms_color_regularBlue),
                    TorlaNixApp.getResources2().getColor(com.torlanix.module.base.R.color.cms_color_regularBlue));
        } catch (NullPointerException ignored) {
            // Keep the original icon if tinting fails.
        }
        if (shareIconDrawable != null) {
            shareButton.setImageDrawable(shareIconDrawable);
        }
    }


    @Override
    public void bind(PromoteDetailInfoWrapper wrapper, int position) {
        promotion = wrapper.getPromotionV2().getData();
        // 1. 設定活動規則。
        String rulesStr = PromoteRuleHelper.getRuleDescription(itemView.getContext(), promotion);
        rulesText.setText(rulesStr);
        // 2. 設定 CRM 等級。
        if (PromoteHelper.isCrmMemberTierTotalPriceRate(promotion.getTypeDef(), promotion.getDiscountTypeDef())) {
            memberLevelText.setVisibility(View.VISIBLE);
            // Reached only for CRM member-tier total-price-rate promotions; the tier list must
            // hold at least one entry, because the first entry's card name goes into the string.
            String crmMemberName = promotion.getPromotionTargetMemberTierList().get(0).getCrmShopMemberCardName();
            String memberLevel = itemView.getContext().getString(R.string.strings_promote_crm_member, crmMemberName);
            memberLevelText.setText(memberLevel);
        } else {
            memberLevelText.setVisibility(View.GONE);
        }
        // 3. 設定除外商品是否存在。
        excludeText.setVisibility(promotion.isHasExcludedSalePage() ? View.VISIBLE : View.GONE);
        // 4. 設定目前資訊按鈕。
        detailInfoText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reads the promotion field when tapped, so it reports the promotion currently
                // bound; the share handler below does the same.
                clickListener.onDetailInfoClick(promotion);
            }
        });
        // 5. 設定分享按鈕。
        shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                clickListener.onShareClick(promotion);
            }
        });
    }
}
