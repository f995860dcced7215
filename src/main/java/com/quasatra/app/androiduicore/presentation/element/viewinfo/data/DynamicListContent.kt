/*
 * Pairs an optional list of arbitrary items with an optional element index, both null by default.
 */
package com.quasatra.app.androiduicore.presentation.element.viewinfo.data

data class DynamicListContent(
    val list : List<Any>? = null,
    val elementIndex : Int? = null
)
