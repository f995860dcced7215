package com.torlanix.base.api

import com.torlanix.base.config.NyConfigV2
import com.torlanix.data.model.ecoupon.v2.CouponChannel
import com.torlanix.data.model.ecoupon.v2.CouponSort
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.retrofit.TorlaNixServiceFactory
import com.torlanix.retrofit.apiservice.ECouponService
import com.torlanix.retrofit.apiservice.ECouponServiceKt
import com.torlanix.stub.server.ShopServer
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException

/**
 * Taking a coupon through the app's e-coupon clients: the stand-in server keeps it for the member,
 * CouponApiClient maps the member's coupons and the counts left for the member into the app's models, and a
 * coupon taken twice is refused on the app's error path.
 */
@RunWith(RobolectricTestRunner::class)
class CouponApiClientTest {

    private lateinit var server: ShopServer

    @Before
    fun setUp() {
        server = ShopServer().startForApp()
        val client = OkHttpClient()
        val domain = NyConfigV2.getECouponDomain()
        TorlaNixApiClient.setECouponService(TorlaNixServiceFactory.createService(domain, client, ECouponService::class.java))
        CouponApiClient.couponService = TorlaNixServiceFactory.createService(domain, client, ECouponServiceKt::class.java)
        server.state.login(server.data.member.email, server.data.password)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun takenCouponIsListedForTheMemberAndCounted() = runBlocking {
        val coupon = server.data.coupons.first()
        val shopId = NyConfigV2.getShopId()

        val taken = TorlaNixApiClient.downloadECoupon(shopId, coupon.id, "1.0.0").blockingFirst()

        assertEquals("API0001", taken.returnCode)
        val list = CouponApiClient.getMemberCouponList(
            shopId, 1, 0, 10, CouponType.All, 0L, CouponChannel.All, 0L, CouponSort.UsingFarToClose
        )
        // The taken coupon, then the member's expired ones.
        assertEquals(listOf(coupon.id) + server.data.expiredCoupons.map { it.id }, list.data?.list?.map { it.couponId })
        assertEquals(coupon.name, list.data?.list?.first()?.displayText)
        // What the member can still take: none of a coupon they hold (the coupon center drops it as taken).
        val left = CouponApiClient.getAvailableCouponCount(shopId, listOf(coupon.id))
        assertEquals(0, left.single().availableCount)

        val again = runCatching { TorlaNixApiClient.downloadECoupon(shopId, coupon.id, "1.0.0").blockingFirst() }
        assertEquals(409, (again.exceptionOrNull() as? HttpException)?.code())
    }
}
