package com.torlanix.module.shoppingcart.dragger.qualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Marks the shopping cart module's shop id binding.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ShopId {
}
