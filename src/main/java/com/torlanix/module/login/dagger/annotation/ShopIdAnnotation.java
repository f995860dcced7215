package com.torlanix.module.login.dagger.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Marks the login component's shop id, apart from its other int binding (the logo).
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ShopIdAnnotation {
}
