/*
 * Packs screen arguments into a Bundle and hands them to one of several navigators. Fragment
 * screens go through RedirectActivityNavigator, web-view fragments through
 * WebViewActivityNavigator, whole activities through ActivityNavigator or
 * ActivityNavigatorForResult, and promotion and info-module routes through SchemeRouter. Most
 * screens come in pairs: one method returns an INavigator for the caller to launch or pass on, and
 * a start method builds the same navigator and calls navigate(context) on it. Every web-view
 * helper funnels through webViewActivityNavigator, and most put the page address under the shared
 * "com.torlanix.extra.url" key. A few methods build a platform Intent by hand instead, for the app
 * settings page, the calendar editor and large-picture results sent to a fragment. No state is
 * kept between calls; the only outside values read are URLs from TorlaNixWSConfig and the shop id
 * from NyConfigV2.
 */
package com.torlanix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torlanix.MainActivity;
import com.torlanix.R;
import com.torlanix.activity.ActivityDetailActivity;
import com.torlanix.base.config.NyConfigV2;
import com.torlanix.base.data.enumator.TargetType;
import com.torlanix.base.facebook.model.FBData;
import com.torlanix.base.modulecontract.navigator.INavigator;
import com.torlanix.base.utils.StringUtils;
import com.torlanix.base.utils.navigator.SchemeRouter;
import com.torlanix.category.FreeGiftSalePageListFragment;
import com.torlanix.category.tagcategory.TagCategoryFragment;
import com.torlanix.cms.CustomPageFragment;
import com.torlanix.cms.HiddenSalePageFragment;
import com.torlanix.data.TorlaNixWSConfig;
import com.torlanix.data.model.newo2o.LocationListDataList;
import com.torlanix.data.model.promotion.PromotionDetail;
import com.torlanix.data.model.reward.RewardPointGiftList;
import com.torlanix.data.model.reward.RewardPointStoreList;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;
import com.torlanix.fanpage.FanPageFragment;
import com.torlanix.invitecode.detail.InviteCodeDetailFragment;
import com.torlanix.invitecode.record.InviteCodeRecordFragment;
import com.torlanix.memberzone.MemberZoneChangePasswordFragment;
import com.torlanix.memberzone.MemberzoneConsumeRecordFragment;
import com.torlanix.memberzone.MemberzoneOtherConsumeFragment;
import com.torlanix.memberzone.memberbinding.MemberBindingFragment;
import com.torlanix.memberzone.models.MemberConsumeInfo;
import com.torlanix.memberzone.v2.level.MemberLevelDescriptionFragment;
import com.torlanix.memberzone.v2.loyaltypoint.LoyaltyPointRuleFragment;
import com.torlanix.notify.NotifyTab;
import com.torlanix.notify.NotifyTabFragment;
import com.torlanix.o2oshop.dotNet.CustomMapFragment;
import com.torlanix.o2oshop.dotNet.O2OStoreDetailFragment;
import com.torlanix.product.LargePicturePagerActivity;
import com.torlanix.product.ProductAllReviewFragment;
import com.torlanix.product.productplus.ProductPlusWebActivity;
import com.torlanix.reward.RewardPointGiftListFragment;
import com.torlanix.reward.RewardPointListFragment;
import com.torlanix.reward.giftdetail.RewardActivityDetailFragment;
import com.torlanix.reward.locationwizard.LocationWizardRewardPointFragment;
import com.torlanix.search.SearchViewNavContentsActivity;
import com.torlanix.search.result.SearchResultFragment;
import com.torlanix.search.result.SearchResultFragmentArgument;
import com.torlanix.servicedescription.ServiceDescriptionFragment;
import com.torlanix.settings.SettingsFragment;
import com.torlanix.settings.licenses.LicensesFragment;
import com.torlanix.settings.referee.RefereeEmployeeListFragment;
import com.torlanix.shopinformation.ShopInformationTabFragment;
import com.torlanix.switchCurrency.SwitchCurrencyFragment;
import com.torlanix.switchemaillang.SwitchEmailLangFragment;
import com.torlanix.switchlang.SwitchLangFragment;
import com.torlanix.targetutils.ActivityNavigator;
import com.torlanix.targetutils.ActivityNavigatorForResult;
import com.torlanix.targetutils.RedirectActivityNavigator;
import com.torlanix.targetutils.WebViewActivityNavigator;
import com.torlanix.trace.pager.TraceListTabFragment;
import com.torlanix.video.YoutubePlayerActivity;
import com.torlanix.web.CosmedWebViewWithControlsFragment;
import com.torlanix.web.FamilyWebViewWithControlsFragment;
import com.torlanix.web.FanPageWebFragment;
import com.torlanix.web.MemberRightFragment;
import com.torlanix.web.MyInvoiceBooksFragment;
import com.torlanix.web.PrivacyFragment;
import com.torlanix.web.ShopServiceIntroFragment;
import com.torlanix.web.ThirdPartyPaymentRedirectFragment;
import com.torlanix.web.ThirdPartyPaymentRedirectType;
import com.torlanix.web.WebViewWithControlsFragment;

import java.util.ArrayList;

/**
 * Only static methods. Bundle keys are plain string literals, so editing a key here changes the
 * extra name the target screen receives.
 */
public class ActivityNavUtils {

