package com.torlanix.data.enumator

/**
 * The kind of a message in the notification list; NotifyViewHolder matches a message's Type
 * against these names, ignoring case, to pick the row's icon.
 */
enum class NotifyMessageType {
    ShopAct,
    AllAct,
    EcouponList,
    MyECoupon,
    ECoupon,
    Coupon,
    Invoice,
    InvoiceV2,
    LocationRewardPoint,
    PartialPickupList,
    PartialPickupHistory,
    TradesOrderDetail,
    TradesOrderDetailV2,
    TradesOrderList,
    StoreCloseCancel,
    RegularOrder,
    TraceListPriceReduction,
    CustomerService,
    LoyaltyPoint,
}
