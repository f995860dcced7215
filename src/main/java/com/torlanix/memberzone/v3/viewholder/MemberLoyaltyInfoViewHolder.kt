/*
 * Turns a MemberLoyaltyData section into up to three tappable loyalty summaries (points, store
 * credit and stamp points) and renders them as a list in a Compose view. bind drops any other data
 * type. Each create method checks its own display flag and returns null when that entry is hidden,
 * so listOfNotNull keeps only the enabled entries, always in the order points, credit, stamps. A
 * missing value shows a dash in place of a number, and every entry's onClick navigates using the
 * context captured at construction.
 */
package com.torlanix.memberzone.v3.viewholder

import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import com.torlanix.R
import com.torlanix.base.router.args.webRoute
import com.torlanix.base.utils.LoyaltyPointFormatter
import com.torlanix.base.utils.price.PriceFormatHelper
import com.torlanix.data.TorlaNixWSConfig
import com.torlanix.databinding.MemberZoneLoyaltyInfoItemBinding
import com.torlanix.memberzone.v2.data.IMemberZoneData
import com.torlanix.memberzone.v3.MemberZoneViewHolder
import com.torlanix.memberzone.v3.sectiondata.MemberLoyaltyData
import com.torlanix.memberzone.v3.viewholder.ui.MemberZoneLoyaltyInfoLayout
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.routeargs.argsgen.buildMemberLoyaltyPointRoute
import com.torlanix.routeargs.argsgen.StampPointPageWebFragmentEntryObj
import com.torlanix.theme.setNyThemeContentView
import com.torlanix.utils.ActivityNavUtils
import java.math.BigDecimal

class MemberLoyaltyInfoViewHolder(itemView: View) : MemberZoneViewHolder(itemView) {

    val binding = MemberZoneLoyaltyInfoItemBinding.bind(itemView)

    /**
     * Captured once when the holder is created and reused by every click lambda below for
     * navigation.
     */
    val context: Context = itemView.context

    private fun getLocalizedString(@StringRes resId: Int) = context.getString(resId)

    override fun bind(data: IMemberZoneData, position: Int) {
        // Other section types return here without touching the compose view, so it keeps whatever
        // content an earlier bind set.
        if (data !is MemberLoyaltyData) return

        // The list order is the display order; with all three flags off the list is empty and the
        // layout receives no entries.
        val list = listOfNotNull(
            createPointsInfo(data),
            createStoreCreditInfo(data),
            createStampPointInfo(data)
        )

        // The content is replaced on every bind, so a recycled holder shows only the list built
        // from the current data.
        binding.composeView.setNyThemeContentView {
            MemberZoneLoyaltyInfoLayout(infoList = list)
        }
    }

    /**
     * Returns null when IsShowLoyaltyPointInfo is false; otherwise leftText is the formatted point
     * balance, or "-" when loyaltyPoint is null.
     */
    fun createPointsInfo(
        data: MemberLoyaltyData,
    ): MemberZoneLoyaltyInfo? {
        val loyaltyPoints: BigDecimal? = data.loyaltyPoint
        val loyaltyPointsToDollars: BigDecimal? = data.loyaltyPointsToDollars
        return if (data.displaySettingsData.IsShowLoyaltyPointInfo) MemberZoneLoyaltyInfo(
            title = getLocalizedString(R.string.member_loyalty_point_my_point),
            leftText = loyaltyPoints?.let { LoyaltyPointFormatter.format(it) } ?: "-",
            rightText = when {
                // The dollar conversion is a secondary value shown after a slash, for example
                // "/$12"; with the setting off, rightText stays null.
                data.displaySettingsData.isShowPointsToDollars -> {
                    // A missing or negative amount shows only the currency symbol with a dash
                    if (loyaltyPointsToDollars != null && loyaltyPointsToDollars >= BigDecimal.ZERO) {
                        "/" + PriceFormatHelper.parse(loyaltyPointsToDollars).format()
                    } else {
                        "/" + PriceFormatHelper.symbol + "-"
                    }
                }
                else -> null
            },
            onClick = {
                NyRouteDestinations.buildMemberLoyaltyPointRoute()
                    .navigate(context)
            }
        ) else null
    }

    /**
     * Reads its own isShowStoreCredit flag on the data rather than displaySettingsData. A null
     * storeCredit renders as the currency symbol, a space and a dash, unlike the slash form used
     * for points. A tap opens a web view at the store credit URL.
     */
    fun createStoreCreditInfo(data: MemberLoyaltyData): MemberZoneLoyaltyInfo? {
        return if (data.isShowStoreCredit) MemberZoneLoyaltyInfo(
            title = getLocalizedString(R.string.my_store_credit),
            leftText = data.storeCredit?.let { PriceFormatHelper.parse(it).format().toString() }
                ?: "${PriceFormatHelper.symbol} -",
            onClick = { ActivityNavUtils.startWebViewWithUrl(context, TorlaNixWSConfig.getStoreCreditUrl()) }
        ) else null
    }

    /**
     * Both branches go through member_stamp_point_unit, so the unit wording wraps either the
     * formatted stamp count or "-". A tap opens the web route keyed by
     * StampPointPageWebFragmentEntryObj.
     */
    fun createStampPointInfo(data: MemberLoyaltyData): MemberZoneLoyaltyInfo? {
        return if (data.isStampPointEnable) MemberZoneLoyaltyInfo(
            title = getLocalizedString(R.string.member_my_stamp_point),
            leftText = data.stampPoint?.let {
                context.getString(
                    R.string.member_stamp_point_unit,
                    LoyaltyPointFormatter.format(it)
                )
            } ?: context.getString(R.string.member_stamp_point_unit, "-"),
            onClick = {
                webRoute(StampPointPageWebFragmentEntryObj.key)
                    .navigate(context)
            }
        ) else null
    }

    companion object {
        /**
         * The layout this holder's view binding belongs to; the itemView passed to the constructor
         * must be inflated from it, or the binding's bind call fails to find its child views.
         */
        val LAYOUT_RES: Int = R.layout.member_zone_loyalty_info_item
    }
}
