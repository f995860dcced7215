/*
 * Lists the target types a notification message can point to, with Unknown as the catch-all, and
 * maps a raw string to one of them.
 */
package com.torlanix.base.enumator;

public enum NotifyMessageTargetType {
    ShopSalePageCategory,
    MallSalePageCategory,
    NotificationCenter,
    SalePage,
    QuestionList,
    TradesOrderList,
    ShopHome,
    MallHome,
    Custom,
    LocationList,
    Coupon,
    CouponList,
    Article,
    Video,
    Album,
    @Deprecated
    TradesOrderDetail,
    TradesOrderDetailV2,
    Invoice,
    InvoiceV2,
    ECoupon,
    GiftECoupon,
    FreeShippingECoupon,
    MyECoupon,
    MyGiftECoupon,
    MyFreeShippingECoupon,
    ECouponList,
    GiftECouponList,
    FreeShippingECouponList,
    HotSaleWeekly,
    HotSaleDaily,
    Search,
    ArticleList,
    VideoList,
    AlbumList,
    Promotion,
    PromotionList,
    Activity,
    LocationRewardPoint,
    MyCouponList,
    MemberProfile,
    LoyaltyPoint,
    RegularOrder,
    FullUrl,
    CmsCustomPage,
    CmsHiddenPage,
    PromotionEngine,
    PartialPickupList,
    PartialPickupHistory,
    MGOInvitingFriends,
    EVoucher,
    SubscriptionOrder,
    ECouponCustomList,
    MyECouponCustom,
    ECouponCustom,
    AllECoupon,
    Stamp,
    @Deprecated
    ThirdPartyAuth,
    LinePayConfirm,
    LinePayCancel,
    JKOPay,
    ICashPay,
    BoCPay,
    ThirdPartyPayConfirm,
    ThirdPartyPayCancel,
    MyECouponGiftTab,
    MyECouponStoreTab,
    PayChannelReturn,
    Login,

    /**
     * This value is used for target type value that we have not defined in this class.
     */
    Unknown;

    /**
     * Compares the string with each constant's name ignoring case, so "salepage" and "SALEPAGE"
     * both give SalePage, and deprecated constants still match. Null, an empty string or any text
     * that names no constant yields Unknown rather than an exception.
     */
    public static NotifyMessageTargetType from(String targetTypeString) {
        if (targetTypeString == null) {
            return Unknown;
        }

        try {
            for (NotifyMessageTargetType type : NotifyMessageTargetType.values()) {
                if (type.name().equalsIgnoreCase(targetTypeString)) {
                    return type;
                }
            }
            // Reached for strings that name no constant, such as "Order", so callers get Unknown
            // and never null.
            return Unknown;
        } catch (IllegalArgumentException ex) {
            return Unknown;
        }
    }
}
