/*
 * Builds the app's route table by pairing screen classes with entry objects. Each
 * RouteStoredBuilder extension passes one class's fully qualified Java name and its entry object
 * to setArgs. registerAllRoutes is a RouteCreator lambda that calls every one of these extensions
 * inside an nyfragment or nyactivity block. createRoutes hands that lambda and a package name to
 * NyRouter.createRoute and returns the resulting RouteStored list. A screen enters the table only
 * when its register function is both defined here and called from registerAllRoutes, and each
 * register function in this file is called there once.
 */
package com.torlanix.routeargs.argsgen

import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.MainActivity
import com.torlanix.category.SalePageListFragment
import com.torlanix.quasatra.QuasaTraActivity
import com.torlanix.invitecode.InviteCodeFragment
import com.torlanix.memberzone.AccumulativeConsumptionWebFragment
import com.torlanix.memberzone.PointSwapRelayWebView
import com.torlanix.memberzone.accountbinding.AccountBindingActivity
import com.torlanix.memberzone.custom.CustomMemberZoneFragment
import com.torlanix.memberzone.membersetting.MemberZoneSettingActivity
import com.torlanix.memberzone.membersetting.phoneverify.VerifyPhoneOnlyActivity
import com.torlanix.memberzone.v2.loyaltypoint.MemberLoyaltyPointActivity
import com.torlanix.memberzone.v2.virtualproduct.VirtualProductWebViewFragment
import com.torlanix.memberzone.v3.MemberZoneFragmentV3
import com.torlanix.memberzone.v3.cardmanager.MemberBindCardFragment
import com.torlanix.memberzone.v3.cardmanager.MemberCardManagerActivity
import com.torlanix.memberzone.v3.cardmanager.MemberCardPrivacyPolicyFragment
import com.torlanix.memberzone.v3.cardmanager.forgetcard.ForgetMemberCardFragment
import com.torlanix.memberzone.v3.cardmanager.forgetcard.ForgottenMemberCardBindFragment
import com.torlanix.memberzone.v3.cardmanager.forgetcard.VerifyCodeFragment
import com.torlanix.memberzone.v3.level.MemberLevelWebFragment
import com.torlanix.navigationpage.NavigationPageActivity
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteStored
import com.torlanix.nineyirouter.builder.RouteCreator
import com.torlanix.nineyirouter.builder.RouteStoredBuilder
import com.torlanix.o2oshop.newlocation.O2OLocationListFragment
import com.torlanix.product.ProductPageActivity
import com.torlanix.product.deliverypayment.PayPromotionWebViewFragment
import com.torlanix.product.instruction.RegularOrderInstructionFragment
import com.torlanix.product.productplus.ProductSpecChartWebActivity
import com.torlanix.module.coupon.uiv2.main.CouponMainActivityV2
import com.torlanix.module.coupon.uiv2.take.CouponStoreChooseActivity
import com.torlanix.productbrand.category.BrandSalePageListActivity
import com.torlanix.productbrand.list.BrandListFragment
import com.torlanix.reward.RewardPointTabFragment
import com.torlanix.scan.BarcodeScannerActivity
import com.torlanix.scan.ScanResultActivity
import com.torlanix.scan.StandardScanResultActivity
import com.torlanix.settings.referee.LocationRefereeListFragment
import com.torlanix.storestock.StoreStockQueryFragment
import com.torlanix.storestock.result.StoreStockQueryResultFragment
import com.torlanix.wallet.WalletWelcomeActivity
import com.torlanix.web.BindingFavoriteLocationFragment
import com.torlanix.web.CateringReservationDetailFragment
import com.torlanix.web.FeverSocialWebFragment
import com.torlanix.web.MyInvoiceDetailFragment
import com.torlanix.web.MyLocationBooksFragment
import com.torlanix.web.MyTradesOrderDetailFragment
import com.torlanix.web.MyTradesOrderDetailV2Fragment
import com.torlanix.web.MyTradesOrderFragment
import com.torlanix.web.QuestionInsertFragment
import com.torlanix.web.RegularOrderFragment
import com.torlanix.web.ShoppingGuideFragment
import com.torlanix.web.StampPointPageWebFragment
import com.torlanix.web.TradesHistoryWebFragment
import com.torlanix.web.WebViewContentActivity
import com.torlanix.web.nywebview.addons.AddOnsDetailWebActivity
import com.torlanix.web.nywebview.addons.AddOnsExtraPurchaseListWebActivity
import com.torlanix.web.nywebview.quasatra.LegacyDcWebView
import com.torlanix.web.nywebview.livebuy.LiveBuyWebActivity
import com.torlanix.web.nywebview.productreview.ProductReviewWebActivity
import com.torlanix.web.nywebview.salepagebundle.SalePageBundleWebActivity

