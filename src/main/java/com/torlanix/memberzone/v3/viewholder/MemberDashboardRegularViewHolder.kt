/*
 * Turns member dashboard settings into an ordered list of entry rows, then renders each row as a
 * clickable view that opens its target screen. buildItems reads MemberDashboardDataV3 flags, sets
 * the block title and returns ItemType values. bindItems maps each ItemType to a view through the
 * inherited buildItemView and links its click to one of the open methods. Any data that is not
 * MemberDashboardDataV3 yields no rows. Every open method navigates with the inherited context,
 * and the coupon, browse-history and notify ones log an analytics event first.
 */
package com.torlanix.memberzone.v3.viewholder

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.analytics.AnalyticsManager
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.router.args.MemberCardManagerActivityArgs
import com.torlanix.base.router.args.webRoute
import com.torlanix.base.router.args.coupon.CouponMainNavigator
import com.torlanix.base.router.args.coupon.CouponMainTabEnum
import com.torlanix.base.router.args.virtualproduct.VirtualProductArgs
import com.torlanix.base.router.args.virtualproduct.VirtualProductPage
import com.torlanix.memberzone.v2.data.IMemberZoneData
import com.torlanix.memberzone.v3.MemberDashboardViewHolder
import com.torlanix.memberzone.v3.sectiondata.MemberDashboardDataV3
import com.torlanix.module.base.R
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.notify.NotifyTab
import com.torlanix.routeargs.argsgen.buildMemberCardManagerRoute
import com.torlanix.routeargs.argsgen.TradesHistoryWebFragmentEntryObj
import com.torlanix.routeargs.argsgen.VirtualProductEntryObj
import com.torlanix.shareprefs.NotifyMessagePrefs
import com.torlanix.utils.ActivityNavUtils

@StabilityInferred(parameters = 1)
class MemberDashboardRegularViewHolder(itemView: View) : MemberDashboardViewHolder(itemView) {
    /**
     * Each subtype is one dashboard row; only MemberCardManager and WalletManage carry values,
     * which their click handlers need later.
     */
    sealed class ItemType : DashboardItemType {
        data class MemberCardManager(val hasCarrierCode: Boolean) : ItemType()
        data object MyCoupon : ItemType()
        data object MyEVoucher : ItemType()
        data object BrowseHistory : ItemType()
        data object NotifyMessage : ItemType()
        data object MyFavorite : ItemType()
        data class WalletManage(val onWalletManageClick: () -> Unit) : ItemType()
        data object TradesRecord : ItemType()
    }

    /**
     * MyCoupon, BrowseHistory, NotifyMessage and MyFavorite are always added. For example, with
     * the membership card on and e-voucher, wallet and trades history off, the result is
     * MemberCardManager, MyCoupon, BrowseHistory, NotifyMessage, MyFavorite.
     */
    override fun buildItems(data: IMemberZoneData): List<ItemType> {
        if (isInvalidData(data)) {
            return listOf()
        }

        // This cast cannot fail here because isInvalidData already returned early for any other
        // type.
        data as MemberDashboardDataV3
        val settingData = data.settingData
        setBlockTitle(
            settingData.IsShowMemberBlockTitle,
            context.getString(com.torlanix.R.string.memberzone_dashboard_header_online_shop_area)
        )

        return mutableListOf<ItemType>().apply {
            if (settingData.isEnableMembershipCard) {
                add(ItemType.MemberCardManager(data.hasCarrierCode))
            }
            add(ItemType.MyCoupon)
            if (settingData.IsEnableEVoucher) {
                add(ItemType.MyEVoucher)
            }
            add(ItemType.BrowseHistory)
            add(ItemType.NotifyMessage)
            add(ItemType.MyFavorite)

            val walletSettingData = settingData.walletSettingData
            // A null walletSettingData counts as disabled, since only an explicit true passes this
            // check.
            if (walletSettingData?.isEnabled() == true) {
                // The click action comes from the data object, so the wallet row's behaviour is
                // decided by whoever built the data, not by this class.
                add(ItemType.WalletManage(data.onWalletManageClick))
            }

            if (settingData.isShowOuterTradesHistory) {
                add(ItemType.TradesRecord)
            }
        }
    }

    override fun isInvalidData(data: IMemberZoneData): Boolean {
        return data !is MemberDashboardDataV3
    }

