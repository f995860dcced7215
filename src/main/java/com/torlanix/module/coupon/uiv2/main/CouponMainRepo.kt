package com.torlanix.module.coupon.uiv2.main

import android.content.Context
import com.torlanix.base.api.WebApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.helper.LoginStatusHelper
import com.torlanix.base.router.args.coupon.CouponMainTabEnum
import com.torlanix.data.ReturnCodeType
import com.torlanix.module.coupon.uiv2.util.CouponAnalyticsManager

/**
 * Repository for main coupon page operations
 * Handles VIP settings check, login status and analytics
 */
class CouponMainRepo(
    context: Context,
) {

    /**
     * Held as a field so the shop id is read from config on each fetch, not captured at
     * construction.
     */
    private val config: NyConfigV2 = NyConfigV2
    private val apiClient: WebApiClient = WebApiClient
    private val analyticsManager = CouponAnalyticsManager(context)

    /**
     * Fetch whether point exchange feature is enabled; any failure yields false
     */
    suspend fun fetchIsPointExchangeCouponEnabled(): Boolean {
        // Network errors, a null body, a returnCode other than API0001 and a null data or flag all
        // end in false, so callers never see an exception here.
        return runCatching {
            apiClient.getVIPMemberDisplaySettings2(config.getShopId()).body()
                ?.takeIf { ReturnCodeType.API0001.toString() == it.returnCode }
                ?.data?.IsShowPointExchangeECoupon ?: false
        }.getOrDefault(false)
    }

    /**
     * Check if user is logged in
     */
    fun isLoggedIn(): Boolean {
        // Read live on each call; the ViewModel compares this against its cached state to catch
        // logins that happened elsewhere.
        return LoginStatusHelper.isLoggedIn()
    }

    /**
     * Track tab view analytics
     */
    fun trackPageView(page: CouponMainTabEnum) {
        analyticsManager.logTabView(page)
    }
}
