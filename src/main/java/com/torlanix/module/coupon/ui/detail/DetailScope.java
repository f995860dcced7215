package com.torlanix.module.coupon.ui.detail;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/** One coupon detail screen: its view and presenter are made once per DetailComponent. */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface DetailScope {
}
