/*
 * Binds one member zone row, a title plus an optional notice tag, with both chosen by the item
 * type of a MemberItemData. bind first resets the title styling and clears the notice text,
 * because a recycled row may still carry the red color or smaller size of an earlier item. A when
 * over the item type then sets the title and calls setNotice, either directly or through helpers
 * that read member status, tier end date or NyConfigV2. setNotice alone decides whether the notice
 * is visible and how it is styled. The click listener is stored separately and read only at click
 * time, so it may be set before or after bind.
 */
package com.torlanix.memberzone.v3.viewholder

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.torlanix.R
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.utils.datetimeformatter.TimeUtils
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.memberzone.v2.MemberUtils
import com.torlanix.memberzone.v2.data.IMemberZoneData
import com.torlanix.memberzone.v2.data.MemberItemData
import com.torlanix.memberzone.v2.data.MemberItemData.MemberItemType
import com.torlanix.memberzone.v3.MemberZoneViewHolder
import com.torlanix.utils.setMemberItemDescription

class MemberSimpleViewHolder(itemView: View) : MemberZoneViewHolder(itemView) {

    companion object {
        val LAYOUT_RES: Int = R.layout.memberzone_simple_item
    }

    private val titleView: TextView = itemView.findViewById(R.id.memberzone_item_title)
    private val noticeView: TextView = itemView.findViewById(R.id.memberzone_item_notice)

    /**
     * General and Emphasis hand the notice to CmsColor tag styling, while None only sets a 14dip
     * text size and is used just for the member code.
     */
    private enum class TagStyle {
        General, Emphasis, None
    }

    /**
     * Stays null until setClickListener is called, and while it is null a row click does nothing.
     */
    private var clickListener: ((MemberItemData) -> Unit)? = null

