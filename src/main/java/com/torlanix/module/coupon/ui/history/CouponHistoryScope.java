package com.torlanix.module.coupon.ui.history;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/** One history page's scope: its view is built once per component. */
@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface CouponHistoryScope {
}
