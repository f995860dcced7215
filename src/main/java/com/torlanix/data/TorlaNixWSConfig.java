/*
 * Builds the app's web and API addresses and the path patterns that recognise shop links, all from
 * one static DomainProvider, and holds the shared Gson with the date and promotion enum adapters.
 * Nothing is cached: each getter reads domainProvider at call time, so setDomainProvider must run
 * before addresses are built, and until then the EmptyDomainProvider default is used. Most getters
 * append the provider's image domain as the shopId query value. Every pattern embeds
 * getShopRefPath.
 */
package com.torlanix.data;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.torlanix.data.gson.ConditionDiscountTypeEnumAdapter;
import com.torlanix.data.gson.ConditionTypeEnumAdapter;
import com.torlanix.data.gson.TorlaNixDateDeserializer;
import com.torlanix.data.gson.TorlaNixDateSerializer;
import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.promote.ConditionDiscountTypeEnum;
import com.torlanix.promote.ConditionTypeEnum;
import com.torlanix.provider.DomainProvider;
import com.torlanix.provider.EmptyDomainProvider;

public class TorlaNixWSConfig {

    /**
     * Public and mutable. Because the getters read it on each call, a replacement takes effect for
     * every address built afterwards but not for strings already built.
     */
    public static DomainProvider domainProvider = new EmptyDomainProvider();

    @NonNull
    public static Gson gson = createGsonBuilder().create();

    /**
     * Returns a fresh builder on each call, so a caller can register further adapters without
     * touching the shared gson.
     */
    @NonNull
    public static GsonBuilder createGsonBuilder() {
        // Each TorlanixDate registration covers one direction, so the deserializer and serializer
        // are both kept. serializeNulls writes null fields as JSON null instead of leaving them
        // out.
        return new GsonBuilder()
            .registerTypeAdapter(TorlanixDate.class, new TorlaNixDateDeserializer())
            .registerTypeAdapter(TorlanixDate.class, new TorlaNixDateSerializer())
            .registerTypeAdapter(ConditionTypeEnum.class, new ConditionTypeEnumAdapter())
            .registerTypeAdapter(ConditionDiscountTypeEnum.class, new ConditionDiscountTypeEnumAdapter())
            .serializeNulls();
    }

    public static String getCdnBaseUrl() {
        // Uses the web domain rather than the API domain and ends with a slash, unlike getWebUrl,
        // which has none.
        return "https://" + domainProvider.getWebDomain() + '/';
    }

    public static String getBaseUrl() {
        // No trailing slash; the getters in this class all append a path that begins with /, and
        // getBaseUrlWithSlash is the variant that ends in one.
        return "https://" + domainProvider.getApiDomain();
    }

    /** The shop's web pages' base URL (no trailing slash), as getBaseUrl is the API's. */
    public static String getWebUrl() {
        return "https://" + domainProvider.getWebDomain();
    }

    /** The shop web's page of a sale page (as the share links build it). */
    public static String getSalePageUrl(String salePageId) {
        // Built on the slash-ending API base, so the path is appended without a leading slash.
        return getBaseUrlWithSlash() + "SalePage/Index/" + salePageId;
    }

    /** The shop web's store choice of a coupon exchanged for points at a store (the coupon detail opens it). */
    public static String getSelectStoreUrl(String couponId) {
        return getWebUrl() + "/V2/ECoupon/SelectStore?ecouponId=" + couponId;
    }

    public static String getBaseUrlWithSlash() {
        return "https://" + domainProvider.getApiDomain() + "/";
    }

    /** Where the login page returns to when the member barcode widget opens it: the member zone, which holds the barcode. */
    public static String getReturnUrl() {
        return getWebUrl() + "/V2/VipMember";
    }

    public static String getVipMemberBenefitsUrl() {
        return getBaseUrl() + "/V2/MyAccount/VipMemberBenefits";
    }

    public static String getQuestionListRegex() {
        // The optional (/v2/official|) group and the trailing /{0,1} let one pattern cover both
        // link forms. With an image domain of 123, it matches /ref/123/questionlist and
        // /v2/official/ref/123/questionlist/.
        return "(/v2/official|)" + getShopRefPath() + "/questionlist/{0,1}";
    }

