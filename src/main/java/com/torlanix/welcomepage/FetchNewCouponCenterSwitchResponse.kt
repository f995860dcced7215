/*
 * Returns the repository's coupon-center switch; executeNewCouponCenterConfig calls it inside its
 * 013 error mapping.
 */
package com.torlanix.welcomepage

import com.torlanix.data.model.ecoupon.v2.NewCouponCenterSwitch

suspend fun WelcomePageViewModel.fetchNewCouponCenterSwitchResponse(): NewCouponCenterSwitch {
    return repository.fetchNewCouponCenterSwitch()
}
