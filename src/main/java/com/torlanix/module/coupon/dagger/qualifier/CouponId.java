package com.torlanix.module.coupon.dagger.qualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Marks the id of the coupon a coupon screen shows.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface CouponId {
}
