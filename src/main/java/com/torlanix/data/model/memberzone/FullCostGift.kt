package com.torlanix.data.model.memberzone

/**
 * GetMemberPresentWithPurchase answer: the gift the member gets on reaching a spending total.
 */
class FullCostGift(
    @JvmField var ReturnCode: String? = null,
    @JvmField var Data: FullCostGiftData? = null,
    @JvmField var Message: String? = null,
)
