/*
 * Builds NyRouter destinations for the app's screens as extension functions on
 * NyRouteDestinations, each returning the RouteMeta from NyRouter.build called with a destination
 * key string. When a screen takes input, the builder attaches it inside withInfo by calling a
 * matching put helper on the RouteInfo. Activity-style helpers copy the args object's toBundle()
 * output into the extras, fragment-style helpers open info.fragment and set the
 * FragmentNavigator's container id, and the pay-later declaration route does both. The put and set
 * helpers are public top-level functions, so other code can apply them to a RouteInfo it already
 * holds, and JvmName exposes everything to Java as NyBaseRoutes.
 */
@file:JvmName("NyBaseRoutes")

package com.torlanix.routeargs.argsgen

import androidx.annotation.IdRes
import com.torlanix.base.router.args.AddOnsDetailWebArgs
import com.torlanix.base.router.args.AddOnsExtraPurchaseListWebArgs
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import com.torlanix.base.router.args.QuasaTraActivityArgs
import com.torlanix.base.router.args.LegacyDcWebArgs
import com.torlanix.base.router.args.LiveBuyWebActivityArgs
import com.torlanix.base.router.args.MainActivityArgs
import com.torlanix.base.router.args.MemberCardManagerActivityArgs
import com.torlanix.base.router.args.MemberZoneSettingActivityArgs
import com.torlanix.base.router.args.PayLaterDeclarationFragmentArgs
import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.base.router.args.ProductReviewWebArgs
import com.torlanix.base.router.args.ProductSpecChartWebActivityArgs
import com.torlanix.base.router.args.PromotionGiftCatalogArg
import com.torlanix.base.router.args.SalePageBundleWebArgs
import com.torlanix.base.router.args.ScanResultActivityArgs
import com.torlanix.base.router.args.ShoppingCartActivityArgs
import com.torlanix.base.router.args.ShoppingCartV2Arg
import com.torlanix.base.router.args.StandardScanResultActivityArgs
import com.torlanix.base.router.args.VerifyPhoneOnlyActivityArgs
import com.torlanix.base.router.args.WalletWelcomeActivityArgs
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.base.router.args.brands.BrandSalePageArg
import com.torlanix.base.router.args.coupon.CouponMainActivityV2Arg
import com.torlanix.base.router.args.coupon.CouponStoreChooseActivityArg
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteInfo
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.navigator.FragmentNavigator
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations

/**
 * The key string is the only link to the destination, so it must match the registered name
 * exactly; the args reach the screen only as extras, so anything toBundle does not write is not
 * delivered.
 */
fun NyRouteDestinations.buildProductPageRoute(args: ProductPageActivityArgs): RouteMeta {
    return NyRouter.build("com.torlanix.base.router.args.ProductPageActivity")
        .withInfo {
            // Inside withInfo the receiver this is the RouteInfo, which is why it is handed on as
            // the helper's info argument.
            putProductPageArgs(args, this)
        }
}

/**
 * Adds the whole bundle produced by toBundle in a single putExtras call; the extras are whatever
 * that bundle holds.
 */
fun putProductPageArgs(args: ProductPageActivityArgs, info: RouteInfo) {
    info.putExtras(args.toBundle())
}

/**
 * Same pattern as the product page: key string plus extras from ProductReviewWebArgs.
 */
fun NyRouteDestinations.buildProductReviewWebRoute(args: ProductReviewWebArgs): RouteMeta {
    return NyRouter.build("com.torlanix.base.router.args.ProductReviewWeb")
        .withInfo {
            putProductReviewWebArgs(args, this)
        }
}

fun putProductReviewWebArgs(args: ProductReviewWebArgs, info: RouteInfo) {
    info.putExtras(args.toBundle())
}

/**
 * The key ends in ProductSpecChartWebActivity while the helper drops the Activity suffix; only the
 * key string must match the registration.
 */
fun NyRouteDestinations.buildProductSpecChartWebRoute(args: ProductSpecChartWebActivityArgs): RouteMeta {
    return NyRouter.build("com.torlanix.base.router.args.ProductSpecChartWebActivity")
        .withInfo {
            putProductSpecChartWebArgs(args, this)
        }
}

fun putProductSpecChartWebArgs(args: ProductSpecChartWebActivityArgs, info: RouteInfo) {
    info.putExtras(args.toBundle())
}

