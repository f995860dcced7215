package com.torlanix.base.router.args.coupon

import android.content.Context
import com.torlanix.base.config.CouponCenterSwitch
import com.torlanix.base.modulecontract.navigator.INavigator
import com.torlanix.base.router.RoutingNavigator
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.routeargs.argsgen.buildCouponMainV2Route

/**
 * Opens the coupon center on one of its tabs: the new coupon center when the shop's switch turns it
 * on (filtered to a kind of coupon), else the classic coupon screen, whose tabs are named by their
 * scheme keywords and whose sub tab is the legacy coupon type.
 */
class CouponMainNavigator(private val context: Context) {

    @JvmOverloads
    fun buildRoute(mainTab: CouponMainTabEnum, couponType: CouponType = CouponType.All): RouteMeta =
        if (CouponCenterSwitch(context).isNewCouponCenterEnable) {
            NyRouteDestinations.buildCouponMainV2Route(CouponMainActivityV2Arg(mainTab, couponType, 0L))
        } else {
            NyRouteDestinations.couponMainRoute(
                when (mainTab) {
                    CouponMainTabEnum.CouponList -> "list"
                    CouponMainTabEnum.CollectedCouponList -> "myecoupon"
                    CouponMainTabEnum.CouponHistory -> "ecouponhistory"
                },
                couponType.toLegacyCouponTypeStringV2().ifEmpty { null },
            )
        }

    fun navigate(mainTab: CouponMainTabEnum, couponType: CouponType): INavigator =
        RoutingNavigator(buildRoute(mainTab, couponType))
}
