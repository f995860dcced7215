/*
 * Turns a tap on a product's applicable activity into navigation, then logs the tap as an
 * analytics event. handleActivityClick is the entry point: it switches on the activity type and
 * sends promotions to openActivityByEngine, gifts to openActivity and e-coupons to
 * navigateByTakeType. It records the event only after that. The helper holds no state, so one
 * instance can serve any number of clicks.
 */
package com.torlanix.product.activities

import android.content.Context
import com.torlanix.analytics.AnalyticsManager
import com.torlanix.base.router.args.coupon.CouponMainNavigator
import com.torlanix.base.router.args.coupon.CouponMainTabEnum
import com.torlanix.base.utils.price.PriceFormatHelper
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.R
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.product.firstscreen.model.ECouponTakeType
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel
import com.torlanix.utils.ActivityNavUtils

class ApplicableActivityOnClickHelper {

    /**
     * A null take type, like any type not listed, falls into the else branch and nothing happens.
     */
    fun navigateByTakeType(id: Long, context: Context, eCouponTakeType: ECouponTakeType?) {
        when (eCouponTakeType) {
            ECouponTakeType.Code -> {
                // 優惠券代碼
                CouponMainNavigator(context).buildRoute(CouponMainTabEnum.CouponList).navigate(context)
            }

            ECouponTakeType.PointExchange -> {
                // 積分商城
                NyRouter.build(R.string.routingCouponPointExchangeListActivity).navigate(context)
            }

            // These three take types share one destination: the coupon product page for this
            // coupon id, with slaveId fixed at 0.
            ECouponTakeType.DrawOut,
            ECouponTakeType.OtherOldType,
            ECouponTakeType.OfferBySystem,
            -> {
                // 免費 次數券 贈送券
                NyRouteDestinations.couponProductRoute(
                    couponId = id,
                    slaveId = 0L,
                    from = "arg_from_other",
                ).navigate(context)
            }

            else -> { /* 其他類型不處理 */ }
        }
    }

    fun openActivity(id: Int, context: Context) {
        ActivityNavUtils.startSchemeRouteByIndex(context, id)
    }

    /**
     * The engine flag only chooses between the id-based and the code-based scheme route, and both
     * get the same id and the same false flag.
     */
    fun openActivityByEngine(isPromotionEngine: Boolean, id: Int, context: Context) {
        if (isPromotionEngine) {
            ActivityNavUtils.startSchemeRouteById(context, id, false)
        } else {
            ActivityNavUtils.startSchemeRouteByCode(context, id, false)
        }
    }

    fun handleActivityClick(activityDetailModel: ProductApplicableActivityDetailModel, context: Context) {
        val type = activityDetailModel.activityType
        val id = activityDetailModel.id

        // Promotion and gift ids are narrowed from Long to Int for the scheme routes, while
        // e-coupons keep the Long id.
        when (type) {
            ProductApplicableActivityDetailModel.ActivityType.Promotion -> {
                openActivityByEngine(activityDetailModel.isPromotionEngine, id.toInt(), context)
            }

            ProductApplicableActivityDetailModel.ActivityType.Gift -> {
                openActivity(id.toInt(), context)
            }

            ProductApplicableActivityDetailModel.ActivityType.ECoupon -> {
                navigateByTakeType(id, context, eCouponTakeType = activityDetailModel.eCouponTakeType)
            }

            else -> {}
        }
        // Runs after the when block for every activity type, including types that opened nothing,
        // with the title passed through parseWordingPrice as the event label.
        AnalyticsManager.AnalyticsTracker.getInstance().trackEvent(
            context.getString(com.torlanix.module.base.R.string.ga_category_product_page),
            context.getString(com.torlanix.module.base.R.string.ga_action_product_page_applicable_activity),
            PriceFormatHelper.parseWordingPrice(activityDetailModel.title),
        )
    }
}