    /** The shop's shopping guide: its question list page (QuestionRefDeterminer routes its ref link to it). */
    public static String getShoppingGuideUrl() {
        // The image domain is passed as the shopId value, as in the other shop-scoped getters
        // below.
        return getBaseUrl() + "/Question/QuestionList?shopId=" + getDomainProvider().getImageDomain();
    }

    public static String getQuestionInsertUrl() {
        // The image domain fills both sId and shopId.
        return getBaseUrl() + "/Question/QuestionInsert/0?&sId=" + getDomainProvider().getImageDomain() + "&shopId=" + getDomainProvider().getImageDomain();
    }

    public static String getHotSaleDailyRegex() {
        // Has no optional /v2/official prefix, so only paths starting at /ref/ match.
        return getShopRefPath() + "/hotsaledaily/{0,1}";
    }

    public static String getHotSaleWeeklyRegex() {
        return "(/v2/official|)" + getShopRefPath() + "/hotsaleweekly/{0,1}";
    }

    public static String getVideoRegex() {
        // \d+ requires a numeric id segment, so /ref/123/video/45 matches and /ref/123/video/abc
        // does not.
        return "(/v2/official|)" + getShopRefPath() + "/video/\\d+/{0,1}";
    }

    public static String getVideoListRegex() {
        return "(/v2/official|)" + getShopRefPath() + "/videolist/{0,1}";
    }

    public static String getLoyaltyPointRegex() {
        // Unlike most patterns here, no optional trailing slash follows.
        return "(/v2/official|)" + getShopRefPath() + "/loyaltypoint";
    }

    public static String getLoyaltyPointInstructionUrl(int shopId) {
        return getBaseUrl() + "/V2/LoyaltyPoint/Instruction?shopId=" + shopId;
    }

    public static String getAppPrivacyUrl(final int shopId) {
        return getBaseUrl() + "/MyAccount/AppPrivacy?shopId=" + shopId;
    }

    public static String getSharedInvitationUrl(final String baseUrl, final String promoCode, final String shopId) {
        // baseUrl is a bare host, since the scheme is prepended here. shopId goes out as
        // promotionEngineId, and the three utm values are fixed.
        return "https://" + baseUrl + "/V2/MyAccount/SharedInvitation?invitePromoCode=" + promoCode + "&promotionEngineId=" + shopId + "&utm_source=MGM&utm_medium=Share&utm_campaign=SharedInvitation";
    }

    public static String getRegularOrderRegex() {
        return "(/v2/official|)" + getShopRefPath() + "/regularorder/{0,1}";
    }

    public static String getRegularOrderUrl() {
        return getBaseUrl() + "/V2/RegularOrder/index?shopId=" + getDomainProvider().getImageDomain();
    }

    public static String getArticleListRegex() {
        return "(/v2/official|)" + getShopRefPath() + "/articlelist/{0,1}";
    }

    public static String getVipLevelDescriptionUrl() {
        return getBaseUrl() + "/V2/VipMember/LevelDescription/?shopId=" + getDomainProvider().getImageDomain();
    }

    public static String getPayErrorRedirectUrl(final String baseUrl, final String k, final String shopId, final String returnCode, final String message) {
        // Takes the host as an argument instead of reading domainProvider; k, shopId, returnCode
        // and message are appended as given.
        return "https://" + baseUrl + "/V2/Pay/PayErrorRedirect?k=" + k + "&shopId=" + shopId + "&returnCode=" + returnCode + "&message=" + message;
    }

    /**
     * The shop's shipping-weight page for one delivery: the page's address with the delivery's
     * kind (a delivery type or overseas) and its id as query values.
     */
    public static String buildShippingWeightInfoUrl(final String pageUrl, final String type, final String value) {
        // Unlike the concatenating getters in this class, Uri.Builder percent-encodes each value,
        // so a type or value containing & or spaces stays one parameter. Query parameters already
        // in pageUrl are kept.
        return Uri.parse(pageUrl).buildUpon().appendQueryParameter("type", type).appendQueryParameter("value", value).build().toString();
    }