    /**
     * Builds the gift list screen from four extras: the point balance, the gift items as a
     * parcelable list, the screen title and the activity id. startRewardPointGiftList launches
     * this same navigator with navigate(context).
     */
    public static INavigator  openRewardPointGiftList(int mypoint, ArrayList<RewardPointGiftList> rewardPointGiftLists, String activityName, int activityId) {
        Bundle bundle = new Bundle();
        bundle.putInt("reward.point.gift.list.mypoint", mypoint);
        bundle.putParcelableArrayList("reward.point.gift.list.data", rewardPointGiftLists);
        bundle.putString("reward.point.gift.list.title", activityName);
        bundle.putInt("reward.point.activity.id", activityId);
        return RedirectActivityNavigator.redirectTo(RewardPointGiftListFragment.class).setExtras(bundle);
    }

    /**
     * Goes through familyWebViewNavigator, so the URL lands under the shared url key for
     * FamilyWebViewWithControlsFragment.
     */
    public static void startFamilyWebView(Context context, String url) {
        ActivityNavUtils.familyWebViewNavigator(url).navigate(context);
    }

    /**
     * The caller's Bundle is attached unchanged; startRewardPointList calls this with an empty
     * Bundle.
     */
    public static INavigator rewardPointListNavigator(Bundle bundle) {
        return RedirectActivityNavigator.redirectTo(RewardPointListFragment.class).setExtras(bundle);
    }

    /**
     * useUrl chooses between the post's link and a page address built from its id; see
     * fanPageWebNavigator.
     */
    public static void startFanPageWebView(Context context, FBData data, boolean useUrl) {
        fanPageWebNavigator(data, useUrl).navigate(context);
    }

