/*
 * Collects the determiners that turn NotifyMessage objects into coupon routes, and provides the
 * transfer check shared by the detail determiners.
 */
package com.torlanix.module.coupon.router

import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.service.DestinationDeterminer

public object CouponNotifyDeterminers {
    val determiners: List<DestinationDeterminer<NotifyMessage>> = listOf(
        AllECouponListDeterminer,
        ECouponListDeterminer,
        FreeShippingCouponListDeterminer,
        GiftECouponListDeterminer,
        StoreCouponListDeterminer,
        MyECouponDeterminer,
        MyFreeShippingECouponDeterminer,
        MyGiftECouponDeterminer,
        MyCouponListDeterminer,
        CouponProductDeterminer,
        GiftCouponDetailDeterminer,
        ShopCouponDetailDeterminer,
        ECouponCustomListDeterminer,
        MyECouponCustomDeterminer,
        ECouponCustomDetailDeterminer,
    )

    /**
     * True when the message's "sys" content equals "CouponTransfer", ignoring case. The detail
     * determiners pass this result as the last argument of couponDetailRouteFull.
     */
    fun isCouponTransferMessage(target: NotifyMessage): Boolean {
        return target.findCbdContent("sys").equals("CouponTransfer", ignoreCase = true)
    }
}
