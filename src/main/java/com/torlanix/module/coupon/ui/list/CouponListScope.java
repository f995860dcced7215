package com.torlanix.module.coupon.ui.list;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * One coupon list screen: the views its graph (CouponListComponent) makes once for it.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface CouponListScope {
}
