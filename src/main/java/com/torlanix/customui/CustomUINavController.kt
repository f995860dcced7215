/*
 * Turns a NavigationAction into a navigation call through routers, navigators, scheme helpers or
 * dialogs, and maps actions to font icon glyphs. Before navigating, most screen actions inspect
 * the fragment in content_frame, or the activity class, and return early when that screen is
 * already showing. These guards only work when the context is an Activity. Otherwise the lookups
 * return null and navigation always proceeds. The barcode actions need a FragmentActivity, and the
 * wallet actions are forwarded to a caller-supplied listener.
 */
package com.torlanix.customui

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.helper.LoginStatusHelper
import com.torlanix.base.modulecontract.ModuleProvider
import com.torlanix.base.modulecontract.NaviClassifierProvider
import com.torlanix.base.router.ShoppingCartNavigator
import com.torlanix.base.router.args.createContentRedirectRoute
import com.torlanix.base.router.args.createLegacyDcWebEntry
import com.torlanix.base.router.args.O2OLocationListFragmentArgs
import com.torlanix.base.router.args.VerifyPhoneOnlyActivityArgs
import com.torlanix.base.router.args.coupon.CouponMainNavigator
import com.torlanix.base.router.args.coupon.CouponMainTabEnum
import com.torlanix.base.utils.findFragmentById
import com.torlanix.base.utils.findFragmentTagById
import com.torlanix.base.utils.navigator.SchemeRouter
import com.torlanix.base.views.dialog.DialogUtils
import com.torlanix.data.TorlaNixWSConfig
import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.memberzone.GenerateBarCodeHelper
import com.torlanix.memberzone.custom.CustomMemberZoneFragment
import com.torlanix.memberzone.v3.MemberZoneFragmentV3
import com.torlanix.nineyirouter.R
import com.torlanix.nineyirouter.RouteInfo
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.navigator.ActivityNavigator
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.notify.NotifyTab
import com.torlanix.notify.NotifyTabFragment
import com.torlanix.routeargs.argsgen.MemberZoneFragmentEntryV3Obj
import com.torlanix.routeargs.argsgen.buildBarcodeScannerRoute
import com.torlanix.routeargs.argsgen.buildNavigationPageRoute
import com.torlanix.routeargs.argsgen.buildVerifyPhoneOnlyRoute
import com.torlanix.routeargs.argsgen.O2OLocationListFragmentEntryObj
import com.torlanix.search.SearchPageFragment
import com.torlanix.shopapp.ShopMainFragmentV2
import com.torlanix.sidebar.helper.MemberHelper
import com.torlanix.trace.pager.TraceListTabFragment
import com.torlanix.utils.ActivityNavUtils
import com.torlanix.utils.TargetUtils
import com.torlanix.wallet.OnWalletPageClickListener
import com.torlanix.wallet.WalletPageType
import com.torlanix.web.NavigatorManagerUtils
import com.garravio.sdk.wallet.StoredValueIdType

/**
 * The context is used both to start navigation and, when it is an Activity, to inspect what is
 * currently shown.
 */
class CustomUINavController(private val context: Context) {