/**
 * The builder passes args, and the helper names the same value arg.
 */
fun NyRouteDestinations.buildPromotionGiftCatalogRoute(args: PromotionGiftCatalogArg): RouteMeta {
    return NyRouter.build("com.torlanix.base.router.args.PromotionGiftCatalogActivity")
        .withInfo {
            putPromotionGiftCatalogArgs(args, this)
        }
}

fun putPromotionGiftCatalogArgs(arg: PromotionGiftCatalogArg, info: RouteInfo) {
    info.putExtras(arg.toBundle())
}

/**
 * No input, so there is no withInfo step and the returned RouteMeta carries no extras from this
 * file.
 */
fun NyRouteDestinations.buildAccountBindingRoute(): RouteMeta {
    return NyRouter.build("com.torlanix.base.router.args.AccountBindingActivity")
}

/**
 * Its helper is declared further down; the order of top-level Kotlin functions does not matter.
 */
fun NyRouteDestinations.buildSalePageBundleWebRoute(args: SalePageBundleWebArgs): RouteMeta {
    return NyRouter.build("com.torlanix.base.router.args.SalePageBundleWeb")
        .withInfo {
            putSalePageBundleWebArgs(args, this)
        }
}

fun NyRouteDestinations.buildAddOnsDetailWebRoute(args: AddOnsDetailWebArgs): RouteMeta {
    return NyRouter.build("com.torlanix.base.router.args.AddOnsDetailWeb")
        .withInfo {
            putAddOnsDetailWebArgs(args, this)
        }
}

fun putSalePageBundleWebArgs(args: SalePageBundleWebArgs, info: RouteInfo) {
    info.putExtras(args.toBundle())
}

fun putAddOnsDetailWebArgs(args: AddOnsDetailWebArgs, info: RouteInfo) {
    info.putExtras(args.toBundle())
}

/**
 * Scan results are passed only through the bundle from ScanResultActivityArgs.
 */
fun NyRouteDestinations.buildScanResultRoute(args: ScanResultActivityArgs): RouteMeta {
    return NyRouter.build("com.torlanix.base.router.args.ScanResultActivity")
        .withInfo {
            putScanResultArgs(args, this)
        }
}

/**
 * Sends AddOnsExtraPurchaseListWebArgs as extras under the AddOnsExtraPurchaseListWeb key.
 */
fun NyRouteDestinations.buildAddOnsExtraPurchaseListWebRoute(args: AddOnsExtraPurchaseListWebArgs): RouteMeta {
    return NyRouter.build("com.torlanix.base.router.args.AddOnsExtraPurchaseListWeb")
        .withInfo {
            putAddOnsExtraPurchaseListWebArgs(args, this)
        }
}

fun putScanResultArgs(args: ScanResultActivityArgs, info: RouteInfo) {
    info.putExtras(args.toBundle())
}

fun putAddOnsExtraPurchaseListWebArgs(args: AddOnsExtraPurchaseListWebArgs, info: RouteInfo) {
    info.putExtras(args.toBundle())
}

fun NyRouteDestinations.buildShoppingCartRoute(args: ShoppingCartActivityArgs): RouteMeta {
    return NyRouter.build("com.torlanix.base.router.args.ShoppingCartActivity")
        .withInfo {
            putShoppingCartArgs(args, this)
        }
}

/**
 * Bare route with no extras, like the account binding route.
 */
fun NyRouteDestinations.buildBarcodeScannerRoute(): RouteMeta {
    return NyRouter.build("com.torlanix.base.router.args.BarcodeScannerActivity")
}

fun putShoppingCartArgs(args: ShoppingCartActivityArgs, info: RouteInfo) {
    info.putExtras(args.toBundle())
}

/**
 * The key includes the brands segment, mirroring the args type's package, and it must be spelled
 * with that segment.
 */
fun NyRouteDestinations.buildBrandSalePageRoute(args: BrandSalePageArg): RouteMeta {
    return NyRouter.build("com.torlanix.base.router.args.brands.BrandSalePageActivity")
        .withInfo {
            putBrandSalePageArgs(args, this)
        }
}

/**
 * A separate key from the ShoppingCartActivity route, so picking this builder or
 * buildShoppingCartRoute decides which destination opens.
 */
