package com.torlanix.module.coupon.ui.my;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/** One member's-coupon fragment's graph (MyCouponComponent). */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface MyCouponScope {
}
