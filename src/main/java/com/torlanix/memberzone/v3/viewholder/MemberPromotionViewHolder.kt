/*
 * Shows one promotion entry in a member zone list: an icon, a title and the promotion name.
 * Tapping the whole row opens that promotion's detail, and an optional link opens a filtered
 * promotion list. bind acts only on PromotionData and fills title, icon and description in turn.
 * bindDescription sets the row click through bindContent and shows the link only from
 * hasMultiplePromotion. Detail navigation picks one of three SchemeRouter calls from two flags,
 * and the list route carries the member card and collection ids in a Bundle.
 */
package com.torlanix.memberzone.v3.viewholder

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import com.torlanix.base.modulecontract.promotion.PromotionListPageType
import com.torlanix.base.utils.navigator.SchemeRouter
import com.torlanix.databinding.MemberzoneCommonItemBinding
import com.torlanix.memberzone.v2.data.IMemberZoneData
import com.torlanix.memberzone.v3.MemberZoneViewHolder
import com.torlanix.memberzone.v3.sectiondata.PromotionData

class MemberPromotionViewHolder(itemView: View) : MemberZoneViewHolder(itemView) {
    val binding = MemberzoneCommonItemBinding.bind(itemView)

    override fun bind(data: IMemberZoneData, position: Int) {
        // Any other data is ignored, so the previous texts and listeners stay in place.
        if (data is PromotionData) {
            bindTitle(data.promotionTitle)
            bindIconText(data.iconFont)
            bindDescription(data)
        }
    }

    private fun bindIconText(iconString: String) {
        with(binding.commonItemIcon) {
            // An empty icon string hides the icon with GONE, so it takes no space, instead of
            // showing blank text.
            if (iconString.isNotEmpty()) {
                text = iconString
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
    }

    private fun bindTitle(mainTitle: String?) {
        with(binding.commonItemTitle) {
            text = mainTitle
        }
    }

    fun bindDescription(data: PromotionData) {
        bindContent(data)
        if (data.hasMultiplePromotion.not()) {
            binding.commonItemLink.visibility = View.GONE
        } else {
            binding.commonItemLink.visibility = View.VISIBLE
            // LinkMovementMethod lets link spans in the text react to taps, and the click listener
            // opens the full promotion list for this member.
            binding.commonItemLink.movementMethod = LinkMovementMethod.getInstance()
            binding.commonItemLink
                .setOnClickListener {
                    openPromotionList(data, it)
                }
        }
    }

    fun bindContent(data: PromotionData) {
        binding.commonItemSubtitle.visibility = View.VISIBLE
        binding.commonItemSubtitle.text = data.name
        // The row click is set again on each bind so that it captures the current data rather than
        // an earlier item's.
        itemView.setOnClickListener {
            openPromotionDetail(data, it)
        }
    }

    private fun openPromotionDetail(data: PromotionData, it: View?) {
        // A promotion-engine promotion that is store-only opens the new detail page with a null
        // argument. Any other promotion-engine promotion opens the new promotion page. Everything
        // else uses openPromotion.
        if (data.isPromotionEngine) {
            if (data.isStoreOnlyPromotion) {
                SchemeRouter.openNewPromotionDetail(
                    itemView.context,
                    data.promotionId,
                    null,
                    false
                )
            } else {
                SchemeRouter.openNewPromotion(itemView.context, data.promotionId, false)
            }
        } else {
            SchemeRouter.openPromotion(itemView.context, data.promotionId, false)
        }
    }

    private fun openPromotionList(data: PromotionData, it: View?) {
        // Arguments go in a Bundle keyed by fully qualified names: the page type as a
        // Serializable, the CRM member card id as an Int, and the collection ids converted from a
        // list to a String array, since Bundle stores arrays.
        SchemeRouter.buildPromotionListWithBundle(
            Bundle().apply {
                putSerializable(
                    "com.torlanix.module.promotion.ui.list.PromotionListFragment.type",
                    PromotionListPageType.MemberZonePromotion
                )
                putInt(
                    "com.torlanix.module.promotion.ui.list.PromotionDiscountDataFragment.crmMemberCardId",
                    data.memberCardId
                )
                putStringArray(
                    "com.torlanix.module.promotion.ui.list.PromotionDiscountDataFragment.memberCollectionIds",
                    data.memberCollectionIds.toTypedArray()
                )
            }
        ).navigate(itemView.context)
    }
}
