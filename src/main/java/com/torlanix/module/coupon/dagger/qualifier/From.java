package com.torlanix.module.coupon.dagger.qualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Marks where a coupon screen was opened from.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface From {
}
