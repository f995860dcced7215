package com.torlanix.retrofit.apiservice

/**
 * ECouponService REST service of the shop backend.
 */
interface ECouponService {
}
