/*
 * Scope annotation marking bindings that exist once per InfoModuleListComponent instance; runtime
 * retention keeps it readable through reflection.
 */
package com.torlanix.module.infomodule.ui.list.di;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface InfoModuleListScope {
}
