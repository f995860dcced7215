/*
 * Static catalogue of the app's deep links. Each build method packs its typed inputs into a
 * Bundle, either through an argument-provider BundleBuilder or under a fixed key, takes the route
 * path from a string resource and returns a SchemeNavigator from SchemeNavigator.Builder. Each
 * open method builds a navigator and calls navigate on it straight away. openShoppingCart adds a
 * gate: it goes to the cart when the preview page is enabled or the user is logged in, and
 * otherwise opens login with the cart route as the callback. openUrl is the one path that wraps a
 * full URL without the Builder.
 */
package com.torlanix.base.utils.navigator;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torlanix.base.data.enumator.TargetType;
import com.torlanix.base.modulecontract.ModuleProvider;
import com.torlanix.base.provider.application.ApplicationProvider;
import com.torlanix.base.repo.sharedprefs.ShoppingCartPrefs;
import com.torlanix.base.utils.navigator.argument.provider.InfoModuleDetailArgumentProvider;
import com.torlanix.base.utils.navigator.argument.provider.InfoModuleListArgumentProvider;
import com.torlanix.base.utils.navigator.argument.provider.LargePictureArgumentProvider;
import com.torlanix.base.utils.navigator.argument.provider.PromotionDetailInfoArgumentProvider;
import com.torlanix.base.utils.navigator.argument.provider.PromotionFreeGiftDetailArgumentProvider;
import com.torlanix.base.utils.navigator.argument.provider.PromotionInfoArgumentProvider;
import com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider;
import com.torlanix.base.utils.navigator.argument.provider.ShoppingCartDeliveryOtherOptionArgumentProvider;
import com.torlanix.base.utils.navigator.argument.provider.ShoppingCartPayReadyArgumentProvider;
import com.torlanix.base.utils.navigator.argument.provider.ShoppingCartReachQtyArgumentProvider;
import com.torlanix.base.utils.navigator.argument.provider.ShoppingCartReachQtyPromoteRuleArgumentProvider;
import com.torlanix.base.utils.navigator.argument.provider.ShoppingCartStoreListArgumentProvider;
import com.torlanix.base.utils.navigator.argument.provider.ShoppingCartWebArgumentProvider;
import com.torlanix.data.model.promotion.PromotionDetail;
import com.torlanix.data.model.promotion.v2.PromotionV2Data;
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData;
import com.torlanix.module.base.R;
import com.torlanix.nineyirouter.routeargs.argsgen.LoginMainActivityArgs;

public class SchemeRouter {

    /**
     * Fetched once at class initialisation, so ApplicationProvider must be ready before
     * SchemeRouter is first used; every route path below comes from it.
     */
    public static final Resources resources = ApplicationProvider.getInstance().getResources();

    /**
     * fromBundle becomes the login callback bundle, and the login result comes back to the
     * fragment's onActivityResult under requestCode.
     */
    public static void openLoginForResult(Fragment fragment, String fromTag, Bundle fromBundle, int requestCode) {
        SchemeNavigator schemeNavigator = SchemeRouter.buildLoginWithBundle(fromTag, fromBundle);
        schemeNavigator.startForResult(fragment, requestCode);
    }

    public static void openLargePicture(Context context, @NonNull String imageUrl) {
        SchemeRouter.buildLargePicture(imageUrl).navigate(context);
    }

    /**
     * Type, id and title travel as extras under the keys that InfoModuleDetailArgumentProvider
     * defines, so the receiving screen must read them through the same provider.
     */
    public static SchemeNavigator buildInfoModuleDetail(String type, int id, String title) {
        Bundle bundle = new InfoModuleDetailArgumentProvider.BundleBuilder()
                .setType(type)
                .setId(id)
                .setTitle(title)
                .build();
        return new SchemeNavigator.Builder(resources.getString(R.string.scheme_infomodule_detail))
                .setExtras(bundle)
                .build();
    }

    /**
     * The caller's Bundle is passed through as the extras unchanged.
     */
    public static SchemeNavigator buildInfoModuleList(@NonNull Bundle fromBundle) {
        return new SchemeNavigator.Builder(resources.getString(R.string.scheme_infomodule_list))
                .setExtras(fromBundle)
                .build();
    }

    /**
     * The target type is sent as its enum constant name, so renaming a TargetType constant changes
     * what the list screen receives.
     */
    public static SchemeNavigator buildInfoModuleListByType(TargetType targetType, String actionbarTitle) {
        Bundle bundle = new InfoModuleListArgumentProvider.BundleBuilder()
                .setType(targetType.name())
                .setActionbarTitle(actionbarTitle)
                .build();
        return new SchemeNavigator.Builder(resources.getString(R.string.scheme_infomodule_list))
                .setExtras(bundle)
                .build();
    }