    override fun bind(data: IMemberZoneData, position: Int) {
        // Any other IMemberZoneData returns here without touching the views, so the row keeps
        // whatever an earlier bind left.
        if (data !is MemberItemData) { return }

        // The lambda captures this bind's data but looks up clickListener only when clicked, so a
        // listener set later still receives the current item.
        itemView.setOnClickListener { clickListener?.invoke(data) }

        setMemberItemDescription(itemView, data.itemType)

        // Reset on every bind because DeleteAccountEntry and CosmedVipMemberDisplayLink change the
        // color or size, and a recycled view would keep those values.
        titleView.setTextColor(CmsColor.getInstance().regularBlackColor)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
        // Branches that never call setNotice, such as EInvoiceCarrier,
        // CrmShopMemberCardDescription and Logout's neighbours that do, differ here: those
        // skipping it leave the notice's visibility and style from the previous bind, with only
        // the text emptied.
        noticeView.text = ""

        when (data.itemType) {
            MemberItemType.Logout -> {
                titleView.setText(R.string.action_logout)
                setNotice(null, null, TagStyle.General)
            }

            MemberItemType.Birthday -> {
                titleView.setText(R.string.memberzone_birthday_gift)
                setNotice(R.string.memberzone_item_notice_new, null, TagStyle.General)
            }

            MemberItemType.CrmShopMemberCardDescription -> {
                showMemberLevelDetailTitle()
            }

            MemberItemType.LevelDescription -> {
                bindLevelDescription(data)
            }

            MemberItemType.MemberInfo -> {
                bindMemberInfo(data)
            }

            MemberItemType.EInvoiceCarrier -> {
                titleView.setText(R.string.set_e_invoice_carrier_btn)
            }

            MemberItemType.MemberRight -> {
                titleView.setText(R.string.action_memberright)
                setNotice(null, null, TagStyle.General)
            }

            MemberItemType.OpenCard -> {
                titleView.setText(R.string.memberzone_store_opengift)
                setNotice(R.string.memberzone_item_notice_new, null, TagStyle.General)
            }

            // The title is the same in both branches, and only the "new" tag depends on status. A
            // null memberDataRoot always takes the branch without a tag.
            MemberItemType.NonVIPOpenCard -> {
                val memberDataRoot = data.memberDataRoot
                if (memberDataRoot != null &&
                        MemberUtils.isNormalMemberStatus(memberDataRoot.datum?.vipMember?.statusTypeDef)) {
                    titleView.setText(R.string.memberzone_store_opengift)
                    setNotice(R.string.memberzone_item_notice_new, null, TagStyle.General)
                } else {
                    titleView.setText(R.string.memberzone_store_opengift)
                    setNotice(null, null, TagStyle.General)
                }
            }

            MemberItemType.ChangePassword -> {
                titleView.setText(R.string.memberzone_change_password_title)
                setNotice(null, null, TagStyle.General)
            }

            MemberItemType.StoreCreditManagement -> {
                titleView.setText(R.string.store_credit_management)
                setNotice(null, null, TagStyle.General)
            }

            MemberItemType.RewardPoint -> {
                titleView.setText(R.string.memberzone_reward_point_title)
                setNotice(null, null, TagStyle.General)
            }

            MemberItemType.DeleteAccountEntry -> {
                titleView.setTextColor(CmsColor.getInstance().regularBlack40Color)
                titleView.setText(R.string.user_account_deletion_entry_description)
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                setNotice(null, null, TagStyle.General)
            }

            MemberItemType.VipMemberCode -> {
                showMemberCode(data)
            }

            MemberItemType.AccountBinding -> {
                titleView.setText(R.string.member_zone_account_binding_title)
                setNotice(null, null, TagStyle.General)
            }

            MemberItemType.CreditCardCommon -> {
                titleView.setText(R.string.memberzone_credit_card_common)
                setNotice(null, null, TagStyle.General)
            }
            MemberItemType.Invoice -> {
                titleView.setText(R.string.memberzone_invoice_book)
                setNotice(null, null, TagStyle.General)
            }
            MemberItemType.LocationBook -> {
                titleView.setText(R.string.memberzone_location_book)
                setNotice(null, null, TagStyle.General)
            }
            MemberItemType.ShopQA -> {
                titleView.setText(R.string.shop_information_shopping)
                setNotice(null, null, TagStyle.General)
            }
            MemberItemType.Question -> {
                // version 2 switches to the customer service message wording
                if (NyConfigV2.getCustomerServiceWordingVersion() == 2) {
                    titleView.setText(R.string.memberzone_customer_service_message_wording_v2)
                } else {
                    titleView.setText(R.string.memberzone_question)
                }
                setNotice(null, null, TagStyle.General)
            }

            MemberItemType.VipMemberDisplayLink -> {
                val displayLinkData = data.displayLinkData
                titleView.text = displayLinkData.displayText
                setNotice(null, null, TagStyle.General)
            }

            MemberItemType.CosmedVipMemberDisplayLink -> {
                val displayLinkData = data.displayLinkData
                titleView.text = displayLinkData.displayText
                titleView.setTextColor(CmsColor.getInstance().regularRedColor)
                setNotice(null, null, TagStyle.General)
            }

            MemberItemType.VipMemberOtherInfo -> {
                titleView.setText(R.string.memberzone_member_other_info)
                setNotice(null, null, TagStyle.General)
            }

            MemberItemType.RegularOrder -> {
                titleView.setText(R.string.memberzone_regular_order)
                setNotice(null, null, TagStyle.General)
            }

            MemberItemType.CouponPointExchange -> {
                titleView.setText(R.string.memberzone_coupon_point_exchange)
                setNotice(R.string.memberzone_item_notice_new, null, TagStyle.General)
            }

            MemberItemType.LoyaltyPoint -> {
                titleView.setText(R.string.memberzone_loyalty_point)
                setNotice(null, null, TagStyle.General)
            }

            MemberItemType.EmployeeReferralCodeInfo -> {
                // A blank value, meaning empty or whitespace only, falls back to the bundled
                // string resource. Otherwise the configured text is shown as it is.
                val title = NyConfigV2.getEmployeeReferralCodeTitle()
                if (title.isBlank()) {
                    titleView.setText(R.string.memberzone_item_employee_referral_code)
                } else {
                    titleView.text = title
                }
                setNotice(null, null, TagStyle.General)
            }
        }
    }