/**
 * The key comes from the class object, not a literal, so renaming or moving the class changes it
 * with no edit here. ::class.java.name yields the package-qualified binary name, for example
 * com.torlanix.memberzone.membersetting.phoneverify.VerifyPhoneOnlyActivity.
 */
fun RouteStoredBuilder.registerVerifyPhoneOnlyActivity() {
    setArgs(
        VerifyPhoneOnlyActivity::class.java.name,
        VerifyPhoneOnlyActivityEntryObj,
    )
}

/**
 * registerAllRoutes wraps this registration in an nyfragment block. The block kind is chosen by
 * that call site and not by the class name.
 */
fun RouteStoredBuilder.registerPointSwapRelayWebView() {
    setArgs(
        PointSwapRelayWebView::class.java.name,
        PointSwapRelayWebViewEntryObj,
    )
}

/**
 * None of the EntryObj values is imported, so each one resolves from this package,
 * com.torlanix.routeargs.argsgen.
 */
fun RouteStoredBuilder.registerAccountBindingActivity() {
    setArgs(
        AccountBindingActivity::class.java.name,
        AccountBindingActivityEntryObj,
    )
}

/**
 * The entry object's name leaves out the WebViewFragment part of the class name. Only this call
 * links the two, so renaming either one means updating this call by hand.
 */
fun RouteStoredBuilder.registerVirtualProductWebViewFragment() {
    setArgs(
        VirtualProductWebViewFragment::class.java.name,
        VirtualProductEntryObj,
    )
}

fun RouteStoredBuilder.registerMemberLoyaltyPointActivity() {
    setArgs(
        MemberLoyaltyPointActivity::class.java.name,
        MemberLoyaltyPointEntryObj,
    )
}

/**
 * RegularOrderFragment and RegularOrderInstructionFragment sit in different packages, so their
 * keys differ even though their simple names overlap.
 */
fun RouteStoredBuilder.registerRegularOrderFragment() {
    setArgs(
        RegularOrderFragment::class.java.name,
        RegularOrderFragmentEntryObj,
    )
}

fun RouteStoredBuilder.registerWalletWelcomeActivity() {
    setArgs(
        WalletWelcomeActivity::class.java.name,
        WalletWelcomeActivityEntryObj,
    )
}

/**
 * Like every register function here, this one makes a single setArgs call and returns nothing. Any
 * effect lives in the builder that the enclosing nyfragment block provides.
 */
fun RouteStoredBuilder.registerCateringReservationDetailFragment() {
    setArgs(
        CateringReservationDetailFragment::class.java.name,
        CateringReservationDetailEntryObj,
    )
}

fun RouteStoredBuilder.registerMyInvoiceDetailFragment() {
    setArgs(
        MyInvoiceDetailFragment::class.java.name,
        MyInvoiceDetailFragmentEntryObj,
    )
}

/**
 * This is one of three trade-order screens. The list, detail and detail V2 screens each get their
 * own class key and entry object, so they coexist as separate routes.
 */
fun RouteStoredBuilder.registerMyTradesOrderFragment() {
    setArgs(
        MyTradesOrderFragment::class.java.name,
        MyTradesOrderEntryObj,
    )
}

fun RouteStoredBuilder.registerProductReviewWebActivity() {
    setArgs(
        ProductReviewWebActivity::class.java.name,
        ProductReviewWebEntryObj,
    )
}

/**
 * registerAllRoutes places this call in an nyactivity block, alongside the other web activities
 * under nywebview.
 */
fun RouteStoredBuilder.registerLiveBuyWebActivity() {
    setArgs(
        LiveBuyWebActivity::class.java.name,
        LiveBuyWebActivityEntryObj,
    )
}