    /**
     * Opens the recommendation route with no extras.
     */
    public static SchemeNavigator buildInfoModuleRecommendation() {
        return new SchemeNavigator.Builder(resources.getString(R.string.scheme_infomodule_recommendation)).build();
    }

    public static SchemeNavigator buildLargePicture(@NonNull String imageUrl) {
        Bundle bundle = new LargePictureArgumentProvider.BundleBuilder().setImageUrl(imageUrl).build();
        return new SchemeNavigator.Builder(resources.getString(R.string.scheme_large_picture)).setExtras(bundle).build();
    }

    /**
     * The generated LoginMainActivityArgs serialises the caller tag, callback scheme and bundle
     * and the shop id and key into one Bundle. Its first and last constructor arguments are fixed
     * to null and false here.
     */
    @NonNull
    public static SchemeNavigator buildLogin(@Nullable String fromTag,
            @Nullable String callBackScheme,
            @Nullable Bundle callBackBundle,
            @Nullable String shopId,
            @Nullable String shopKey) {
        Bundle bundle = new LoginMainActivityArgs(null,
                fromTag,
                callBackScheme,
                callBackBundle,
                shopId,
                shopKey,
                false
        ).toBundle();
        return new SchemeNavigator.Builder(resources.getString(R.string.scheme_login)).setExtras(bundle).build();
    }

    /**
     * Login with only a callback bundle; scheme and shop fields are left null.
     */
    public static SchemeNavigator buildLoginWithBundle(String fromTag, Bundle callBackBundle) {
        return SchemeRouter.buildLogin(fromTag, null, callBackBundle, null, null);
    }

    /**
     * Login with both a callback scheme and a bundle; the shop fields stay null.
     */
    @NonNull
    public static SchemeNavigator buildLoginWithData(@Nullable String fromTag, @Nullable String callBackScheme, @Nullable Bundle callBackBundle) {
        return SchemeRouter.buildLogin(fromTag, callBackScheme, callBackBundle, null, null);
    }

    /**
     * Same Bundle as buildPromotion; only the route string differs (scheme_new_promotion).
     */
    public static SchemeNavigator buildNewPromotion(int promotionId, boolean isOpenFromShoppingCart) {
        Bundle bundle = new PromotionPageArgumentProvider.BundleBuilder()
                .setPromotionId(promotionId)
                .setIsShoppingCart(isOpenFromShoppingCart)
                .build();
        return new SchemeNavigator.Builder(resources.getString(R.string.scheme_new_promotion)).setExtras(bundle).build();
    }

    public static SchemeNavigator buildPromotionFreeGiftDetail(int freeGiftSalePageId) {
        Bundle bundle = new PromotionFreeGiftDetailArgumentProvider.BundleBuilder()
                .setFreeGiftSalePageId(freeGiftSalePageId)
                .build();
        return new SchemeNavigator.Builder(resources.getString(R.string.scheme_promotion_free_gift_detail)).setExtras(bundle).build();
    }

    public static SchemeNavigator buildPromotionInfo(PromotionV2Data promotionV2Data, boolean isOpenFromShoppingCart) {
        // The parcelable is nested in an inner Bundle under a fixed key, and the provider stores
        // that Bundle as its real argument, so the receiving screen has to unwrap it with the same
        // key.
        Bundle bundle = new Bundle();
        bundle.putParcelable("com.torlanix.promoteinfo.activity.data", promotionV2Data);
        Bundle extraBundle = new PromotionInfoArgumentProvider.BundleBuilder()
                .setRealArgument(bundle)
                .setIsOpenFromShoppingCart(isOpenFromShoppingCart)
                .build();
        return new SchemeNavigator.Builder(resources.getString(R.string.scheme_promotion_info)).setExtras(extraBundle).build();
    }

    @NonNull
    public static SchemeNavigator buildNewPromotionDetail(
            int promotionId,
            @Nullable PromotionEngineDetailData data,
            boolean isOpenFromShoppingCart) {
        // data may be null; Bundle.putParcelable stores the null under the key.
        Bundle bundle = new Bundle();
        bundle.putParcelable("com.torlanix.promoteinfo.activity.data", data);
        Bundle extraBundle = new PromotionDetailInfoArgumentProvider.BundleBuilder()
                .setPromotionId(promotionId)
                .setRealArgument(bundle)
                .setIsOpenFromShoppingCart(isOpenFromShoppingCart)
                .build();
        return new SchemeNavigator.Builder(resources.getString(R.string.scheme_new_promotion_detail)).setExtras(extraBundle).build();
    }

    public static SchemeNavigator buildPromotionList() {
        // Sends an empty Bundle as extras, whereas buildPromotionListWithBundle forwards the
        // caller's Bundle.
        return new SchemeNavigator.Builder(resources.getString(R.string.scheme_promotion_list)).setExtras(new Bundle()).build();
    }

