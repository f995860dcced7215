package com.torlanix.module.coupon.dagger.qualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Marks the coupon module's shop id binding.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ShopId {
}
