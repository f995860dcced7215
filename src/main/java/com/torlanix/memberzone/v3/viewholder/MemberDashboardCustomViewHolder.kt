/*
 * Builds the dashboard block of custom-link shortcuts. buildItems keeps only groups that are
 * enabled and placed in the custom section, orders them by sort, and maps each one to a known
 * ItemType by group name. It also sets the block title. bindItems rebuilds the container's child
 * views from that list. Each shortcut's click opens a web view at the relay URL for its group
 * name.
 */
package com.torlanix.memberzone.v3.viewholder

import android.view.View
import com.torlanix.R
import com.torlanix.data.TorlaNixWSConfig
import com.torlanix.memberzone.v2.data.IMemberZoneData
import com.torlanix.memberzone.v3.MemberDashboardViewHolder
import com.torlanix.memberzone.v3.sectiondata.MemberDashboardCustomData
import com.torlanix.utils.ActivityNavUtils

class MemberDashboardCustomViewHolder(itemView: View) : MemberDashboardViewHolder(itemView) {

    /**
     * This check lets buildItems and any other caller reject unsupported data before casting it.
     */
    override fun isInvalidData(data: IMemberZoneData): Boolean {
        return data !is MemberDashboardCustomData
    }

    override fun buildItems(data: IMemberZoneData): List<ItemType> {
        if (isInvalidData(data)) return emptyList()
        // After the check above, this cast cannot fail.
        data as MemberDashboardCustomData

        val dashboardCustomGroups = data.vipMemberDisplayLink.data
        val vipMemberDisplaySettings = data.vipMemberDisplaySettings

        // The settings flag decides whether the block title shows; the text comes from a string
        // resource.
        setBlockTitle(vipMemberDisplaySettings.IsShowMemberBlockTitle, context.getString(R.string.memberzone_dashboard_header_all_channel_area))

        // Example: enabled groups MemberOrder (sort 2), MemberPoint (sort 1) and an unknown name
        // (sort 0) come out as [MemberPoint, MemberOrder]. The unknown name is dropped by
        // mapNotNull, and disabled or untoggled groups are dropped earlier by filter.
        return dashboardCustomGroups!!
            .filter { dashboardCustomGroup ->
                dashboardCustomGroup.isEnable && dashboardCustomGroup.positionToggles.contains("MemberPersonalCrmCustomSection")
            }
            .sortedBy { it.sort }
            .mapNotNull { ItemType.from(it.groupName, it.displayText)}
    }

    override fun bindItems(items: List<DashboardItemType>) {
        // Clearing first stops repeated binds from stacking duplicate views.
        binding.itemContainer.removeAllViews()

        // Every item here comes from buildItems, so the cast to ItemType holds.
        items.forEach {
            it as ItemType

            binding.itemContainer.addView(
                with(it) {
                    // The branches differ only in icon; each one navigates with its constant's own
                    // group name.
                    when (this) {
                        ItemType.MemberCoupon -> buildItemView(titleText = displayText, iconResId = com.torlanix.module.base.R.drawable.ic_member_coupon, onClick = { navigateToGroup(groupName) })
                        ItemType.MemberCouponDispatch -> buildItemView(titleText = displayText, iconResId = com.torlanix.module.base.R.drawable.ic_member_coupon_dispatch, onClick = { navigateToGroup(groupName) })
                        ItemType.MemberOrder -> buildItemView(titleText = displayText, iconResId = com.torlanix.module.base.R.drawable.ic_member_order, onClick = { navigateToGroup(groupName) })
                        ItemType.MemberPoint -> buildItemView(titleText = displayText, iconResId = com.torlanix.module.base.R.drawable.ic_point, onClick = { navigateToGroup(groupName) })
                    }
                }
            )
        }

        binding.itemContainer.requestLayout()
    }

    fun navigateToGroup(groupName: String) {
        // The relay URL is built from the group name alone.
        ActivityNavUtils.startWebViewWithUrl(context, TorlaNixWSConfig.getCustomLinkRelayUrl(groupName))
    }

    @Suppress("unused")
    enum class ItemType(val groupName: String) : DashboardItemType {
        MemberCouponDispatch("MemberCouponDispatch"),
        MemberCoupon("MemberCoupon"),
        MemberOrder("MemberOrder"),
        MemberPoint("MemberPoint"),
        ;

        /**
         * Each enum constant is a single shared instance. So this text is whatever the most recent
         * from call set for that constant.
         */
        var displayText: String = ""

        companion object {
            fun from(groupName: String?, displayText: String): ItemType? {
                // A null or unknown group name finds no constant, returns null and leaves every
                // displayText unchanged.
                val type = values().find { it.groupName == groupName }
                type?.displayText = displayText
                return type
            }
        }
    }
}
