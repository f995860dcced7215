package com.quasatra.app.androiduicore.presentation.element.viewinfo.data

/**
 * What an element's view stream holds: [ViewLoading] until the element's data has been mapped,
 * then its MappedViewInfo (written beside it, in this package).
 */
sealed interface ViewInfo

/** The element is still being mapped; renderers show at most a placeholder. */
data class ViewLoading(
    val elementId: String,
) : ViewInfo