    /**
     * Opens the trace list pager at position 1 with the home-button extra set to false.
     * startTraceList uses this one, and the first-tab and third-tab siblings differ only in the
     * position, 0 or 2.
     */
    public static INavigator traceListNavigatorForSecondTab() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("com.torlanix.extra.loadHomeBtn", false);
        bundle.putInt("tracePagerSelectedPosition", 1);
        return RedirectActivityNavigator.redirectTo(TraceListTabFragment.class).setExtras(bundle);
    }

    /**
     * Unlike startFanPageWebView, the caller supplies the full URL, so no FBData is needed.
     */
    public static void startFanPageWebViewByUrl(Context context, String url) {
        fanPageUrlNavigator(url).navigate(context);
    }

    /**
     * The only extra is the home-button flag set to false, the same one licensesNavigator and the
     * fixed-tab trace list navigators set.
     */
    public static INavigator serviceDescriptionNavigator() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("com.torlanix.extra.loadHomeBtn", false);
        return RedirectActivityNavigator.redirectTo(ServiceDescriptionFragment.class).setExtras(bundle);
    }

    /**
     * Launches at once; there is no matching navigator method, so a caller that needs an
     * INavigator must build these two extras itself.
     */
    public static void startFreeGiftSalePageList(Context context, int categoryId, ArrayList<SalePageShort> data) {
        Bundle bundle = new Bundle();
        bundle.putInt("com.torlanix.category.freegiftsalepalgelistfragment.categoryid", categoryId);
        bundle.putParcelableArrayList("com.torlanix.category.freegiftsalepalgelistfragment.data", data);
        RedirectActivityNavigator.redirectTo(FreeGiftSalePageListFragment.class).setExtras(bundle).navigate(context);
    }

    /**
     * Pass-through: any arguments SettingsFragment needs must already be in the caller's Bundle.
     * The currency, email-language and language navigators below work the same way.
     */
    public static INavigator settingsNavigator(Bundle bundle) {
        return RedirectActivityNavigator.redirectTo(SettingsFragment.class).setExtras(bundle);
    }

    /**
     * Starts MainActivity with only FLAG_ACTIVITY_CLEAR_TOP. If an instance is already in the
     * task, the activities above it are finished, and without FLAG_ACTIVITY_SINGLE_TOP that
     * instance is itself recreated. FLAG_ACTIVITY_NEW_TASK is not set, and the platform requires
     * it when starting from a non-Activity context, so context should be an Activity.
     */
    public static void startMainActivityClearTop(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static INavigator shopInformationTabNavigator(Bundle bundle) {
        return RedirectActivityNavigator.redirectTo(ShopInformationTabFragment.class).setExtras(bundle);
    }

    /**
     * Starts the picture pager through ActivityNavigatorForResult with the caller's requestCode.
     * The extras are the URL list, the starting index (0 opens the first image) and a parcelable
     * caption object, under the same keys startLargePicturePagerForResult uses.
     */
    public static void startLargePicturePager(Context context, ArrayList<String> imageUrls, int position,
                                              LargePicturePagerActivity.PictureDescription pictureDescription, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("com.torlanix.product.extra.imageUrls", imageUrls);
        bundle.putInt("com.torlanix.product.extra.imageIndex", position);
        bundle.putParcelable("com.torlanix.product.extra.pictureDescription", pictureDescription);
        ActivityNavigatorForResult.newInstance()
                .setActivityClass(LargePicturePagerActivity.class)
                .setRequestCode(requestCode)
                .setExtras(bundle)
                .navigate(context);
    }

    public static INavigator switchCurrencyNavigator(Bundle bundle) {
        return RedirectActivityNavigator.redirectTo(SwitchCurrencyFragment.class).setExtras(bundle);
    }

    /**
     * Builds the Intent by hand and starts it with fragment.startActivityForResult, so the result
     * for requestCode comes back to this fragment's onActivityResult. The Intent's context comes
     * from fragment.getActivity(), so this should be called only while the fragment is attached.
     */
    public static void startLargePicturePagerForResult(Fragment fragment, int requestCode, ArrayList<String> imageurls, int imageIndex,
                                                       LargePicturePagerActivity.PictureDescription description) {
        Intent largePicturePager = new Intent(fragment.getActivity(), LargePicturePagerActivity.class);
        largePicturePager.putExtra("com.torlanix.product.extra.imageUrls", imageurls);
        largePicturePager.putExtra("com.torlanix.product.extra.imageIndex", imageIndex);
        largePicturePager.putExtra("com.torlanix.product.extra.pictureDescription", description);
        fragment.startActivityForResult(largePicturePager, requestCode);
    }

    public static INavigator switchEmailLangNavigator(Bundle bundle) {
        return RedirectActivityNavigator.redirectTo(SwitchEmailLangFragment.class).setExtras(bundle);
    }

    /**
     * Besides the two caller strings, adds the VIP level description URL from TorlaNixWSConfig
     * under the shared url key. The URL is read again on each call.
     */
    public static void startMemberLevelDescription(Context context, String descType, String memberCardName) {
        Bundle bundle = new Bundle();
        bundle.putString("DescType", descType);
        bundle.putString("MemberCardName", memberCardName);
        bundle.putString("com.torlanix.extra.url", TorlaNixWSConfig.getVipLevelDescriptionUrl());
        RedirectActivityNavigator.redirectTo(MemberLevelDescriptionFragment.class).setExtras(bundle).navigate(context);
    }

    public static INavigator switchLangNavigator(Bundle bundle) {
        return RedirectActivityNavigator.redirectTo(SwitchLangFragment.class).setExtras(bundle);
    }
    /**
     * fragmentTag is stored under the "shopType" key, and the shop list goes in as a parcelable
     * list.
     */
    public static void startCustomMap(Context context, ArrayList<LocationListDataList> shopList, String fragmentTag) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("com.torlanix.o2oshop.shopList", shopList);
        bundle.putString("shopType", fragmentTag);
        RedirectActivityNavigator.redirectTo(CustomMapFragment.class).setExtras(bundle).navigate(context);
    }

    public static INavigator tagCategoryNavigator(@NonNull String[] mcKeys) {
        Bundle bundle = new Bundle();
        bundle.putStringArray("com.torlanix.extra.tagCategoryKey", mcKeys);
        return RedirectActivityNavigator.redirectTo(TagCategoryFragment.class).setExtras(bundle);
    }
    /**
     * Uses the same fragment and "o2oStore" key as o2oStoreDetailNavigator but navigates at once.
     * o2oStoreDetailNavigatorById reaches the same fragment with only an int id under another key.
     */
    public static void startO2OStoreDetail(Context context, LocationListDataList shopData) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("o2oStore", shopData);
        RedirectActivityNavigator.redirectTo(O2OStoreDetailFragment.class).setExtras(bundle).navigate(context);
    }

    /**
     * Targets ActivityDetailActivity directly through ActivityNavigator rather than a redirect,
     * with the caller's Bundle as given. activityDetailNavigatorById builds the Bundle from an id
     * instead.
     */
    public static INavigator activityDetailNavigator(Bundle bundle) {
        return ActivityNavigator.newInstance().setActivityClass(ActivityDetailActivity.class).setExtras(bundle);
    }

    /**
     * Opens at once through SchemeRouter.openNewPromotion; schemeNavigatorForId is the builder
     * counterpart, which calls buildNewPromotion.
     */
    public static void startSchemeRouteById(Context context, int shopId, boolean openFromCart) {
        SchemeRouter.openNewPromotion(context, shopId, openFromCart);
    }

    /**
     * Same one-extra shape as familyWebViewNavigator and fanPageUrlNavigator; only the fragment
     * class differs.
     */
    public static INavigator cosmedWebViewNavigator(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("com.torlanix.extra.url", url);
        return ActivityNavUtils.webViewActivityNavigator(CosmedWebViewWithControlsFragment.class, bundle);
    }

    /**
     * Delegates to productAllReviewNavigator, where the product id is turned into a comment-list
     * URL.
     */
    public static void startProductAllReview(@NonNull Context context, @NonNull String productId) {
        ActivityNavUtils.productAllReviewNavigator(productId).navigate(context);
    }

    public static INavigator familyWebViewNavigator(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("com.torlanix.extra.url", url);
        return ActivityNavUtils.webViewActivityNavigator(FamilyWebViewWithControlsFragment.class, bundle);
    }

    /**
     * Opens at once through SchemeRouter.openPromotion; schemeNavigatorForPromotion builds the
     * same route as a navigator through buildPromotion.
     */
    public static void startSchemeRouteByCode(Context context, int code,boolean openFromCart) {
        SchemeRouter.openPromotion(context, code,openFromCart);
    }

    public static INavigator fanPageWebNavigator(FBData data, boolean useUrl) {
        Bundle bundle = new Bundle();
        if (useUrl) {
            bundle.putString("com.torlanix.extra.url", data.getLink());
        } else {
            bundle.putString("com.torlanix.extra.url", "https://www.facebook.com/" + data.getId());
        }
        return ActivityNavUtils.webViewActivityNavigator(FanPageWebFragment.class, bundle);
    }

    /**
     * index is handed unchanged to SchemeRouter.openPromotionFreeGiftDetail.
     */
    public static void startSchemeRouteByIndex(Context context, int index) {
        SchemeRouter.openPromotionFreeGiftDetail(context, index);
    }

    public static INavigator fanPageUrlNavigator(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("com.torlanix.extra.url", url);
        return ActivityNavUtils.webViewActivityNavigator(FanPageWebFragment.class, bundle);
    }

    /**
     * Starts SearchViewNavContentsActivity directly. byPartNumber is a boxed Boolean that
     * putBoolean unboxes, so passing null throws NullPointerException; null strings are stored as
     * null.
     */
    public static void startSearchViewActivity(
            Context context,
            String keyword,
            boolean simpleSearchBar,
            String shippingType,
            String searchType,
            Boolean byPartNumber) {
        Bundle bundle = new Bundle();
        bundle.putString("com.torlanix.searchview.SEARCH_KEYWORD", keyword);
        bundle.putString("com.torlanix.searchview.SEARCH_TYPE", searchType);
        bundle.putString("com.torlanix.search.SHIPPING_TYPE", shippingType);
        bundle.putBoolean("com.torlanix.search.by.part.number", byPartNumber);
        ActivityNavigator.newInstance()
                .setActivityClass(SearchViewNavContentsActivity.class)
                .setExtras(bundle)
                .navigate(context);
    }

    /**
     * Carries the same single FLAG_ACTIVITY_CLEAR_TOP that startMainActivityClearTop uses, for
     * callers that launch later or hand the navigator on.
     */
    public static INavigator mainActivityNavigator() {
        return ActivityNavigator.newInstance().setActivityClass(MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    public static void startSchemeRouteByUrl(@NonNull Context context, @NonNull String url) {
        SchemeRouter.openUrl(context, url);
    }

    /**
     * schemeNavigatorForId and schemeNavigatorForPromotion take the same arguments. They differ only in
     * which SchemeRouter builder they call.
     */
    public static INavigator schemeNavigatorForId(int promotionId,boolean openFromCart) {
        // Only builds the route; startSchemeRouteById opens the equivalent route at once through
        // openNewPromotion.
        return SchemeRouter.buildNewPromotion(promotionId,openFromCart);
    }

    /**
     * isNeedShow travels as the back-button extra; see memberRightNavigator.
     */
    public static void startMemberRightWebView(Context context, boolean isNeedShow) {
        ActivityNavUtils.memberRightNavigator(isNeedShow).navigate(context);
    }

    public static INavigator schemeNavigatorForPromotion(int promotionId,boolean openFromCart) {
        return SchemeRouter.buildPromotion(promotionId,openFromCart);
    }

    /**
     * Fixes openFromCart at false; startWebViewWithFlag lets the caller choose.
     */
    public static void startWebViewWithUrl(Context context, String url) {
        ActivityNavUtils.startWebViewWithFlag(context, url, false);
    }

    /**
     * Builds the promotion list route; no arguments are passed to SchemeRouter.
     */
    public static INavigator schemeNavigatorHome() {
        return SchemeRouter.buildPromotionList();
    }

    public static void startWebViewWithFlag(Context context, String url, boolean openFromCart) {
        ActivityNavUtils.webViewNavigatorWithFlag(url, openFromCart).navigate(context);
    }

    /**
     * Formats the configured URL template with the sale page id and a constant 1, in that order,
     * so salePageId 42 gives String.format(template, 42, 1). If either of the template's first two
     * conversions is not an integer conversion, String.format throws an IllegalFormatException.
     */
    public static INavigator shopServiceIntroNavigator(int salePageId) {
        Bundle bundle = new Bundle();
        String tempUrl = String.format(TorlaNixWSConfig.getShopIntroduceFormatUrl(), salePageId, 1);
        bundle.putString("com.torlanix.extra.url", tempUrl);
        return ActivityNavUtils.webViewActivityNavigator(ShopServiceIntroFragment.class, bundle);
    }

    /**
     * Passes a fresh empty Bundle, so the web fragment is started with no extras at all.
     */
    public static void startWebViewFragment(Context context, Class<? extends WebViewWithControlsFragment> webviewClass) {
        ActivityNavUtils.startWebViewFragmentWithBundle(context, webviewClass, new Bundle());
    }

    /**
     * The payment type travels as its enum constant name via name(), and the order JSON as a plain
     * string. A null paymentType throws NullPointerException at name().
     */
    public static INavigator thirdPartyPaymentNavigator(String orderDataJson, ThirdPartyPaymentRedirectType paymentType) {
        Bundle args = new Bundle();
        args.putString("com.torlanix.thirdpartypaymentredirect.type", paymentType.name());
        args.putString("com.torlanix.thirdpartypaymentredirect.data", orderDataJson);
        return ActivityNavUtils.webViewActivityNavigator(ThirdPartyPaymentRedirectFragment.class, args);
    }

    /**
     * Any subclass of WebViewWithControlsFragment can be opened this way, with the caller's Bundle
     * attached as given.
     */
    public static void startWebViewFragmentWithBundle(Context context, Class<? extends WebViewWithControlsFragment> webviewClass, Bundle bundle) {
        webViewActivityNavigator(webviewClass, bundle).navigate(context);
    }

    /**
     * The benefits URL is read from TorlaNixWSConfig on each call. isNeedShow goes under the
     * "is.need.show.back" key.
     */
    public static INavigator memberRightNavigator(boolean isNeedShow) {
        Bundle bundle = new Bundle();
        bundle.putString("com.torlanix.extra.url", TorlaNixWSConfig.getVipMemberBenefitsUrl());
        bundle.putBoolean("com.torlanix.extra.is.need.show.back", isNeedShow);
        return ActivityNavUtils.webViewActivityNavigator(MemberRightFragment.class, bundle);
    }

    /**
     * Uses new ActivityNavigator() and sets extras before the activity class, unlike the
     * newInstance() chains elsewhere. The only extra is the video name under "videoName".
     */
    public static void startYoutubePlayer(@NonNull Context context, @NonNull String videoName) {
        Bundle bundle = new Bundle();
        bundle.putString("videoName", videoName);
        new ActivityNavigator().setExtras(bundle).setActivityClass(YoutubePlayerActivity.class).navigate(context);
    }

    /**
     * Same as webViewNavigatorWithFlag with openFromCart false.
     */
    public static INavigator webViewNavigator(String url) {
        return ActivityNavUtils.webViewNavigatorWithFlag(url, false);
    }

    /**
     * The base web view entry: it sends WebViewWithControlsFragment the URL and the shopping-cart
     * origin flag under the keys set here.
     */
    public static INavigator webViewNavigatorWithFlag(String url, boolean openFromCart) {
        Bundle bundle = new Bundle();
        bundle.putString("com.torlanix.extra.url", url);
        bundle.putBoolean("com.torlanix.extra.is.open.from.shopping.cart", openFromCart);
        return ActivityNavUtils.webViewActivityNavigator(WebViewWithControlsFragment.class, bundle);
    }

    /**
     * All web-view navigators in this class are made here:
     * WebViewActivityNavigator.createForWebView takes the fragment class, and the Bundle is
     * attached as given. Class<?> accepts any class, so callers decide which fragment is opened.
     */
    public static INavigator webViewActivityNavigator(Class<?> webViewClass, Bundle bundle) {
        return WebViewActivityNavigator
                .createForWebView(webViewClass)
                .setExtras(bundle);
    }

    /**
     * Unlike the three fixed-tab variants, this sets only the position and leaves out the
     * home-button extra. Tab 0, 1 and 2 are the positions those variants use.
     */
    public static INavigator traceListNavigatorForTab(int tab) {
        Bundle bundle = new Bundle();
        bundle.putInt("tracePagerSelectedPosition", tab);
        return RedirectActivityNavigator.redirectTo(TraceListTabFragment.class).setExtras(bundle);
    }

    /**
     * Same ActivityDetailActivity navigator as activityDetailNavigator, built from a single int
     * under "activityId".
     */
    public static INavigator activityDetailNavigatorById(int activityId) {
        Bundle bundle = new Bundle();
        bundle.putInt("activityId", activityId);
        return ActivityNavigator.newInstance().setActivityClass(ActivityDetailActivity.class).setExtras(bundle);
    }

    /**
     * Position 0 with the home-button extra false.
     */
    public static INavigator traceListNavigatorForFirstTab() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("com.torlanix.extra.loadHomeBtn", false);
        bundle.putInt("tracePagerSelectedPosition", 0);
        return RedirectActivityNavigator.redirectTo(TraceListTabFragment.class).setExtras(bundle);
    }

    /**
     * Position 2 with the home-button extra false.
     */
    public static INavigator traceListNavigatorForThirdTab() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("com.torlanix.extra.loadHomeBtn", false);
        bundle.putInt("tracePagerSelectedPosition", 2);
        return RedirectActivityNavigator.redirectTo(TraceListTabFragment.class).setExtras(bundle);
    }

    /**
     * searchArg may be null per its annotation; putParcelable then stores a null value under the
     * key.
     */
    public static INavigator searchResultNavigator(@Nullable SearchResultFragmentArgument searchArg) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("com.torlanix.search.result.ARG", searchArg);
        return RedirectActivityNavigator.redirectTo(SearchResultFragment.class).setExtras(bundle);
    }

    /**
     * Two parcelable member lists plus a title; startConsumeRecord launches this same navigator.
     */
    public static INavigator consumeRecordNavigator(ArrayList<MemberConsumeInfo> customMember, ArrayList<MemberConsumeInfo> otherMember, String title) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("memberzone.cosumerecord.custommember.data", customMember);
        bundle.putParcelableArrayList("memberzone.cosumerecord.othermember.data", otherMember);
        bundle.putString("memberzone.cosumerecord.title", title);
        return RedirectActivityNavigator.redirectTo(MemberzoneConsumeRecordFragment.class).setExtras(bundle);
    }

    /**
     * Combines FLAG_ACTIVITY_SINGLE_TOP with FLAG_ACTIVITY_CLEAR_TOP. An existing MainActivity in
     * the task has the activities above it cleared and receives the intent in onNewIntent instead
     * of being recreated, which is how this differs from startMainActivityClearTop.
     */
    public static void startMainActivityNewTask(Context context) {
        ActivityNavigator
                .newInstance()
                .setActivityClass(MainActivity.class)
                .setFlags(
                        Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigate(context);
    }

    /**
     * The hash code string goes under "CustomPageHashCode". hiddenSalePageNavigator has the same
     * shape with its own key and fragment.
     */
    public static INavigator customPageNavigator(String pageHashCode) {
        Bundle bundle = new Bundle();
        bundle.putString("CustomPageHashCode", pageHashCode);
        return RedirectActivityNavigator.redirectTo(CustomPageFragment.class).setExtras(bundle);
    }

    public static void startMemberZoneChangePassword(Context context, @NonNull String countryCode, @NonNull String phoneNumber) {
        Bundle bundle = new Bundle();
        bundle.putString("arg_country_code", countryCode);
        bundle.putString("arg_phone_number", phoneNumber);
        RedirectActivityNavigator.redirectTo(MemberZoneChangePasswordFragment.class).setExtras(bundle).navigate(context);
    }

    /**
     * Pass-through for FanPageFragment; the caller's Bundle carries all arguments.
     */
    public static INavigator fanPageNavigator(Bundle bundle) {
        return RedirectActivityNavigator.redirectTo(FanPageFragment.class).setExtras(bundle);
    }

    public static void startConsumeRecord(Context context, ArrayList<MemberConsumeInfo> customMember, ArrayList<MemberConsumeInfo> otherMember, String title) {
        consumeRecordNavigator(customMember, otherMember, title).navigate(context);
    }

    /**
     * The caller supplies the whole Bundle, including any URL, unlike fanPageUrlNavigator, which
     * builds it from a string.
     */
    public static INavigator fanPageWebNavigatorFromBundle(Bundle bundle) {
        return ActivityNavUtils.webViewActivityNavigator(FanPageWebFragment.class, bundle);
    }

    /**
     * Opens an info-module detail directly with the scheme name exactly as given.
     * schemeNavigatorByName, the builder form, lowercases the name first.
     */
    public static void startSchemeRouteByType(Context context, String schemeName, int id, String url) {
        SchemeRouter.openInfoModuleDetail(context, schemeName, id, url);
    }

    public static INavigator hiddenSalePageNavigator(String pageHashCode) {
        Bundle bundle = new Bundle();
        bundle.putString("HiddenSalePageHashCode", pageHashCode);
        return RedirectActivityNavigator.redirectTo(HiddenSalePageFragment.class).setExtras(bundle);
    }

    public static void startLicenses(Context context) {
        ActivityNavUtils.licensesNavigator().navigate(context);
    }

    /**
     * name.toLowerCase() uses the default locale and throws NullPointerException when name is
     * null; "ABC" reaches SchemeRouter as "abc".
     */
    public static INavigator schemeNavigatorByName(String name, int id, String url) {
        return SchemeRouter.buildInfoModuleDetail(name.toLowerCase(), id, url);
    }

    /**
     * The long code passes through memberBindingNavigator.
     */
    public static void startMemberBinding(Context context, long code) {
        ActivityNavUtils.memberBindingNavigator(code).navigate(context);
    }

    /**
     * Delegates to SchemeRouter.buildInfoModuleListByType with the target type and subtitle
     * unchanged.
     */
    public static INavigator schemeNavigatorForTargetType(TargetType targetType, String subtitle) {
        return SchemeRouter.buildInfoModuleListByType(targetType, subtitle);
    }

    public static void startMyInvoiceBooks(Context context) {
        myInvoiceBooksNavigator().navigate(context);
    }

    /**
     * Builds the info-module recommendation route; no arguments are passed.
     */
    public static INavigator schemeNavigatorBasic() {
        return SchemeRouter.buildInfoModuleRecommendation();
    }

    public static void startNotifyTab(Context context, NotifyTab state) {
        ActivityNavUtils.notifyTabNavigator(state).navigate(context);
    }

    /**
     * engineid is a boxed Long that putLong unboxes, so a null id throws NullPointerException
     * here.
     */
    public static INavigator inviteCodeDetailNavigator(Long engineid) {
        Bundle bundle = new Bundle();
        bundle.putLong("com.torlanix.invitecode.detail.InviteCodeDetailFragment.PromotionEngineId", engineid);
        return RedirectActivityNavigator.redirectTo(InviteCodeDetailFragment.class).setExtras(bundle);
    }

    public static void startMemberzoneOtherConsume(Context context, ArrayList<MemberConsumeInfo> otherMember) {
        memberzoneOtherConsumeNavigator(otherMember).navigate(context);
    }

    /**
     * The only redirect in this class that attaches no extras at all.
     */
    public static INavigator inviteCodeRecordNavigator() {
        return RedirectActivityNavigator.redirectTo(InviteCodeRecordFragment.class);
    }

    public static void startPrivacy(Context context) {
        privacyNavigator().navigate(context);
    }

    /**
     * Only the home-button flag, set to false, as in serviceDescriptionNavigator.
     */
    public static INavigator licensesNavigator() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("com.torlanix.extra.loadHomeBtn", false);
        return RedirectActivityNavigator.redirectTo(LicensesFragment.class).setExtras(bundle);
    }

    /**
     * Opens at once through SchemeRouter.openReachQty with the id unchanged.
     */
    public static void startSchemeRouteByNumber(Context context, int id) {
        SchemeRouter.openReachQty(context, id);
    }

    /**
     * Builds a login route through SchemeRouter.buildLoginWithData with extraStr, an empty string
     * as the second argument, and bundle2.
     */
    public static INavigator schemeNavigatorWithBundle(String extraStr, Bundle bundle2, boolean openFromCart) {
        return SchemeRouter.buildLoginWithData(extraStr, "", bundle2);
    }

    /**
     * Hands the whole PromotionDetail to SchemeRouter.openReachQtyPromoteRule.
     */
    public static void startSchemeRouteForPromotion(Context context, PromotionDetail promotionDetail) {
        SchemeRouter.openReachQtyPromoteRule(context, promotionDetail);
    }

    /**
     * The rule URL (the loyalty point instruction page) is built from the shop id at the moment
     * this is called.
     */
    public static INavigator loyaltyPointRuleNavigator() {
        // The URL string is fixed into the Bundle here, so a navigator kept after the shop id
        // changes still opens the earlier shop's page.
        Bundle bundle = new Bundle();
        String tempUrl = TorlaNixWSConfig.getLoyaltyPointInstructionUrl(NyConfigV2.INSTANCE.getShopId());
        bundle.putString("com.torlanix.extra.url", tempUrl);
        return ActivityNavUtils.webViewActivityNavigator(LoyaltyPointRuleFragment.class, bundle);
    }

    /**
     * sourceType becomes refereeEmployeeListNavigator's shareKey parameter and is stored under the
     * referee source type key.
     */
    public static void startRefereeEmployeeList(Context context, int locationId, String locationName, String sourceType) {
        refereeEmployeeListNavigator(locationId, locationName, sourceType).navigate(context);
    }

    /**
     * The key comes from the MemberBindingFragment.ARG_CODE constant rather than a literal, so it
     * follows any change to that constant.
     */
    public static INavigator memberBindingNavigator(long code) {
        Bundle bundle = new Bundle();
        bundle.putLong(MemberBindingFragment.ARG_CODE, code);
        return RedirectActivityNavigator.redirectTo(MemberBindingFragment.class).setExtras(bundle);
    }

    /**
     * All seven values pass to rewardActivityDetailNavigator in the same order.
     */
    public static void startRewardActivityDetail(Context context, int activityId, String activityName, String activityDetail, String activityDate, String exchangePeriod, ArrayList<RewardPointStoreList> storeInfo, String note) {
        rewardActivityDetailNavigator(activityId, activityName, activityDetail, activityDate, exchangePeriod, storeInfo, note).navigate(context);
    }

    /**
     * Passes an empty Bundle, so no URL extra is attached.
     */
    public static INavigator myInvoiceBooksNavigator() {
        Bundle bundle = new Bundle();
        return ActivityNavUtils.webViewActivityNavigator(MyInvoiceBooksFragment.class, bundle);
    }

    /**
     * Reorders the arguments for locationWizardRewardPointNavigator, whose first parameter
     * receives giftName and whose second receives giftId.
     */
    public static void startLocationWizardRewardPoint(Context context, int giftId, String giftName, String imagePath, String barcode, String barcodeType, int point) {
        locationWizardRewardPointNavigator(giftName, giftId, imagePath, barcode, barcodeType, point).navigate(context);
    }

    /**
     * The tab is sent as state.toString(), so a null state throws NullPointerException.
     */
    public static INavigator notifyTabNavigator(NotifyTab state) {
        Bundle bundle = new Bundle();
        bundle.putString("com.torlanix.notifytab.tab", state.toString());
        return RedirectActivityNavigator.redirectTo(NotifyTabFragment.class).setExtras(bundle);
    }

    public static void startRewardPointGiftList(Context context, int mypoint, ArrayList<RewardPointGiftList> data, String title, int activityId) {
        openRewardPointGiftList(mypoint, data, title, activityId).navigate(context);
    }

    /**
     * Keyed by an int shop id under "com.torlanix.o2oshop.shopDetail", whereas
     * o2oStoreDetailNavigator passes the whole parcelable under "o2oStore".
     */
    public static INavigator o2oStoreDetailNavigatorById(int shopId) {
        Bundle bundle = new Bundle();
        bundle.putInt("com.torlanix.o2oshop.shopDetail", shopId);
        return RedirectActivityNavigator.redirectTo(O2OStoreDetailFragment.class).setExtras(bundle);
    }

    /**
     * Uses an empty Bundle, so the reward point list gets no extras.
     */
    public static void startRewardPointList(Context context) {
        rewardPointListNavigator(new Bundle()).navigate(context);
    }

    public static INavigator o2oStoreDetailNavigator(LocationListDataList shopData) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("o2oStore", shopData);
        return RedirectActivityNavigator.redirectTo(O2OStoreDetailFragment.class).setExtras(bundle);
    }

    /**
     * Opens the trace list at position 1 through traceListNavigatorForSecondTab.
     */
    public static void startTraceList(Context context) {
        traceListNavigatorForSecondTab().navigate(context);
    }

    public static INavigator memberzoneOtherConsumeNavigator(ArrayList<MemberConsumeInfo> otherMember) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("memberzone.other.comsume.data", otherMember);
        return RedirectActivityNavigator.redirectTo(MemberzoneOtherConsumeFragment.class).setExtras(bundle);
    }

    public static void startServiceDescription(Context context) {
        serviceDescriptionNavigator().navigate(context);
    }

    /**
     * Passes an empty Bundle, so PrivacyFragment gets no URL extra.
     */
    public static INavigator privacyNavigator() {
        Bundle bundle = new Bundle();
        return ActivityNavUtils.webViewActivityNavigator(PrivacyFragment.class, bundle);
    }

    /**
     * Builds an ACTION_APPLICATION_DETAILS_SETTINGS intent whose data is a package URI from the
     * caller's own package name. A package "a.b" becomes "package:a.b", so the settings page for
     * this app opens.
     */
    public static void startAppSettings(Activity activity, int requestCode) {
        Intent goToSetting = new Intent();
        goToSetting.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        goToSetting.setData(uri);
        // The settings screen runs in the caller's task, so onActivityResult fires when the user
        // returns.
        activity.startActivityForResult(goToSetting, requestCode);
    }

    /**
     * TorlaNixWSConfig.getSalePageCommentListUrl builds the URL from productId on each call.
     */
    public static INavigator productAllReviewNavigator(@NonNull String productId) {
        Bundle bundle = new Bundle();
        bundle.putString("com.torlanix.extra.url", TorlaNixWSConfig.getSalePageCommentListUrl(productId));
        return ActivityNavUtils.webViewActivityNavigator(ProductAllReviewFragment.class, bundle);
    }

    public static void startSwitchEmailLang(Context context) {
        ActivityNavUtils.switchEmailLangNavigator(new Bundle()).navigate(context);
    }

    /**
     * The third parameter is stored under the referee source type key, and the location id and
     * name under the location keys.
     */
    public static INavigator refereeEmployeeListNavigator(int locationId, String locationName, String shareKey) {
        Bundle bundle = new Bundle();
        bundle.putInt("com.torlanix.location.id", locationId);
        bundle.putString("com.torlanix.location.name", locationName);
        bundle.putString("com.torlanix.referee.source.type", shareKey);
        return RedirectActivityNavigator.redirectTo(RefereeEmployeeListFragment.class).setExtras(bundle);
    }

    /**
     * productId is stored under the productplus "webviewContent" key; like startYoutubePlayer,
     * this uses new ActivityNavigator().
     */
    public static void startProductPlusWeb(@NonNull Activity activity, @NonNull String productId) {
        Bundle bundle = new Bundle();
        bundle.putString("com.torlanix.product.productplus.webviewContent", productId);
        new ActivityNavigator().setExtras(bundle).setActivityClass(ProductPlusWebActivity.class).navigate(activity);
    }

    /**
     * Seven extras under "reward." keys. The exchange period goes under "reward.exchange.date",
     * and the store list goes in as a parcelable list.
     */
    public static INavigator rewardActivityDetailNavigator(int activityId, String activityName, String activityDetail, String activityDate, String exchangePeriod, ArrayList<RewardPointStoreList> storeInfo, String note) {
        Bundle bundle = new Bundle();
        bundle.putInt("reward.activity.id", activityId);
        bundle.putString("reward.activity.name", activityName);
        bundle.putString("reward.activity.detail", activityDetail);
        bundle.putString("reward.activity.date", activityDate);
        bundle.putString("reward.exchange.date", exchangePeriod);
        bundle.putParcelableArrayList("reward.store.list", storeInfo);
        bundle.putString("reward.activity.note", note);
        return RedirectActivityNavigator.redirectTo(RewardActivityDetailFragment.class).setExtras(bundle);
    }

    /**
     * The caller chooses the action. The MIME type "vnd.android.cursor.item/event" marks the
     * intent as concerning a calendar event, so calendar apps that accept events can handle it.
     */
    public static void addCalendarEvent(Context context, String action, SalePageWrapper wrapper, String starttime, String endtime) {
        Intent intent = new Intent(action);
        intent.setType("vnd.android.cursor.item/event");
        // The product title passes through StringUtils.truncateWithSuffix with limit 15 and suffix
        // "…" before going into the title resource. The full title, the shop name and endtime go
        // into the description resource.
        intent.putExtra(CalendarContract.Events.TITLE, context.getString(R.string.product_selling_event_title, StringUtils.truncateWithSuffix(wrapper.getTitle(), 15, "…")));
        intent.putExtra(CalendarContract.Events.DESCRIPTION, context.getString(R.string.product_selling_event_description, wrapper.getShopName(), wrapper.getTitle(), endtime));
        // Long.parseLong needs a decimal string, so a starttime such as "abc" throws
        // NumberFormatException before any activity starts. The CalendarContract begin and end
        // extras are read as epoch milliseconds.
        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, Long.parseLong(starttime));
        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, Long.parseLong(starttime));
        // The event is marked private and as busy time through the standard CalendarContract
        // constants.
        intent.putExtra(CalendarContract.Events.ACCESS_LEVEL, CalendarContract.Events.ACCESS_PRIVATE);
        intent.putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY);
        // If no installed app handles the action and event type, startActivity throws
        // ActivityNotFoundException.
        context.startActivity(intent);
    }

    /**
     * The values go under "reward.location." keys; the point argument is stored under
     * "reward.location.activity.id".
     */
    public static INavigator locationWizardRewardPointNavigator(String activityName, int giftId, String imagePath, String barcode, String barcodeType, int point) {
        Bundle bundle = new Bundle();
        bundle.putInt("reward.location.activity.gift.id", giftId);
        bundle.putString("reward.location.activity.name", activityName);
        bundle.putString("reward.location.activity.imgurl", imagePath);
        bundle.putString("reward.location.barcode", barcode);
        bundle.putString("reward.location.barcode.type", barcodeType);
        bundle.putInt("reward.location.activity.id", point);
        return RedirectActivityNavigator.redirectTo(LocationWizardRewardPointFragment.class).setExtras(bundle);
    }

    /**
     * Builds through cosmedWebViewNavigator and navigates at once.
     */
    public static void startCosmedWebView(Context context, String url) {
        cosmedWebViewNavigator(url).navigate(context);
    }
}
