/*
 * Screen details that take the URL from the NavRoute and the title and description from PageMeta.
 * Title and description are null when there is no PageMeta.
 */
package com.quasatra.app.androiduicore.presentation.navigation

import com.quasatra.app.morpheus.model.aggregate.PageMeta

data class ScreenData(
    val navRoute: NavRoute,
    val pageMeta: PageMeta? = null
) : ScreenInfo{
    override val url get() = navRoute.url
    override val title get() = pageMeta?.title
    override val description get() = pageMeta?.description
}
