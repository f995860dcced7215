/*
 * Holds the settings one UI element is built from: identifiers, style, child content and items,
 * data source and mapping, condition and key; only childElementContent has no default.
 */
package com.quasatra.app.androiduicore.presentation.element.utils

import androidx.compose.runtime.Stable
import com.quasatra.app.morpheus.model.valueobject.Items
import com.quasatra.app.morpheus.model.valueobject.Style

@Stable
data class ElementConfig(

    val elementId: String? = "",
    val elementRef: String = "",
    val styleId: String? = "",
    val style : Style? = null,

    val childElementContent: ChildElementContent,
    val childElementItems: Items? = null,
    val isDynamicDataSourceRoot : Boolean = false,

    val elementDataSource : String? = "",
    val elementDataMapping : List<String>? = null,

    val elementCond : String? = "",
    val elementKey : String? = ""

)