fun NyRouteDestinations.buildShoppingCartV2Route(args: ShoppingCartV2Arg): RouteMeta {
    return NyRouter.build("com.torlanix.base.router.args.ShoppingCartV2")
        .withInfo {
            putShoppingCartV2Args(args, this)
        }
}

fun putBrandSalePageArgs(arg: BrandSalePageArg, info: RouteInfo) {
    info.putExtras(arg.toBundle())
}

fun putShoppingCartV2Args(arg: ShoppingCartV2Arg, info: RouteInfo) {
    info.putExtras(arg.toBundle())
}

fun NyRouteDestinations.buildContentRedirectRoute(args: ContentRedirectActivityArgs): RouteMeta {
    // This key is not in the com.torlanix.base.router.args package, unlike most routes in this file.
    // The string must match the registered destination exactly, so leave it as it is even though
    // it breaks the naming pattern.
    return NyRouter.build("com.torlanix.ContentFragmentHolderActivity")
        .withInfo {
            putContentRedirectArgs(args, this)
        }
}

/**
 * Uses its own key and args type, apart from buildScanResultRoute, though it is built the same
 * way.
 */
fun NyRouteDestinations.buildStandardScanResultRoute(args: StandardScanResultActivityArgs): RouteMeta {
    return NyRouter.build("com.torlanix.base.router.args.StandardScanResultActivity")
        .withInfo {
            putStandardScanResultArgs(args, this)
        }
}

fun putContentRedirectArgs(args: ContentRedirectActivityArgs, info: RouteInfo) {
    info.putExtras(args.toBundle())
}

fun putStandardScanResultArgs(args: StandardScanResultActivityArgs, info: RouteInfo) {
    info.putExtras(args.toBundle())
}

/**
 * The key carries the coupon segment, as the args import does.
 */
fun NyRouteDestinations.buildCouponMainV2Route(args: CouponMainActivityV2Arg): RouteMeta {
    return NyRouter.build("com.torlanix.base.router.args.coupon.CouponMainActivityV2")
        .withInfo {
            putCouponMainV2Args(args, this)
        }
}

/**
 * Extras come only from VerifyPhoneOnlyActivityArgs.toBundle().
 */
fun NyRouteDestinations.buildVerifyPhoneOnlyRoute(args: VerifyPhoneOnlyActivityArgs): RouteMeta {
    return NyRouter.build("com.torlanix.base.router.args.VerifyPhoneOnlyActivity")
        .withInfo {
            putVerifyPhoneOnlyArgs(args, this)
        }
}

fun putCouponMainV2Args(arg: CouponMainActivityV2Arg, info: RouteInfo) {
    info.putExtras(arg.toBundle())
}

fun putVerifyPhoneOnlyArgs(args: VerifyPhoneOnlyActivityArgs, info: RouteInfo) {
    info.putExtras(args.toBundle())
}

/**
 * Also under the coupon segment; the args go through the same extras path as every other activity
 * route.
 */
fun NyRouteDestinations.buildCouponStoreChooseRoute(args: CouponStoreChooseActivityArg): RouteMeta {
    return NyRouter.build("com.torlanix.base.router.args.coupon.CouponStoreChooseActivity")
        .withInfo {
            putCouponStoreChooseArgs(args, this)
        }
}

/**
 * Extras-only route for WalletWelcomeActivity.
 */
fun NyRouteDestinations.buildWalletWelcomeRoute(args: WalletWelcomeActivityArgs): RouteMeta {
    return NyRouter.build("com.torlanix.base.router.args.WalletWelcomeActivity")
        .withInfo {
            putWalletWelcomeArgs(args, this)
        }
}

fun putCouponStoreChooseArgs(arg: CouponStoreChooseActivityArg, info: RouteInfo) {
    info.putExtras(arg.toBundle())
}

fun putWalletWelcomeArgs(args: WalletWelcomeActivityArgs, info: RouteInfo) {
    info.putExtras(args.toBundle())
}

/**
 * Extras-only route for QuasaTraActivity, keyed by the full class path.
 */
fun NyRouteDestinations.buildQuasaTraRoute(args: QuasaTraActivityArgs): RouteMeta {
    return NyRouter.build("com.torlanix.base.router.args.QuasaTraActivity")
        .withInfo {
            putQuasaTraArgs(args, this)
        }
}

