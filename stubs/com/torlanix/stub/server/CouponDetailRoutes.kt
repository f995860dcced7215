// Part of the stand-in shop server (see ShopServer): the e-coupon call that a coupon's old detail page
// (the coupon module's DetailPresenter) makes besides the coupon's detail and the member's hold of it
// (CouponRoutes) and taking it (CartCouponRoutes): whether points spent on a coupon are given back.
package com.torlanix.stub.server

class CouponDetailRoutes {

    val routes: List<Route> = listOf(
        // CouponMainRepo.getExchangePointEnabled: the shop gives no points back
        Route("GET", "/webapi/ECoupon/GetRefundECouponExchangePointToggle") {
            ok(mapOf("ReturnCode" to "API0001", "Message" to "", "Data" to mapOf("Enable" to false)))
        },
    )
}