    /**
     * The shop's shipping-fee page of one shipping type (a weight-billed home delivery or an
     * overseas one), which the product page's delivery list opens.
     */
    public static String getShippingFeeUrl(int shopId, int shippingTypeId, boolean isOversea) {
        // Booleans concatenate as their text, so the result ends in isOversea=true or
        // isOversea=false.
        return getBaseUrl() + "/V2/ShippingFee?shopId=" + shopId + "&shippingTypeId=" + shippingTypeId + "&isOversea=" + isOversea;
    }

    /** The shop's payment page for the cart that RequestPayProcess took (the cart's pay-ready web step). */
    public static String getPayReadyUrl() {
        return getBaseUrl() + "/V2/Pay/PayReady?shopId=" + getDomainProvider().getImageDomain();
    }

    /**
     * The trades history web page on the given main tab and, when given, one of its sub tabs.
     */
    public static String getTradesHistoryUrl(String mainTab, String subTab) {
        String url = getBaseUrl() + "/V2/TradesHistory?shopId=" + getDomainProvider().getImageDomain() + "&mainTab=" + mainTab;
        return subTab == null ? url : url + "&subTab=" + subTab;
    }

    /**
     * The shop's staff board list page (the page share links name catalog/collectionList), in the
     * given language when one is given.
     */
    public static String getStaffBoardListUrl(int shopId, String lang) {
        String url = getBaseUrl() + "/catalog/collectionList?shopId=" + shopId;
        return lang == null ? url : url + "&lang=" + lang;
    }

    /** A staff board work's page (the page share links name catalog/collectionDetail/<id>), in the given language when one is given. */
    public static String getStaffBoardDetailUrl(int shopId, String workId, String lang) {
        String url = getBaseUrl() + "/catalog/collectionDetail/" + workId + "?shopId=" + shopId;
        return lang == null ? url : url + "&lang=" + lang;
    }

    public static String getPurchaseTotalUrl() {
        return getBaseUrl() + "/V2/VipMember/PurchaseTotal/?shopId=" + getDomainProvider().getImageDomain();
    }

    public static String getTradesOrderDetailRedirectUrl(String orderNo) {
        return getBaseUrl() + "/V2/LoyaltyPoint/TradesOrderDetailRedirect?orderId=" + orderNo + "&shopId=" + getDomainProvider().getImageDomain();
    }

    public static String getTradesOrderListRegex() {
        return "(/v2/official|)" + getShopRefPath() + "/tradesorderlist/{0,1}";
    }

    public static String getShopIntroduceUrl() {
        return getBaseUrl() + "/shop/introduce/" + getDomainProvider().getImageDomain() + "?t=2";
    }

    public static String getCmsCustomPageRegex() {
        // The (?i) flag sits after the ref path, so only the rest of the pattern is
        // case-insensitive. [\d\S&&[^/]]+ is a Java class intersection: non-whitespace characters
        // other than /, captured as group 2, while (/.*|) accepts any further path. Example with
        // image domain 123: /ref/123/CmsCustomPage/home/x captures home.
        return "(/v2/official|)" + getShopRefPath() + "(?i)/cmscustompage/([\\d\\S&&[^/]]+)(/.*|)";
    }

    public static String getCmsHiddenPageRegex() {
        // Same structure as getCmsCustomPageRegex, with the page id again in group 2.
        return "(/v2/official|)" + getShopRefPath() + "(?i)/cmshiddenpage/([\\d\\S&&[^/]]+)(/.*|)";
    }

    public static String getSalePageRegex() {
        // Only numeric ids match; getSalePageCaseInsensitiveRegex below also accepts non-numeric
        // ids, with the segment name in any letter case.
        return "(/v2/official|)" + getShopRefPath() + "/salepage/\\d+/{0,1}";
    }

    public static String getSalePageCaseInsensitiveRegex() {
        return  "(/v2/official|)" + getShopRefPath() + "(?i)/salepage/([\\d\\S&&[^/]]+)/{0,1}";
    }

