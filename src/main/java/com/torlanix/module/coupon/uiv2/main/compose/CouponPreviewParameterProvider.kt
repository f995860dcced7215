/*
 * Supplies sample coupon data to Compose previews. The provider hands over one list, holding a
 * single ticket with a stub area and two buttons, as its only preview value.
 */
package com.torlanix.module.coupon.uiv2.main.compose

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.torlanix.module.coupon.uiv2.main.data.ButtonAction
import com.torlanix.module.coupon.uiv2.main.data.ButtonType
import com.torlanix.module.coupon.uiv2.main.data.CouponButton
import com.torlanix.module.coupon.uiv2.main.data.CouponComposeTicket
import com.torlanix.module.coupon.uiv2.main.data.CouponComposeTicketInfo
import com.torlanix.module.coupon.uiv2.main.data.CouponComposeTicketStubInfo
import com.torlanix.module.coupon.uiv2.main.data.CouponDateTime
import com.torlanix.module.coupon.uiv2.main.data.CouponDateTimeType

class CouponPreviewParameterProvider : PreviewParameterProvider<List<CouponComposeTicket>> {

    /**
     * Built when the provider is created. The ticket sets hasStub to true and fills stubInfo, so a
     * preview shows the stub area with a primary and a secondary button, both wired to
     * ButtonAction.Take.
     */
    val coupons = listOf(
        CouponComposeTicket(
            info = CouponComposeTicketInfo(
                label = "折價券",
                tags = emptyList(),
                title = "100 折",
                subtitle = "我是笨蛋會員",
                description = "首次下載APP可享全館9折優惠",
                caption = "滿 NT$500 可使用",
                imageUrl = "",
                hasStub = true,
            ),
            stubInfo = CouponComposeTicketStubInfo(
                couponId = 12345L,
                couponSlaveId = 0L,
                dateTime = CouponDateTime(
                    endTime = 1684143411000,
                    type = CouponDateTimeType.Take,
                ),
                buttons = listOf(
                    CouponButton(type = ButtonType.Primary, text = "領取", action = ButtonAction.Take),
                    CouponButton(type = ButtonType.Secondary, text = "使用", action = ButtonAction.Take),
                ),
            ),
        ),
    )

    /**
     * Yields exactly one element, the whole list, so the preview function gets every ticket at
     * once rather than one preview per ticket.
     */
    override val values: Sequence<List<CouponComposeTicket>>
        get() = sequenceOf(coupons)
}