    /**
     * Shows an Emphasis "important" tag only when a tier exists and TimeUtils.isBeforeDaysFromNow
     * reports its end time against a 60 day window. With no tier, the row shows the title alone.
     */
    private fun bindLevelDescription(data: MemberItemData) {
        titleView.setText(R.string.memberzone_member_level_description)
        val crmMemberTier = data.crmMemberTier
        if (crmMemberTier != null &&
                TimeUtils.isBeforeDaysFromNow(crmMemberTier.EndDateTime.timeLong, 60)) {
            setNotice(R.string.memberzone_important, null, TagStyle.Emphasis)
        } else {
            setNotice(null, null, TagStyle.General)
        }
    }

    /**
     * Picks the code source from config. An enabled outer member code wins, otherwise
     * vipMemberCode is read through safe calls. A null code becomes "", and since setNotice hides
     * only when both of its arguments are null, the notice stays visible with empty text.
     */
    private fun showMemberCode(data: MemberItemData) {
        val codeStringResource: Int
        val codeString: String?

        val config = NyConfigV2
        if (config.isOuterMemberCodeEnabled()) {
            codeStringResource = R.string.memberzone_outer_member_code
            codeString = config.outerMemberCode
        } else {
            codeStringResource = R.string.memberzone_vip_member_code
            codeString = data.memberDataRoot?.datum?.vipMemberCode
        }
        titleView.setText(codeStringResource)
        setNotice(null, codeString ?: "", TagStyle.None)
    }

    /**
     * Only a VIP status gives the plain title. Any other status, or a null memberDataRoot, shows
     * the Emphasis "not completed" tag. The early return keeps the VIP result from being
     * overwritten below.
     */
    private fun bindMemberInfo(data: MemberItemData) {
        val memberDataRoot = data.memberDataRoot
        if (memberDataRoot != null &&
                MemberUtils.isMemberStatusVip(memberDataRoot.datum?.vipMember?.statusTypeDef)) {
            titleView.setText(R.string.memberzone_memberdata)
            setNotice(null, null, TagStyle.General)
            return
        }

        titleView.setText(R.string.memberzone_memberdata)
        setNotice(R.string.memberzone_not_completed, null, TagStyle.Emphasis)
    }

    private fun showMemberLevelDetailTitle() {
        titleView.setText(R.string.member_level_detail_desc_title)
    }

    /**
     * If both a resource and a string are passed, the resource wins, and the notice is hidden only
     * when both are null. Styling runs only on the visible path. None sets just the size, so
     * anything else an earlier General or Emphasis call applied to this recycled view stays.
     */
    private fun setNotice(textResId: Int?, textString: String?, style: TagStyle) {
        if (textResId == null && textString == null) {
            noticeView.visibility = View.GONE
        } else {
            noticeView.visibility = View.VISIBLE
            noticeView.text = if (textResId != null) {
                itemView.context.getString(textResId)
            } else {
                textString
            }

            when (style) {
                TagStyle.Emphasis -> {
                    CmsColor.getInstance().applyEmphasisTagStyle(noticeView)
                }
                TagStyle.General -> {
                    CmsColor.getInstance().applyGeneralTagStyle(noticeView)
                }
                else -> {
                    noticeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                }
            }
        }
    }

    /**
     * Replaces any previous listener, and rows already bound pick up the new one on their next
     * click.
     */
    fun setClickListener(listener: (MemberItemData) -> Unit) {
        clickListener = listener
    }

}