fun RouteStoredBuilder.registerAddOnsDetailWebActivity() {
    setArgs(
        AddOnsDetailWebActivity::class.java.name,
        AddOnsDetailWebEntryObj,
    )
}

fun RouteStoredBuilder.registerAddOnsExtraPurchaseListWebActivity() {
    setArgs(
        AddOnsExtraPurchaseListWebActivity::class.java.name,
        AddOnsExtraPurchaseListWebEntryObj,
    )
}

fun RouteStoredBuilder.registerSalePageBundleWebActivity() {
    setArgs(
        SalePageBundleWebActivity::class.java.name,
        SalePageBundleWebEntryObj,
    )
}

/**
 * LegacyDcWebView is registered in an nyactivity block. PointSwapRelayWebView, whose name has the
 * same suffix, goes in an nyfragment block.
 */
fun RouteStoredBuilder.registerLegacyDcWebView() {
    setArgs(
        LegacyDcWebView::class.java.name,
        LegacyDcWebEntryObj,
    )
}

/**
 * SalePageListFragment comes from the category package. BrandSalePageListActivity is a separate
 * class with its own activity route.
 */
fun RouteStoredBuilder.registerSalePageListFragment() {
    setArgs(
        SalePageListFragment::class.java.name,
        SalePageListFragmentEntryObj,
    )
}

fun RouteStoredBuilder.registerStampPointPageWebFragment() {
    setArgs(
        StampPointPageWebFragment::class.java.name,
        StampPointPageWebFragmentEntryObj,
    )
}

fun RouteStoredBuilder.registerQuestionInsertFragment() {
    setArgs(
        QuestionInsertFragment::class.java.name,
        QuestionInsertEntryObj,
    )
}

/**
 * MyTradesOrderDetailV2Fragment and MyTradesOrderDetailFragment are distinct classes in
 * com.torlanix.web. Registering one leaves the other's key untouched.
 */
fun RouteStoredBuilder.registerMyTradesOrderDetailV2Fragment() {
    setArgs(
        MyTradesOrderDetailV2Fragment::class.java.name,
        MyTradesDetailV2EntryObj,
    )
}

/**
 * WebViewContentActivity is paired with WebActivityEntryObj, whose stem differs from the class
 * name. Matching names does not create the link; this call does.
 */
fun RouteStoredBuilder.registerWebViewContentActivity() {
    setArgs(
        WebViewContentActivity::class.java.name,
        WebActivityEntryObj,
    )
}

fun RouteStoredBuilder.registerFeverSocialWebFragment() {
    setArgs(
        FeverSocialWebFragment::class.java.name,
        FeverSocialWebFragmentEntryObj,
    )
}

fun RouteStoredBuilder.registerBindingFavoriteLocationFragment() {
    setArgs(
        BindingFavoriteLocationFragment::class.java.name,
        BindingFavoriteLocationFragmentEntryObj,
    )
}

fun RouteStoredBuilder.registerTradesHistoryWebFragment() {
    setArgs(
        TradesHistoryWebFragment::class.java.name,
        TradesHistoryWebFragmentEntryObj,
    )
}

fun RouteStoredBuilder.registerLocationRefereeListFragment() {
    setArgs(
        LocationRefereeListFragment::class.java.name,
        LocationRefereeListFragmentEntryObj,
    )
}

/**
 * MainActivity is routed the same way as every other screen, through a single setArgs pair inside
 * an nyactivity block.
 */
fun RouteStoredBuilder.registerMainActivity() {
    setArgs(
        MainActivity::class.java.name,
        MainActivityEntryObj,
    )
}

/**
 * The holder activity is paired with ContentRedirectEntryObj, whose name does not follow the class
 * name.
 */
fun RouteStoredBuilder.registerContentFragmentHolderActivity() {
    setArgs(
        ContentFragmentHolderActivity::class.java.name,
        ContentRedirectEntryObj,
    )
}

/**
 * ScanResultActivity, StandardScanResultActivity and BarcodeScannerActivity are three separate
 * activity routes. registerAllRoutes calls them one after another.
 */
fun RouteStoredBuilder.registerScanResultActivity() {
    setArgs(
        ScanResultActivity::class.java.name,
        ScanResultActivityEntryObj,
    )
}

fun RouteStoredBuilder.registerBrandSalePageListActivity() {
    setArgs(
        BrandSalePageListActivity::class.java.name,
        BrandSalePageActivityEntryObj,
    )
}

