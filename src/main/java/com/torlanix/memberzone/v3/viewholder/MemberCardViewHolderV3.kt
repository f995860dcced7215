/*
 * Binds the member card row. Data that is not a MemberCardData is ignored. Otherwise it paints the
 * bottom strip in the theme color and picks the card image: the CRM tier's image path, or a
 * bundled raw resource. It then shows either a clickable barcode card or a placeholder that cannot
 * be clicked, based on link data, the member's stored details and a config flag.
 */
package com.torlanix.memberzone.v3.viewholder

import android.view.View
import com.torlanix.R
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.databinding.MemberZoneBigMemberCardItemBinding
import com.torlanix.memberzone.v2.data.IMemberZoneData
import com.torlanix.memberzone.v2.data.MemberCardData
import com.torlanix.memberzone.v3.MemberZoneViewHolder
import com.torlanix.sidebar.helper.MemberHelper

class MemberCardViewHolderV3(itemView: View) : MemberZoneViewHolder(itemView) {


    val memberCardBinding: MemberZoneBigMemberCardItemBinding = MemberZoneBigMemberCardItemBinding.bind(itemView)

    override fun bind(data: IMemberZoneData, position: Int) {
        // Any other data type returns before touching the views, so they keep whatever they showed
        // last.
        val memberCardData = data as? MemberCardData ?: return

        val cmsColor = CmsColor.getInstance()
        memberCardBinding.bottomView.setBackgroundColor(cmsColor.mainThemeColor)

        if (memberCardData.isCRM) {
            memberCardBinding.memberCard.setCardImg(memberCardData.crmMemberTier?.MemberCardImagePath)
        } else {
            memberCardBinding.memberCard.setCardImg(R.raw.bg_sidebar_card)
        }
        // Any one of the three conditions is enough. For example, with the always-enabled flag set
        // and no link data, the barcode card shows with a null group name.
        if (memberCardData.barcodeCustomLinkData != null || isMemberInfoIncomplete() || NyConfigV2.isMemberCardAlwaysEnabled()) {
            showCustomLinkCard(memberCardData.barcodeCustomLinkData?.groupName)
        } else {
            showPlaceholderCard()
        }
    }

    /**
     * Click is turned off so the placeholder cannot trigger the card's click handling.
     */
    fun showPlaceholderCard() {
        memberCardBinding.memberCard.apply {
            showPlaceHolder()
            isEnableClick = false
        }
    }

    /**
     * Builds a fresh MemberHelper from the item's context on each call. It returns true when
     * barcode display is on and a barcode is stored, or when a phone number is required and none
     * is stored.
     */
    fun isMemberInfoIncomplete() : Boolean {
        val memberHelper = MemberHelper(itemView.context)
        return when {
            NyConfigV2.isShowMemberBarcode() && memberHelper.barcode.isNotEmpty() -> true
            NyConfigV2.isMemberPhoneNumberRequired() && memberHelper.cellPhone.isEmpty() -> true
            else -> false
        }
    }

    /**
     * The click listener gets the link's group name, which may be null, before click is turned on.
     */
    fun showCustomLinkCard(customLinkGroupName: String?) {
        memberCardBinding.memberCard.apply {
            showBarcode()
            setOnMemberCardClickListener(customLinkGroupName)
            isEnableClick = true
        }
    }
}