    public static SchemeNavigator buildPromotionListWithBundle(Bundle bundle) {
        return new SchemeNavigator.Builder(resources.getString(R.string.scheme_promotion_list)).setExtras(bundle).build();
    }

    /**
     * Same arguments as buildNewPromotion but routed to scheme_promotion.
     */
    public static SchemeNavigator buildPromotion(int promotionId, boolean isOpenFromShoppingCart) {
        Bundle bundle = new PromotionPageArgumentProvider.BundleBuilder()
                .setPromotionId(promotionId)
                .setIsShoppingCart(isOpenFromShoppingCart)
                .build();
        return new SchemeNavigator.Builder(resources.getString(R.string.scheme_promotion)).setExtras(bundle).build();
    }

    public static SchemeNavigator buildSearch(String keyword) {
        // The search page reads its keyword under this key (SearchPageFragment.SEARCH_KEYWORD).
        Bundle bundle = new Bundle();
        bundle.putString("com.torlanix.searchview.SEARCH_KEYWORD", keyword);
        return new SchemeNavigator.Builder(resources.getString(R.string.scheme_search)).setExtras(bundle).build();
    }

    public static void openNewPromotion(Context context, int promotionId, boolean isOpenFromShoppingCart) {
        SchemeNavigator schemeNavigator = SchemeRouter.buildNewPromotion(promotionId, isOpenFromShoppingCart);
        schemeNavigator.navigate(context);
    }

    public static void openPromotionInfo(Context context, PromotionV2Data promotionV2Data, boolean isOpenFromShoppingCart) {
        SchemeNavigator schemeNavigator = SchemeRouter.buildPromotionInfo(promotionV2Data, isOpenFromShoppingCart);
        schemeNavigator.navigate(context);
    }

    public static void openPromotionFreeGiftDetail(Context context, int freeGiftSalePageId) {
        SchemeNavigator schemeNavigator = SchemeRouter.buildPromotionFreeGiftDetail(freeGiftSalePageId);
        schemeNavigator.navigate(context);
    }

    public static void openPromotion(Context context, int promotionId, boolean isOpenFromShoppingCart) {
        SchemeNavigator schemeNavigator = SchemeRouter.buildPromotion(promotionId, isOpenFromShoppingCart);
        schemeNavigator.navigate(context);
    }

    public static void openNewPromotionDetail(
            @NonNull Context context,
            int promotionId,
            @Nullable PromotionEngineDetailData data,
            boolean isOpenFromShoppingCart) {
        SchemeRouter.buildNewPromotionDetail(promotionId, data, isOpenFromShoppingCart).navigate(context);
    }

    public static void openSearch(Context context, String keyword) {
        SchemeRouter.buildSearch(keyword).navigate(context);
    }

    public static void openLogin(Context context, String fromTag, String callBackScheme, Bundle callBackBundle) {
        SchemeRouter.buildLoginWithData(fromTag, callBackScheme, callBackBundle).navigate(context);
    }

    public static SchemeNavigator buildShoppingCart() {
        return new SchemeNavigator.Builder(resources.getString(R.string.scheme_shoppingcart)).build();
    }

    public static SchemeNavigator buildDeliveryOtherOption(int position) {
        Bundle bundle = new ShoppingCartDeliveryOtherOptionArgumentProvider.BundleBuilder()
                .setPosition(position)
                .build();
        return new SchemeNavigator.Builder(resources.getString(R.string.scheme_shoppingcart_delivery_other_potion))
                .setExtras(bundle)
                .build();
    }

    /**
     * The argument is stored through setUrl; openPayReady passes its url here.
     */
    public static SchemeNavigator buildPayReady(String type) {
        Bundle bundle = new ShoppingCartPayReadyArgumentProvider.BundleBuilder()
                .setUrl(type)
                .build();
        return new SchemeNavigator.Builder(resources.getString(R.string.scheme_shoppingcart_pay_ready))
                .setExtras(bundle)
                .build();
    }

    public static SchemeNavigator buildReachQty(int promotionId) {
        Bundle bundle = new ShoppingCartReachQtyArgumentProvider.BundleBuilder()
                .setPromotionId(promotionId)
                .build();
        return new SchemeNavigator.Builder(resources.getString(R.string.scheme_shoppingcart_reachqty))
                .setExtras(bundle)
                .build();
    }

    public static SchemeNavigator buildReachQtyPromoteRule(PromotionDetail item) {
        // Same wrapping pattern as buildPromotionInfo, with a key specific to the promote rule
        // screen.
        Bundle bundle = new Bundle();
        bundle.putParcelable("com.torlanix.shoppingcart.reachqty.promote.detail", item);
        Bundle extraBundle = new ShoppingCartReachQtyPromoteRuleArgumentProvider.BundleBuilder()
                .setRealArgument(bundle)
                .build();
        return new SchemeNavigator.Builder(resources.getString(R.string.scheme_shoppingcart_reachqty_promote_rule))
                .setExtras(extraBundle)
                .build();
    }

