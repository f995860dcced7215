package com.torlanix.data.bffmodel.salepage

import com.torlanix.graphql.api.Android_salePage_extraQuery

/** The sale page's layout templates (the extra query's layoutTemplate): their titles, in order. */
data class SalePageLayoutTemplateResponse(
    val layoutTemplates: List<Android_salePage_extraQuery.LayoutTemplate>,
) {
    /** The titles; a template without one is left out. */
    fun getLayoutTemplates(): ArrayList<String> = ArrayList(layoutTemplates.mapNotNull { it.title })
}