/**
 * Takes WebActivityArgs yet targets a key in the web package, so the key string, not the args
 * type, decides which screen opens.
 */
fun NyRouteDestinations.buildWebViewContentRoute(args: WebActivityArgs): RouteMeta {
    return NyRouter.build("com.torlanix.web.WebViewContentActivity")
        .withInfo {
            putWebViewContentArgs(args, this)
        }
}

fun putQuasaTraArgs(args: QuasaTraActivityArgs, info: RouteInfo) {
    info.putExtras(args.toBundle())
}

fun putWebViewContentArgs(args: WebActivityArgs, info: RouteInfo) {
    info.putExtras(args.toBundle())
}

fun NyRouteDestinations.buildForgetMemberCardRoute(@IdRes contentId: Int): RouteMeta {
    return NyRouter.build("com.torlanix.base.router.args.ForgetMemberCardFragment")
        .withInfo {
            putForgetMemberCardContentId(contentId, this)
        }
}

/**
 * Wrapping the call in info.fragment is what routes the id to the FragmentNavigator instead of the
 * extras bundle.
 */
fun putForgetMemberCardContentId(contentId: Int, info: RouteInfo) {
    info.fragment {
        setForgetMemberCardContentId(contentId, this)
    }
}

/**
 * Passes contentId through unchanged; the fragment is placed in whatever container this id names.
 */
fun setForgetMemberCardContentId(contentId: Int, navigator: FragmentNavigator) {
    navigator.setContainerId(contentId)
}

/**
 * Container-id-only fragment route, the same pattern as the forget-member-card route.
 */
fun NyRouteDestinations.buildForgetMemberCardVerifyCodeRoute(@IdRes contentId: Int): RouteMeta {
    return NyRouter.build("com.torlanix.base.router.args.ForgetMemberCardVerifyCodeFragment")
        .withInfo {
            putForgetMemberCardVerifyCodeContentId(contentId, this)
        }
}

/**
 * Uses info.fragment so the id configures the navigator.
 */
fun putForgetMemberCardVerifyCodeContentId(contentId: Int, info: RouteInfo) {
    info.fragment {
        setForgetMemberCardVerifyCodeContentId(contentId, this)
    }
}

/**
 * Sets the container id unchanged.
 */
fun setForgetMemberCardVerifyCodeContentId(contentId: Int, navigator: FragmentNavigator) {
    navigator.setContainerId(contentId)
}

/**
 * The key and helper names use Forgotten rather than Forget; call sites must use these exact
 * names.
 */
fun NyRouteDestinations.buildForgottenMemberCardBindRoute(@IdRes contentId: Int): RouteMeta {
    return NyRouter.build("com.torlanix.base.router.args.ForgottenMemberCardBindFragment")
        .withInfo {
            putForgottenMemberCardBindContentId(contentId, this)
        }
}

/**
 * Routes the id into the fragment navigator only.
 */
fun putForgottenMemberCardBindContentId(contentId: Int, info: RouteInfo) {
    info.fragment {
        setForgottenMemberCardBindContentId(contentId, this)
    }
}

/**
 * Passes the id through as the navigator's container.
 */
fun setForgottenMemberCardBindContentId(contentId: Int, navigator: FragmentNavigator) {
    navigator.setContainerId(contentId)
}

/**
 * Bare route with no extras.
 */
fun NyRouteDestinations.buildHotSaleRankingRoute(): RouteMeta {
    return NyRouter.build("com.torlanix.base.router.args.HotSaleRankingActivity")
}

/**
 * Extras from LegacyDcWebArgs under the LegacyDcWeb key.
 */
fun NyRouteDestinations.buildLegacyDcWebRoute(args: LegacyDcWebArgs): RouteMeta {
    return NyRouter.build("com.torlanix.base.router.args.LegacyDcWeb")
        .withInfo {
            putLegacyDcWebArgs(args, this)
        }
}

fun putLegacyDcWebArgs(args: LegacyDcWebArgs, info: RouteInfo) {
    info.putExtras(args.toBundle())
}

/**
 * Extras-only route keyed by LiveBuyWebActivity.
 */
fun NyRouteDestinations.buildLiveBuyWebRoute(args: LiveBuyWebActivityArgs): RouteMeta {
    return NyRouter.build("com.torlanix.base.router.args.LiveBuyWebActivity")
        .withInfo {
            putLiveBuyWebArgs(args, this)
        }
}