    @NonNull
    public static String getSelectProductUrl(@NonNull String salePageId, @NonNull String salePageCode, @NonNull String usageType, boolean isSalePageBundle, boolean hasSku, @Nullable Integer skuId) {
        // A null skuId is concatenated as the text null, so skuId=null is sent when no SKU is
        // given. The usageType argument is sent as statusDef, while the usageType parameter is the
        // fixed value salePageComment.
        String url = getBaseUrl() +
                "/V2/SelectProduct/Index?statusDef=" + usageType +
                "&usageType=salePageComment" +
                "&isSalePageBundle=" + isSalePageBundle +
                "&hasSku=" + hasSku +
                "&shopId=" + getDomainProvider().getImageDomain() +
                "&skuId=" + skuId;
        // A non-empty salePageCode wins, and the URL then carries no salePageId; an empty code
        // falls back to the id.
        if (!salePageCode.isEmpty()) {
            url += "&salePageCode=" + salePageCode;
        } else {
            url += "&salePageId=" + salePageId;
        }
        return url;
    }

    @NonNull
    public static String getProductToCartUrl(@NonNull String salePageId, @NonNull String salePageCode, @NonNull String action, @NonNull String lang, @Nullable String source) {
        // Both the id and the code are sent here, even when one of them is empty.
        String url = getBaseUrl() +
                "/V2/ProductToCart?shopId=" + getDomainProvider().getImageDomain() +
                "&salePageId=" + salePageId +
                "&salePageCode=" + salePageCode +
                "&action=" + action +
                "&lang=" + lang;
        // source is sent under the name from, and only when it is non-null.
        if (source != null) {
            url += "&from=" + source;
        }
        return url;
    }

    @NonNull
    public static String getAddOnsSalePageUrl(@NonNull String salePageId) {
        return getBaseUrl() +
                "/AddOnsSalePage/Index/" + salePageId +
                "?shopId=" + getDomainProvider().getImageDomain();
    }

    @NonNull
    public static String getExtraPurchaseListUrl(@NonNull String salePageId) {
        return getBaseUrl() +
                "/V2/AddOnsSalePage/ExtraPurchaseList/" + salePageId +
                "?shopId=" + getDomainProvider().getImageDomain();
    }

    public static String getShopSalePageCategoryRegex() {
        return "(/v2/official|)" + getShopRefPath() + "/shopsalepagecategory/\\d+/{0,1}";
    }

    public static String getMallSalePageCategoryRegex() {
        // Like getHotSaleDailyRegex, this pattern has no optional /v2/official prefix.
        return getShopRefPath() + "/mallsalepagecategory/\\d+/{0,1}";
    }

    public static String getAlbumRegex() {
        return "(/v2/official|)" + getShopRefPath() + "/album/\\d+/{0,1}";
    }

    public static String getAlbumListRegex() {
        return "(/v2/official|)" + getShopRefPath() + "/albumlist/{0,1}";
    }

    public static String getCateringReservationUrl(String domain, String shopId, String brandId, String branchId) {
        // Takes its domain as an argument and neither reads domainProvider nor appends the image
        // domain.
        return "https://" + domain + "/catalog/inlineWrapper/CateringReservation/" + shopId + "?brandId=" + brandId + "&branchId=" + branchId;
    }

    public static String getSalePageCommentListUrl(String salePageId) {
        return getBaseUrl() + "/v2/SalePageComment/List?&shopId=" + getDomainProvider().getImageDomain() + "&salePageId=" + salePageId;
    }

    public static String getInvoiceUrl() {
        // Returns a format string, not a finished address: the caller fills the five %s slots (ts,
        // tid, sid, seq, src) in that order with String.format.
        return getBaseUrl() + "/Invoice/Invoice?shopId=" + getDomainProvider().getImageDomain() + "&ts=%s&tid=%s&sid=%s&seq=%s&src=%s&";
    }

    public static String getInvoiceListUrl() {
        return getBaseUrl() + "/MyAccount/InvoiceList?&shopId=" + getDomainProvider().getImageDomain();
    }

