package com.torlanix.retrofit.apiservice

/**
 * The O2O (in-store) coupon service.
 */
interface Api2Service {
}
