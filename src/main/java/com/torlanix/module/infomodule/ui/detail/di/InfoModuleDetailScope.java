/*
 * Scope annotation for the detail screen's bindings; runtime retention keeps it readable through
 * reflection.
 */
package com.torlanix.module.infomodule.ui.detail.di;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface InfoModuleDetailScope {

}
