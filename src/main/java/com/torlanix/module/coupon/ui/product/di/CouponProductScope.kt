package com.torlanix.module.coupon.ui.product.di

import javax.inject.Scope

/** One coupon product screen's graph (CouponProductComponent). */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class CouponProductScope