fun RouteStoredBuilder.registerBrandListFragment() {
    setArgs(
        BrandListFragment::class.java.name,
        BrandListFragmentEntryObj,
    )
}

/**
 * O2OLocationListFragment is registered in an nyfragment block, between the brand list and store
 * stock query routes.
 */
fun RouteStoredBuilder.registerO2OLocationListFragment() {
    setArgs(
        O2OLocationListFragment::class.java.name,
        O2OLocationListFragmentEntryObj,
    )
}

fun RouteStoredBuilder.registerStoreStockQueryFragment() {
    setArgs(
        StoreStockQueryFragment::class.java.name,
        StoreStockQueryFragmentEntryObj,
    )
}

/**
 * Each call reruns NyRouter.createRoute with the same registerAllRoutes lambda and passes
 * packageName through unchanged. registerAllRoutes is declared later in the file, but as a
 * top-level property it is initialised when the file's class loads, before this function body
 * runs.
 */
fun createRoutes(packageName: String): List<RouteStored> =
    NyRouter.createRoute(packageName, registerAllRoutes)

/**
 * registerAllRoutes registers this route immediately after StoreStockQueryFragment. Both come from
 * the storestock packages but use separate keys and entry objects.
 */
fun RouteStoredBuilder.registerStoreStockQueryResultFragment() {
    setArgs(
        StoreStockQueryResultFragment::class.java.name,
        StoreStockQueryResultFragmentEntryObj,
    )
}

// Registers every fragment and activity route together with its entry object.
val registerAllRoutes: RouteCreator.() -> Unit = {
    nyfragment { registerMyTradesOrderDetailFragment() }
    nyfragment { registerMyLocationBooksFragment() }
    nyfragment { registerShoppingGuideFragment() }
    nyfragment { registerRegularOrderFragment() }
    nyfragment { registerSalePageListFragment() }
    nyactivity { registerScanResultActivity() }
    nyactivity { registerStandardScanResultActivity() }
    nyactivity { registerBarcodeScannerActivity() }
    nyfragment { registerRewardPointTabFragment() }
    nyfragment { registerRegularOrderInstructionFragment() }
    nyfragment { registerPayPromotionWebViewFragment() }
    nyactivity { registerProductPageActivity() }
    nyactivity { registerProductSpecChartWebActivity() }
    nyactivity { registerNavigationPageActivity() }
    nyfragment { registerAccumulativeConsumptionWebFragment() }
    nyfragment { registerMemberZoneFragmentV3() }
    nyfragment { registerMemberLevelWebFragment() }
    nyactivity { registerMemberCardManagerActivity() }
    nyfragment { registerMemberBindCardFragment() }
    nyfragment { registerForgetMemberCardFragment() }
    nyfragment { registerVerifyCodeFragment() }
    nyfragment { registerForgottenMemberCardBindFragment() }
    nyfragment { registerMemberCardPrivacyPolicyFragment() }
    nyfragment { registerCustomMemberZoneFragment() }
    nyactivity { registerMemberZoneSettingActivity() }
    nyactivity { registerVerifyPhoneOnlyActivity() }
    nyfragment { registerPointSwapRelayWebView() }
    nyactivity { registerAccountBindingActivity() }
    nyfragment { registerVirtualProductWebViewFragment() }
    nyactivity { registerMemberLoyaltyPointActivity() }
    nyactivity { registerWalletWelcomeActivity() }
    nyfragment { registerCateringReservationDetailFragment() }
    nyfragment { registerMyInvoiceDetailFragment() }
    nyfragment { registerMyTradesOrderFragment() }
    nyactivity { registerProductReviewWebActivity() }
    nyactivity { registerLiveBuyWebActivity() }
    nyactivity { registerAddOnsDetailWebActivity() }
    nyactivity { registerAddOnsExtraPurchaseListWebActivity() }
    nyactivity { registerSalePageBundleWebActivity() }
    nyactivity { registerLegacyDcWebView() }
    nyfragment { registerStampPointPageWebFragment() }
    nyfragment { registerQuestionInsertFragment() }
    nyfragment { registerMyTradesOrderDetailV2Fragment() }
    nyactivity { registerWebViewContentActivity() }
    nyfragment { registerFeverSocialWebFragment() }
    nyfragment { registerBindingFavoriteLocationFragment() }
    nyfragment { registerTradesHistoryWebFragment() }
    nyfragment { registerLocationRefereeListFragment() }
    nyactivity { registerMainActivity() }
    nyactivity { registerContentFragmentHolderActivity() }
    nyactivity { registerBrandSalePageListActivity() }
    nyfragment { registerBrandListFragment() }
    nyfragment { registerO2OLocationListFragment() }
    nyfragment { registerStoreStockQueryFragment() }
    nyfragment { registerStoreStockQueryResultFragment() }
    nyfragment { registerInviteCodeFragment() }
    nyactivity { registerQuasaTraActivity() }
    nyactivity { registerCouponMainActivityV2() }
    nyactivity { registerCouponStoreChooseActivity() }
}

