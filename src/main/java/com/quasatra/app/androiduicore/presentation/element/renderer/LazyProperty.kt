/*
 * Carries a single flag, shouldLazy, which defaults to true.
 */
package com.quasatra.app.androiduicore.presentation.element.renderer

data class LazyProperty(val shouldLazy: Boolean = true)
