/*
 * Scope annotation marking bindings that exist once per InfoModuleHomeComponent instance; runtime
 * retention keeps it visible to reflection.
 */
package com.torlanix.module.infomodule.ui.home.di;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface InfoModuleHomeScope {
}