    public static String getInvoiceDetailUrl(String tradeId) {
        return getBaseUrl() + "/V2/Invoice/InvoiceDetail/" + tradeId + "?shopId=" + getDomainProvider().getImageDomain();
    }

    public static String getLocationBooksUrl() {
        return getBaseUrl() + "/MyAccount/LocationBooks?&shopId=" + getDomainProvider().getImageDomain();
    }

    public static String getTradesOrderDetailPageUrl() {
        // Format string with three %s slots for tid, sid and seq; shopId is already filled in.
        return getBaseUrl() + "/TradesOrder/tradesOrderDetail?tid=%s&sid=%s&seq=%s&&shopId=" + getDomainProvider().getImageDomain();
    }

    public static String getTradesOrderDetailUrl(String orderId) {
        return getBaseUrl() + "/V2/TradesOrder/TradesOrderDetail/" + orderId + "?shopId=" + getDomainProvider().getImageDomain();
    }

    public static String getTradesOrderListUrl() {
        return getBaseUrl() + "/V2/TradesOrder/TradesOrderList?&shopId=" + getDomainProvider().getImageDomain();
    }

    public static String getShopIntroduceFormatUrl() {
        // The two slots are the shop id path segment (%s) and t (%d). They are filled by
        // getFormattedShopIntroduceUrl.
        return getBaseUrl() + "/shop/introduce/%s?t=%d&shopId=" + getDomainProvider().getImageDomain() + "&";
    }

    public static String getCustomLinkRelayUrl(String groupName) {
        return getBaseUrl() + "/V2/VIPMember/CustomLinkRelay?&shopId=" + getDomainProvider().getImageDomain() + "&GroupName=" + groupName;
    }

    public static String getActivityRegex() {
        return "(/v2/official|)" + getShopRefPath() + "/activity/\\d+/{0,1}";
    }

    public static String getPromotionListRegex() {
        return "(/v2/official|)" + getShopRefPath() + "/promotionlist/{0,1}";
    }

    public static String getPromotionEngineRegex() {
        return "(/v2/official|)" + getShopRefPath() + "/promotionengine/\\d+/{0,1}";
    }

    public static String getPromotionRegex() {
        return "(/v2/official|)" + getShopRefPath() + "/promotion/\\d+/{0,1}";
    }

    public static String getMyEcouponRegex() {
        // No optional /v2/official prefix on this pattern either.
        return getShopRefPath() + "/myecoupon/{0,1}";
    }

    public static String getArticleRegex() {
        return "(/v2/official|)" + getShopRefPath() + "/article/\\d+/{0,1}";
    }

    public static String getEcouponRegex() {
        return "(/v2/official|)" + getShopRefPath() + "/ecoupon/\\d+/{0,1}";
    }

    public static String getEcouponListRegex() {
        return "(/v2/official|)" + getShopRefPath() + "/ecouponlist/{0,1}";
    }

    public static String getLocationListRegex() {
        return "(/v2/official|)" + getShopRefPath() + "/locationlist/{0,1}";
    }

    public static String getLocationRewardPointRegex() {
        return "(/v2/official|)" + getShopRefPath() + "/locationrewardpoint/\\d+/{0,1}";
    }

    public static String getCouponRegex() {
        return "(/v2/official|)" + getShopRefPath() + "/coupon/\\d+/{0,1}";
    }

    public static String getCouponListRegex() {
        return "(/v2/official|)" + getShopRefPath() + "/couponlist/{0,1}";
    }

    //region DomainProvider
    public static DomainProvider getDomainProvider() {
        return domainProvider;
    }

    public static void setDomainProvider(@NonNull DomainProvider domainListApi) {
        domainProvider = domainListApi;
    }
    //endregion

    public static String getShippingWeightProfileUrl(int shopId, int shopShippingTypeId, boolean isOversea) {
      // Boolean.valueOf(...).toString() gives the same true or false text that plain concatenation
      // gives in getShippingFeeUrl.
      String overseaFlag = Boolean.valueOf(isOversea).toString();
      return getBaseUrl() + "/v2/ShippingArea/ShopShippingWeightProfile?shopId=" + shopId + "&shopShippingTypeId=" + shopShippingTypeId + "&isOversea=" + overseaFlag;
    }

