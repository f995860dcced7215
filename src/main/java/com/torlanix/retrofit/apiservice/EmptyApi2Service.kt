package com.torlanix.retrofit.apiservice

/**
 * Used when the shop has no O2O coupons: no request is ever sent.
 */
class EmptyApi2Service : Api2Service
