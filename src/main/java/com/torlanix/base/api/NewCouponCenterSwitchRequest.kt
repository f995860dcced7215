/*
 * Reads the new coupon center switch for a shop from the CDN service, not from the web API
 * service.
 */
package com.torlanix.base.api

import com.torlanix.data.model.ecoupon.v2.NewCouponCenterSwitch
import com.torlanix.retrofit.unwrapBody

suspend fun newCouponCenterSwitchRequest(shopId: Int): NewCouponCenterSwitch {
    return WebApiClient.webCdnService.getNewCouponCenterSwitch(shopId).unwrapBody()
}