    public static String getFormattedShopIntroduceUrl() {
        // Trace with an image domain of 123: the result ends in
        // /shop/introduce/123?t=1&shopId=123&, the same value filling both the path segment and
        // shopId.
        String unformattedShopIntroduceUrl = getShopIntroduceFormatUrl();
        // The image domain (the shop id, as text) fills the first slot. t is always 1.
        return String.format(unformattedShopIntroduceUrl,
                getDomainProvider().getImageDomain(),
                1);
    }

    @NonNull
    public static String getOuterSalesOrderUrl(@NonNull String detailTabName, @Nullable String trackingNumber) {
        // Trace: detailTabName detail and trackingNumber T1 give
        // /OuterSalesOrder#/detail/T1?shopId=123 after the base; a null tracking number drops the
        // /T1 segment. Everything after # is the fragment, so the shop id travels inside it.
        String tnUrl = "";
        if (trackingNumber != null) {
            tnUrl = "/"+trackingNumber;
        }
        return getBaseUrl() + "/V2/MembershipCard/OuterSalesOrder#/" + detailTabName + tnUrl + "?shopId=" + getDomainProvider().getImageDomain();
    }

    @NonNull
    public static String getStyleDetailUrl(@NonNull String domain, @NonNull String cid, @NonNull String region) {
        // The host comes from the domain argument, while the shop id still comes from the
        // provider's image domain.
        return "https://" + domain + "/sb/style-detail?cid=" + cid + "&shopId=" + getDomainProvider().getImageDomain() + "&region=" + region;
    }

    @NonNull
    public static String getStyleUrl(@NonNull String domain, @Nullable String region) {
        String url = "https://" + domain + "/sb/style/?shopId=" + getDomainProvider().getImageDomain();
        // region is added only when non-null; shopId is always present.
        if (region != null) {
            url += "&region=" + region;
        }
        return url;
    }

    @NonNull
    public static String getEcouponExchangeLocationUrl(@NonNull String ecouponId) {
        return getBaseUrl() + "/v2/Ecoupon/ExchangeLocation?ecouponId=" + ecouponId;
    }

    @NonNull
    public static String getStampPointRelayUrl() {
        return getBaseUrl() + "/V2/VipMember/StampPointRelay?shopId=" + getDomainProvider().getImageDomain();
    }

    @NonNull
    public static String getShopUrl() {
        // No path before the query: the result is the scheme, the API domain, then ?shopId= and
        // the image domain.
        return "https://" + getDomainProvider().getApiDomain() + "?shopId=" + getDomainProvider().getImageDomain();
    }

    @NonNull
    public static String getLineTiUrl() {
        // A fixed address that does not depend on domainProvider.
        return "https://line.naver.jp/ti/p/";
    }

    @NonNull
    public static String getStoreCreditUrl() {
        return getBaseUrl() + "/V2/StoreCredit/Index?shopId=" + getDomainProvider().getImageDomain();
    }

    public static String getCreditCardListUrl() {
        return getBaseUrl() + "/V2/MyAccount/CreditCardList";
    }

    public static String getLoginInfoUrl() {
        return getBaseUrl() + "/Login/LoginInfo?&shopId=" + getDomainProvider().getImageDomain();
    }

    public static String getCrmMemberCardDescriptionUrl() {
        return getBaseUrl() + "/V2/CRMShopMemberCard/Description";
    }

    /** The path of the shop's page that the app's share QR code leads to (the shop's home, as ShareLinkType.Home). */
    public static String getSharePath() {
        // The same literal that the (/v2/official|) group in the patterns above accepts as an
        // optional prefix.
        return "/v2/official";
    }

    public static String getShopRefPath() {
        // Shared start of every link pattern: /ref/ followed by the image domain, for example
        // /ref/123.
        return "/ref/" + getDomainProvider().getImageDomain();
    }
}