fun putLiveBuyWebArgs(args: LiveBuyWebActivityArgs, info: RouteInfo) {
    info.putExtras(args.toBundle())
}

/**
 * Whatever MainActivityArgs.toBundle writes is all the main screen receives from this route.
 */
fun NyRouteDestinations.buildMainRoute(args: MainActivityArgs): RouteMeta {
    return NyRouter.build("com.torlanix.base.router.args.MainActivity")
        .withInfo {
            putMainArgs(args, this)
        }
}

fun putMainArgs(args: MainActivityArgs, info: RouteInfo) {
    info.putExtras(args.toBundle())
}

/**
 * Fragment route with a container id and no extras.
 */
fun NyRouteDestinations.buildMemberBindCardRoute(@IdRes contentId: Int): RouteMeta {
    return NyRouter.build("com.torlanix.base.router.args.MemberBindCardFragment")
        .withInfo {
            putMemberBindCardContentId(contentId, this)
        }
}

/**
 * Sends the id to the fragment navigator, not the bundle.
 */
fun putMemberBindCardContentId(contentId: Int, info: RouteInfo) {
    info.fragment {
        setMemberBindCardContentId(contentId, this)
    }
}

/**
 * Container id passed through unchanged.
 */
fun setMemberBindCardContentId(contentId: Int, navigator: FragmentNavigator) {
    navigator.setContainerId(contentId)
}

/**
 * Extras-only route for MemberCardManagerActivity.
 */
fun NyRouteDestinations.buildMemberCardManagerRoute(args: MemberCardManagerActivityArgs): RouteMeta {
    return NyRouter.build("com.torlanix.base.router.args.MemberCardManagerActivity")
        .withInfo {
            putMemberCardManagerArgs(args, this)
        }
}

fun putMemberCardManagerArgs(args: MemberCardManagerActivityArgs, info: RouteInfo) {
    info.putExtras(args.toBundle())
}

/**
 * Bare route; the key has no Activity suffix and must be kept as written.
 */
fun NyRouteDestinations.buildMemberLoyaltyPointRoute(): RouteMeta {
    return NyRouter.build("com.torlanix.base.router.args.MemberLoyaltyPoint")
}

/**
 * Extras from MemberZoneSettingActivityArgs.
 */
fun NyRouteDestinations.buildMemberZoneSettingRoute(args: MemberZoneSettingActivityArgs): RouteMeta {
    return NyRouter.build("com.torlanix.base.router.args.MemberZoneSettingActivity")
        .withInfo {
            putMemberZoneSettingArgs(args, this)
        }
}

fun putMemberZoneSettingArgs(args: MemberZoneSettingActivityArgs, info: RouteInfo) {
    info.putExtras(args.toBundle())
}

/**
 * Bare route with no extras.
 */
fun NyRouteDestinations.buildNavigationPageRoute(): RouteMeta {
    return NyRouter.build("com.torlanix.base.router.args.NavigationPageActivity")
}

/**
 * The only route here that takes both a container id and args; the builder takes (contentId, args)
 * while the helper takes (args, contentId, info).
 */
fun NyRouteDestinations.buildPayLaterDeclarationRoute(
    @IdRes contentId: Int,
    args: PayLaterDeclarationFragmentArgs
): RouteMeta {
    return NyRouter.build("com.torlanix.base.router.args.PayLaterDeclarationFragment")
        .withInfo {
            // Note the swapped order when calling the helper: args first, then contentId, then the
            // RouteInfo receiver.
            putPayLaterDeclarationArgs(args, contentId, this)
        }
}

/**
 * Writes to two separate parts of the same RouteInfo: the fragment navigator's container id and
 * the extras bundle.
 */
fun putPayLaterDeclarationArgs(
    args: PayLaterDeclarationFragmentArgs,
    contentId: Int,
    info: RouteInfo
) {
    // Container id first, through the fragment navigator, as in the container-only routes.
    info.fragment {
        setPayLaterDeclarationContentId(contentId, this)
    }
    // Then the declaration args go into extras, which the container-only fragment routes never
    // set.
    info.putExtras(args.toBundle())
}

/**
 * Container id passed through unchanged.
 */
fun setPayLaterDeclarationContentId(contentId: Int, navigator: FragmentNavigator) {
    navigator.setContainerId(contentId)
}
