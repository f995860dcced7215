package com.torlanix.module.coupon.ui.use.offline.di;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/** One offline-use screen's scope: its repo and barcode generator are built once per component. */
@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface CouponOfflineUseScope {
}