    override fun bindItems(items: List<DashboardItemType>) {
        // Clearing first keeps rows from piling up when the same holder is bound again.
        binding.itemContainer.removeAllViews()
        items.forEach {
            // Items must come from this class's buildItems; any other DashboardItemType makes this
            // cast throw ClassCastException.
            it as ItemType
            // The when is exhaustive over the sealed ItemType, so a new subtype will not compile
            // until it gets a branch here.
            val view: View = when (it) {
                is ItemType.MemberCardManager -> {
                    buildItemView(com.torlanix.R.string.member_card_manager_title, icon = R.string.ico_id_card, onClick = { openMemberCardManager(it.hasCarrierCode) })
                }
                is ItemType.MyCoupon -> {
                    buildItemView(com.torlanix.R.string.frontend_common_my_ecoupon, icon = R.string.ico_coupon, onClick = { openMyCoupon() })
                }
                is ItemType.MyEVoucher -> {
                    buildItemView(com.torlanix.R.string.memberzone_dashboard_evoucher, icon = R.string.ico_e_ticket, onClick = { openEVoucherList() })
                }
                is ItemType.BrowseHistory -> {
                    buildItemView(com.torlanix.R.string.memberzone_dashboard_history, icon = R.string.ico_history, onClick = { openBrowseHistory() })
                }
                is ItemType.MyFavorite -> {
                    buildItemView(com.torlanix.R.string.sidebar_trace_salepage, icon = R.string.ico_heart, onClick = { openMyFavorite() })
                }
                is ItemType.NotifyMessage -> {
                    buildItemView(
                        com.torlanix.R.string.memberzone_dashboard_notify,
                        icon = R.string.ico_megaphone,
                        notifyNumber = if (NotifyMessagePrefs(context).hasNewNotifyMessage() == true) 1 else 0,
                        onClick = { openNotifyMessage() }
                    )
                }
                is ItemType.WalletManage -> {
                    buildItemView(
                        titleText = NyConfigV2.getWalletTitle(),
                        icon = R.string.ico_wallet,
                        onClick = {
                            it.onWalletManageClick()
                        }
                    )
                }
                is ItemType.TradesRecord -> {
                    buildItemView(com.torlanix.R.string.memberzone_trades_history, icon = R.string.ico_bill, onClick = { openTradesHistory() })
                }
            }
            binding.itemContainer.addView(view)
        }
    }

    /**
     * The carrier-code flag is passed through MemberCardManagerActivityArgs into the generated
     * route.
     */
    fun openMemberCardManager(hasCarrierCode: Boolean) {
        val route = NyRouteDestinations.buildMemberCardManagerRoute(
            MemberCardManagerActivityArgs(hasCarrierCode)
        )
        route.navigate(context)
    }

    private fun openMyCoupon() {
        AnalyticsManager.AnalyticsTracker.getInstance().trackEvent(
            context.getString(R.string.ga_ui_action),
            context.getString(R.string.ga_member),
            context.getString(R.string.ga_member_ecoupon)
        )

        // Opens the coupon screen directly on the CollectedCouponList tab.
        CouponMainNavigator(context).buildRoute(CouponMainTabEnum.CollectedCouponList).apply {
            navigate(context)
        }
    }

    fun openEVoucherList() {
        // Opens a web route keyed by VirtualProductEntryObj, with the EVoucherList page packed
        // into the bundle.
        val route = webRoute(
            VirtualProductEntryObj.key,
            VirtualProductArgs(VirtualProductPage.EVoucherList).toBundle()
        )
        route.navigate(context)
    }

    fun openBrowseHistory() {
        AnalyticsManager.AnalyticsTracker.getInstance().trackEvent(
            context.getString(R.string.ga_ui_action),
            context.getString(R.string.ga_member),
            context.getString(R.string.ga_member_history)
        )
        ActivityNavUtils.startTraceList(context)
    }

    fun openMyFavorite() {
        // Unlike the browse-history entry, this one logs no analytics event and goes through the
        // first-tab navigator.
        ActivityNavUtils.traceListNavigatorForFirstTab().navigate(context)
    }

    fun openNotifyMessage() {
        AnalyticsManager.AnalyticsTracker.getInstance().trackEvent(
            context.getString(R.string.ga_ui_action),
            context.getString(R.string.ga_member),
            context.getString(R.string.ga_member_notify)
        )

        // Opens the notify screen on the MemberMessage tab.
        ActivityNavUtils.startNotifyTab(context, NotifyTab.MemberMessage)
    }

    fun openTradesHistory() {
        // Only the entry key is given; no argument bundle is passed.
        val route = webRoute(
            TradesHistoryWebFragmentEntryObj.key
        )
        route.navigate(context)
    }
}