    /**
     * Null or unlisted actions fall to the else branch and do nothing. url is read only by
     * NavToCustomUrl, and walletListener only by the three wallet actions. A null listener turns
     * those actions into no-ops.
     */
    fun handleNavigationAction(
        action: NavigationAction?,
        url: String?,
        walletListener: OnWalletPageClickListener?
    ) {
        when (action) {
            // The route carries routeToHome, so the navigation page activity is started with the
            // home flags defined in the companion object.
            NavigationAction.NavToNavigationPage ->
                NyRouteDestinations.buildNavigationPageRoute()
                    .withInfo {
                        routeToHome()
                    }
                    .navigate(context)

            NavigationAction.NavToHome -> {
                // Returning early avoids opening home again while the shop main fragment already
                // fills content_frame.
                if (getCurrentFragment() is ShopMainFragmentV2) return
                SchemeRouter.openHomepageClearTop(context)
            }

            NavigationAction.NavToSearchPage -> {
                if (getCurrentFragment() is SearchPageFragment) return
                SchemeRouter.openSearch(context, "")
            }

            NavigationAction.NavToShoppingCart ->
                ShoppingCartNavigator(context).openShoppingCart()

            NavigationAction.NavToMember -> {
                // Either member zone variant counts as already shown. Logged-in users are
                // redirected to the member zone through a content redirect keyed by its entry
                // object, and everyone else goes to the simple login route.
                if (getCurrentFragment() is MemberZoneFragmentV3 || getCurrentFragment() is CustomMemberZoneFragment) return
                if (LoginStatusHelper.isLoggedIn()) {
                    NyRouteDestinations.createContentRedirectRoute(
                        MemberZoneFragmentEntryV3Obj.key,
                    )
                        .navigate(context)
                } else {
                    NyRouter.build(R.string.routingLoginSimpleFragment)
                        .navigate(context)
                }
            }

            NavigationAction.NavToFavorite -> {
                // This action and NavToHistory both guard on TraceListTabFragment. Either one is
                // skipped while the trace list is shown, whichever tab is active. They differ only
                // in the tab the navigator opens.
                if (getCurrentFragment() is TraceListTabFragment) return
                ActivityNavUtils.traceListNavigatorForFirstTab().navigate(context)
            }

            NavigationAction.NavToAnnounce -> {
                if (getCurrentFragment() is NotifyTabFragment) return
                ActivityNavUtils.notifyTabNavigator(NotifyTab.NormalMessage).navigate(context)
            }

            NavigationAction.NavToBoardList -> {
                // Builds the staff board list URL for the configured shop id and opens it in the
                // legacy web entry. There is no already-shown check, so each tap opens it again.
                val url = TorlaNixWSConfig.getStaffBoardListUrl(NyConfigV2.getShopId(), null);
                NyRouteDestinations.createLegacyDcWebEntry(url)
                    .navigate(context)
            }

            NavigationAction.NavToCoupon -> {
                val couponApplication = ModuleProvider.getCouponApplication()
                // The coupon screen counts as shown when the content frame's fragment tag equals
                // the coupon list URL, or when the activity class name equals the coupon web URL.
                // Both checks are plain string equality.
                if (getCurrentFragmentTag() == couponApplication.getCouponListUrl() || getActivityClassName() == couponApplication.getCouponWebUrl()) return
                CouponMainNavigator(context).buildRoute(CouponMainTabEnum.CouponList).navigate(context)
            }

            NavigationAction.NavToHistory -> {
                if (getCurrentFragment() is TraceListTabFragment) return
                ActivityNavUtils.traceListNavigatorForSecondTab().navigate(context)
            }

            NavigationAction.NavToDiscount -> {
                // Skipped when the content frame's fragment tag equals the promotion list fragment
                // name.
                if (getCurrentFragmentTag() == ModuleProvider.getPromotionApplication().getPromotionListFragmentName()) return
                SchemeRouter.buildPromotionList().navigate(context)
            }

            NavigationAction.ShowMemberBarcode -> {
                (context as? FragmentActivity)?.let { it ->
                    MemberHelper(it).run {
                        // The barcode dialog needs both a barcode and its type. A logged-in user
                        // without them is sent to phone verification when that is enabled, with
                        // shouldSetPassword false. Everyone else gets an alert asking them to log
                        // in and fill in their data.
                        if (getBarcode().isNotEmpty() && getBarcodeType().isNotEmpty()) {
                            GenerateBarCodeHelper().showMemberBarCodeDialog(it)
                        } else if (LoginStatusHelper.isLoggedIn() && NyConfigV2.isVerifyPhoneEnabled()) {
                            NyRouteDestinations.buildVerifyPhoneOnlyRoute(
                                VerifyPhoneOnlyActivityArgs(shouldSetPassword = false)
                            ).navigate(it)
                        } else {
                            DialogUtils.showDialog(
                                it,
                                it.getString(com.torlanix.R.string.sidebar_item_member_barcode),
                                it.getString(com.torlanix.R.string.alertdialog_message_login_and_fill_data),
                                null
                            )
                        }
                    }
                }
            }

            NavigationAction.ShowCarrierBarcode -> {
                (context as? FragmentActivity)?.let { it ->
                    MemberHelper(it).run {
                        // Only the barcode type is checked here. With an empty e-invoice carrier
                        // the set-carrier dialog opens with a null second argument; otherwise the
                        // carrier is shown or set up. If the context is not a FragmentActivity,
                        // neither barcode action does anything.
                        if (getBarcodeType().isNotEmpty()) {
                            if (getEinvoiceCarrier().isEmpty()) {
                                GenerateBarCodeHelper().showSetCarrierDialog(it, null)
                            } else {
                                GenerateBarCodeHelper().showCarrierOrSetup(it)
                            }
                        } else {
                            DialogUtils.showDialog(
                                it,
                                it.getString(com.torlanix.R.string.sidebar_item_member_barcode),
                                it.getString(com.torlanix.R.string.alertdialog_message_login_and_fill_data),
                                null
                            )
                        }
                    }
                }
            }

            NavigationAction.NavToCustomUrl -> {
                // A null or blank url is ignored. The classifier first gets the chance to turn the
                // url into an in-app navigator. Failing that, ref urls open through a view intent,
                // which needs the context to be an Activity, and anything else loads in the app
                // web view.
                if (url.isNullOrBlank()) return
                val navigator = NaviClassifierProvider.getClassifier()?.parse(url)
                if (navigator != null) {
                    navigator.navigate(context)
                } else if (TargetUtils.isRefUrl(url, false)) {
                    NavigatorManagerUtils.openViewIntent(context as Activity, url)
                } else {
                    ActivityNavUtils.startWebViewWithUrl(context, url)
                }
            }

            NavigationAction.NavToBarcodeScanner ->
                NyRouteDestinations.buildBarcodeScannerRoute().navigate(context)

            // Wallet actions only forward a WalletPageType to the listener. The stored value page
            // passes null plus the membership card id type.
            NavigationAction.NavTo91APPWalletPayOffline -> walletListener?.onWalletPageClick(WalletPageType.PayOffline)

            NavigationAction.NavTo91APPWalletManage -> walletListener?.onWalletPageClick(WalletPageType.Manage)

            NavigationAction.NavTo91APPWalletStoredValue -> walletListener?.onWalletPageClick(WalletPageType.StoredValue(null, StoredValueIdType.MembershipCard))

            NavigationAction.NavToLocationList -> {
                // Redirects to the store location list, passing the configured shop id as a bundle
                // built from the fragment's args.
                NyRouteDestinations.createContentRedirectRoute(
                        O2OLocationListFragmentEntryObj.key,
                    O2OLocationListFragmentArgs(NyConfigV2.getShopId()).toBundle()
                ).navigate(context)
            }

            else -> {}
        }
    }