/**
 * The coupon center: NyBaseRoutes' buildCouponMainV2Route opens it (CouponMainNavigator, when the
 * shop's new coupon center is on).
 */
fun RouteStoredBuilder.registerCouponMainActivityV2() {
    // registerAllRoutes calls this second to last, in an nyactivity block, directly after
    // QuasaTraActivity.
    setArgs(
        CouponMainActivityV2::class.java.name,
        CouponMainActivityV2EntryObj,
    )
}

/**
 * The store choice of a store-assigned coupon: NyBaseRoutes' buildCouponStoreChooseRoute opens it.
 */
fun RouteStoredBuilder.registerCouponStoreChooseActivity() {
    // This is the final call in registerAllRoutes, and it is wrapped in an nyactivity block.
    setArgs(
        CouponStoreChooseActivity::class.java.name,
        CouponStoreChooseActivityEntryObj,
    )
}

/**
 * InviteCodeFragment is registered just before QuasaTraActivity at the end of
 * registerAllRoutes.
 */
fun RouteStoredBuilder.registerInviteCodeFragment() {
    // The fragment is wrapped in nyfragment and paired with InviteCodeFragmentEntryObj.
    setArgs(
        InviteCodeFragment::class.java.name,
        InviteCodeFragmentEntryObj,
    )
}

/**
 * The order of functions in this file differs from the order of calls in registerAllRoutes. This
 * route is defined far down the file but is the first one registered. Only the calls in that block
 * decide which routes exist.
 */
fun RouteStoredBuilder.registerMyTradesOrderDetailFragment() {
    setArgs(
        MyTradesOrderDetailFragment::class.java.name,
        MyTradesDetailEntryObj,
    )
}

/**
 * QuasaTraActivity is the last route the block registers.
 */
fun RouteStoredBuilder.registerQuasaTraActivity() {
    // registerAllRoutes follows this call with the two coupon registrations, CouponMainActivityV2
    // and CouponStoreChooseActivity.
    setArgs(
        QuasaTraActivity::class.java.name,
        QuasaTraActivityEntryObj,
    )
}

fun RouteStoredBuilder.registerMyLocationBooksFragment() {
    setArgs(
        MyLocationBooksFragment::class.java.name,
        MyLocationBooksFragmentEntryObj,
    )
}

/**
 * StandardScanResultActivity has its own entry object, separate from ScanResultActivityEntryObj,
 * so the two scan result screens can be changed independently.
 */
fun RouteStoredBuilder.registerStandardScanResultActivity() {
    setArgs(
        StandardScanResultActivity::class.java.name,
        StandardScanResultActivityEntryObj,
    )
}

fun RouteStoredBuilder.registerPayPromotionWebViewFragment() {
    setArgs(
        PayPromotionWebViewFragment::class.java.name,
        PayPromotionWebFragmentEntryObj,
    )
}

fun RouteStoredBuilder.registerBarcodeScannerActivity() {
    setArgs(
        BarcodeScannerActivity::class.java.name,
        BarcodeScannerActivityEntryObj,
    )
}

/**
 * ProductPageActivity is registered in an nyactivity block right after
 * PayPromotionWebViewFragment.
 */
fun RouteStoredBuilder.registerProductPageActivity() {
    setArgs(
        ProductPageActivity::class.java.name,
        ProductPageActivityEntryObj,
    )
}

fun RouteStoredBuilder.registerRewardPointTabFragment() {
    setArgs(
        RewardPointTabFragment::class.java.name,
        RewardPointTabFragmentEntryObj,
    )
}

