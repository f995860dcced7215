/*
 * Initialises the router with the shopping and coupon atlases, turns the new coupon center on,
 * then resolves URLs and notification messages through the coupon determiners. Each resolved route
 * is navigated, and the started intent's extras are parsed back into CouponMainActivityV2Arg, so
 * tests compare tab and coupon type rather than raw extras. Links are built on the configured host
 * and shop id, and the negative checks change the host, or the shop id by adding one.
 */
package com.torlanix.module.coupon.router

import android.app.Application
import com.torlanix.base.config.CouponCenterSwitch
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.router.RouterInitializer
import com.torlanix.base.router.args.coupon.CouponMainActivityV2Arg
import com.torlanix.base.router.args.coupon.CouponMainTabEnum
import com.torlanix.data.model.NotifyMessage
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.module.coupon.uiv2.main.CouponMainActivityV2
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.NyRouterEngine
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.router.TorlaNixShoppingRouteAtlas
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The coupon module's links and messages (CouponRouteAtlas' determiners) open the coupon center on
 * the tab and kind of coupon they name.
 */
@RunWith(RobolectricTestRunner::class)
class CouponLinksTest {

    private lateinit var app: Application
    /**
     * Built from the configured host, so these links are this shop's own.
     */
    private val shop = "https://" + NyConfigV2.configuredHost()

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        val atlas = TorlaNixShoppingRouteAtlas(app.packageName)
        RouterInitializer().initialize(app, setOf(atlas, CouponRouteAtlas(app.packageName)))
        // The router keeps the routes of its first start for the process.
        if (NyRouter.build("com.torlanix.base.router.args.coupon.CouponMainActivityV2").isLost) {
            NyRouterEngine.addRoutes(atlas.routeStoredList())
        }
        CouponCenterSwitch(app).isNewCouponCenterEnable = true
    }

    /**
     * Fails on a null route, starts it, asserts the new coupon center is the target, then decodes
     * its arguments.
     */
    private fun opened(route: RouteMeta?): CouponMainActivityV2Arg {
        route!!.navigate(app)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(CouponMainActivityV2::class.java.name, intent.component?.className)
        return CouponMainActivityV2Arg.fromBundle(intent.extras!!)
    }

    @Test
    fun theShopsCouponLinksOpenTheirTab() {
        val links = mapOf(
            "$shop/V2/ECoupon/List" to ECouponListUrlDeterminer,
            "$shop/V2/ECoupon/MyECoupon?utm_source=app" to MyCouponUrlDeterminer,
            "$shop/v2/ecoupon/ecouponhistory/" to CouponHistoryUrlDeterminer,
            "$shop/ref/${NyConfigV2.getShopId()}/myecoupon" to MyCouponRefUrlDeterminer,
        )
        // Each determiner has to accept its own URL before resolving it; the assertion message is
        // the URL.
        val tabs = links.map { (url, determiner) ->
            assert(determiner.supports(url)) { url }
            opened(determiner.resolveRoute(url, app)).mainTab
        }
        // The ref link lands on the same collected tab as MyECoupon, and the query string and the
        // lower-case history path still match.
        assertEquals(
            listOf(CouponMainTabEnum.CouponList, CouponMainTabEnum.CollectedCouponList, CouponMainTabEnum.CouponHistory, CouponMainTabEnum.CollectedCouponList),
            tabs,
        )
        // Another shop's ref link and a link of another host are not the shop's coupons.
        assertFalse(MyCouponRefUrlDeterminer.supports("$shop/ref/${NyConfigV2.getShopId() + 1}/myecoupon"))
        assertFalse(ECouponListUrlDeterminer.supports("https://elsewhere.example/V2/ECoupon/List"))
    }

    @Test
    fun aCouponMessageOpensTheListOfItsKind() {
        // The message's TargetType alone chooses both the tab and the coupon kind.
        val gifts = opened(GiftECouponListDeterminer.resolveRoute(NotifyMessage(TargetType = "GiftECouponList"), app))
        assertEquals(CouponMainTabEnum.CouponList to CouponType.Gift, gifts.mainTab to gifts.couponType)
        val mine = opened(MyFreeShippingECouponDeterminer.resolveRoute(NotifyMessage(TargetType = "myfreeshippingecoupon"), app))
        assertEquals(CouponMainTabEnum.CollectedCouponList to CouponType.Shipping, mine.mainTab to mine.couponType)
        assert(MyFreeShippingECouponDeterminer.supports(NotifyMessage(TargetType = "myfreeshippingecoupon")))
    }

    @Test
    fun aCouponMessageOrLinkWithoutANumericIdOpensNothing() {
        // A non-numeric CustomField1 and a null one both resolve to no route.
        assertNull(CouponProductDeterminer.resolveRoute(NotifyMessage(TargetType = "ECoupon", CustomField1 = "abc"), app))
        assertNull(ShopCouponDetailDeterminer.resolveRoute(NotifyMessage(TargetType = "Coupon", CustomField1 = null), app))
        // The URL determiner rejects a detail path whose id is not a number.
        assertFalse(CouponProductUrlDeterminer.supports("$shop/V2/ECoupon/Detail/abc"))
    }
}