    /**
     * Returns the font icon glyph string for the eleven actions that have one. Every other action
     * yields null, including the scanner, wallet, custom URL and location actions, as does a null
     * action.
     */
    fun getFontIconText(navAction: NavigationAction?): String? {

        return when (navAction) {
            NavigationAction.NavToHome -> context.getString(com.torlanix.module.base.R.string.fa_home)
            NavigationAction.NavToSearchPage -> context.getString(com.torlanix.module.base.R.string.fa_search)
            NavigationAction.NavToShoppingCart -> context.getString(com.torlanix.module.base.R.string.fa_shopping_cart)
            NavigationAction.NavToMember -> context.getString(com.torlanix.module.base.R.string.fa_vip_member)
            NavigationAction.NavToFavorite -> context.getString(com.torlanix.module.base.R.string.fa_wish_list)
            NavigationAction.NavToAnnounce -> context.getString(com.torlanix.module.base.R.string.fa_notification)
            NavigationAction.NavToBoardList -> context.getString(com.torlanix.module.base.R.string.fa_board_list)
            NavigationAction.NavToCoupon -> context.getString(com.torlanix.module.base.R.string.fa_ecoupon_list)
            NavigationAction.NavToHistory -> context.getString(com.torlanix.module.base.R.string.fa_sale_page_history)
            NavigationAction.NavToDiscount -> context.getString(com.torlanix.module.base.R.string.fa_promotion_list)
            NavigationAction.ShowMemberBarcode -> context.getString(com.torlanix.module.base.R.string.fa_barcode)
            else -> null
        }
    }

    fun getCurrentFragment(): Fragment? {
        // This is the fragment the navigation guards compare against. It is null when the context
        // is not an Activity.
        return (context as? Activity)?.findFragmentById(com.torlanix.R.id.content_frame)
    }

    /**
     * Tag of the content_frame fragment, compared with the coupon and promotion identifiers.
     */
    fun getCurrentFragmentTag() =
        (context as? Activity)?.findFragmentTagById(com.torlanix.R.id.content_frame)

    /**
     * Fully qualified class name of the hosting activity, or null for a non-Activity context.
     */
    fun getActivityClassName() = (context as? Activity)?.javaClass?.name

    companion object {
        /**
         * Extension used by NavToNavigationPage to configure its activity navigator with the home
         * flags.
         */
        fun RouteInfo.routeToHome() {
            activity {
                applyHomeFlags()
            }
        }

        fun ActivityNavigator.applyHomeFlags() {
            // Reorder-to-front brings an existing instance of the target activity forward instead
            // of creating a new one. Exclude-from-recents keeps the started task out of the
            // recents list.
            setFlags(
                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or
                        Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            )
        }
    }
}
