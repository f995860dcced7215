package com.torlanix.module.login.dagger.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Marks the login component's logo drawable id, apart from its other int binding (the shop id).
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface LogoAnnotation {
}