fun RouteStoredBuilder.registerProductSpecChartWebActivity() {
    setArgs(
        ProductSpecChartWebActivity::class.java.name,
        ProductSpecChartWebActivityEntryObj,
    )
}

/**
 * The key is com.torlanix.product.instruction.RegularOrderInstructionFragment, which is distinct
 * from RegularOrderFragment's key under com.torlanix.web.
 */
fun RouteStoredBuilder.registerRegularOrderInstructionFragment() {
    setArgs(
        RegularOrderInstructionFragment::class.java.name,
        RegularOrderInstructionFragmentEntryObj,
    )
}

fun RouteStoredBuilder.registerNavigationPageActivity() {
    setArgs(
        NavigationPageActivity::class.java.name,
        NavigationPageActivityEntryObj,
    )
}

fun RouteStoredBuilder.registerAccumulativeConsumptionWebFragment() {
    setArgs(
        AccumulativeConsumptionWebFragment::class.java.name,
        AccumulativeConsumptionWebFragmentEntryObj,
    )
}

/**
 * The entry object puts V3 after Entry (MemberZoneFragmentEntryV3Obj), while the class name ends
 * in V3. A search on the class name alone will not find it.
 */
fun RouteStoredBuilder.registerMemberZoneFragmentV3() {
    setArgs(
        MemberZoneFragmentV3::class.java.name,
        MemberZoneFragmentEntryV3Obj,
    )
}

fun RouteStoredBuilder.registerMemberLevelWebFragment() {
    setArgs(
        MemberLevelWebFragment::class.java.name,
        MemberLevelWebFragmentEntryObj,
    )
}

/**
 * This is the only activity among the card manager routes. The bind card, forget card, verify code
 * and privacy policy screens around it in registerAllRoutes are all registered as fragments.
 */
fun RouteStoredBuilder.registerMemberCardManagerActivity() {
    setArgs(
        MemberCardManagerActivity::class.java.name,
        MemberCardManagerActivityEntryObj,
    )
}

fun RouteStoredBuilder.registerMemberBindCardFragment() {
    setArgs(
        MemberBindCardFragment::class.java.name,
        MemberBindCardFragmentEntryObj,
    )
}

fun RouteStoredBuilder.registerForgetMemberCardFragment() {
    setArgs(
        ForgetMemberCardFragment::class.java.name,
        ForgetMemberCardFragmentEntryObj,
    )
}

fun RouteStoredBuilder.registerShoppingGuideFragment() {
    setArgs(
        ShoppingGuideFragment::class.java.name,
        ShoppingGuideFragmentEntryObj,
    )
}

/**
 * VerifyCodeFragment is paired with ForgetMemberCardVerifyCodeFragmentEntryObj. registerAllRoutes
 * registers it between ForgetMemberCardFragment and ForgottenMemberCardBindFragment.
 */
fun RouteStoredBuilder.registerVerifyCodeFragment() {
    setArgs(
        VerifyCodeFragment::class.java.name,
        ForgetMemberCardVerifyCodeFragmentEntryObj,
    )
}

fun RouteStoredBuilder.registerForgottenMemberCardBindFragment() {
    setArgs(
        ForgottenMemberCardBindFragment::class.java.name,
        ForgottenMemberCardBindFragmentEntryObj,
    )
}

fun RouteStoredBuilder.registerMemberCardPrivacyPolicyFragment() {
    setArgs(
        MemberCardPrivacyPolicyFragment::class.java.name,
        MemberCardPrivacyPolicyEntryObj,
    )
}

/**
 * CustomMemberZoneFragment is a fragment route and is registered before the
 * MemberZoneSettingActivity route.
 */
fun RouteStoredBuilder.registerCustomMemberZoneFragment() {
    setArgs(
        CustomMemberZoneFragment::class.java.name,
        CustomMemberZoneFragmentEntryObj,
    )
}

/**
 * This is the last function in the file, yet registerAllRoutes calls it in the middle of the
 * member zone group. Moving functions within the file does not change the route table.
 */
fun RouteStoredBuilder.registerMemberZoneSettingActivity() {
    setArgs(
        MemberZoneSettingActivity::class.java.name,
        MemberZoneSettingActivityEntryObj,
    )
}