    /**
     * The URL is stored as the content argument of the shopping-cart web view.
     */
    public static SchemeNavigator buildProductWebView(String url) {
        Bundle bundle = new ShoppingCartWebArgumentProvider.BundleBuilder()
                .setContent(url)
                .build();
        return new SchemeNavigator.Builder(resources.getString(R.string.scheme_shoppingcart_product_webview))
                .setExtras(bundle)
                .build();
    }

    public static SchemeNavigator buildShoppingCartWithBundle(Bundle bundle) {
        return new SchemeNavigator.Builder(resources.getString(R.string.scheme_shoppingcart)).setExtras(bundle).build();
    }

    public static void openDeliveryOtherOption(Context context, int position) {
        SchemeNavigator result = SchemeRouter.buildDeliveryOtherOption(position);
        result.navigate(context);
    }

    public static void openPayReady(Context context, String url) {
        SchemeNavigator schemeNavigator = SchemeRouter.buildPayReady(url);
        schemeNavigator.navigate(context);
    }

    public static void openReachQty(Context context, int promotionId) {
        SchemeNavigator schemeNavigator = SchemeRouter.buildReachQty(promotionId);
        schemeNavigator.navigate(context);
    }

    public static void openReachQtyPromoteRule(Context context, PromotionDetail item) {
        SchemeNavigator schemeNavigator = SchemeRouter.buildReachQtyPromoteRule(item);
        schemeNavigator.navigate(context);
    }

    /**
     * Builds and navigates inline; unlike the other routes, it has no separate build method.
     */
    public static void openStoreList(Context context, int type) {
        Bundle bundle = new ShoppingCartStoreListArgumentProvider.BundleBuilder()
                .setType(type)
                .build();
        new SchemeNavigator.Builder(resources.getString(R.string.scheme_shoppingcart_store_list))
                .setExtras(bundle)
                .build().navigate(context);
    }

    public static void openInfoModuleDetail(Context context, String type, int id, String title) {
        SchemeRouter.buildInfoModuleDetail(type, id, title).navigate(context);
    }

    public static void openProductWebView(@NonNull Context context, @NonNull String url) {
        SchemeRouter.buildProductWebView(url).navigate(context);
    }

    /**
     * Example: preview disabled and logged out leads to the login screen with the cart route as
     * its callback scheme and an empty bundle; if either check passes, the cart opens directly.
     */
    public static void openShoppingCart(Context context) {
        boolean isPreviewPageEnable = ShoppingCartPrefs.Companion.getInstance(context).isPreviewPageEnable();
        if (isPreviewPageEnable) {
            SchemeRouter.buildShoppingCart().navigate(context);
        } else if (ModuleProvider.getInstance().getLoginManager().isLoggedIn()) {
            SchemeRouter.buildShoppingCart().navigate(context);
        } else {
            Bundle bundle = new Bundle();
            // The callback is the bare route path from scheme_shoppingcart, not a full URL, and no
            // caller tag is passed.
            SchemeRouter.openLogin(context, null, resources.getString(R.string.scheme_shoppingcart), bundle);
        }
    }

    public static void openHomepageNoAnimation(Context context) {
        // These flags replace the intent's defaults: an existing home activity is reused and the
        // transition runs without animation.
        new SchemeNavigator.Builder(resources.getString(R.string.scheme_homepage))
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION)
                .build()
                .navigate(context);
    }

    /**
     * scheme is a route path that the Builder wraps in the package scheme format; pass full URLs
     * to openUrl instead.
     */
    public static void openScheme(Context context, String scheme) {
        new SchemeNavigator.Builder(scheme).build().navigate(context);
    }

    /**
     * Opens a whole scheme link (e.g. one a push or web page hands over) as it is written.
     */
    public static void openUrl(Context context, String url) {
        // Unlike the Builder, this sets no package, so the URL resolves to whatever activity
        // handles it, and no flags are added.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        new SchemeNavigator(intent).navigate(context);
    }

    /**
     * Same as openScheme, but the Bundle is passed along as extras.
     */
    public static void openSchemeWithBundle(Context context, String schemeRoute, Bundle bundle) {
        new SchemeNavigator.Builder(schemeRoute).setExtras(bundle).build().navigate(context);
    }

    public static void openHomepageClearTop(Context context) {
        // Only CLEAR_TOP is set, so the home activity is brought forward with the normal
        // transition animation.
        new SchemeNavigator.Builder(resources.getString(R.string.scheme_homepage))
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .build()
                .navigate(context);
    }

}
