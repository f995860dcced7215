package com.torlanix.module.coupon.ui.point.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * One point exchange list screen: what its graph (CouponPointExchangeListComponent) makes once for it.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface CouponPointExchangeListScope {
}
