package com.torlanix.ui.compose.scrollbarcollumn.controller

/**
 * A row of a list with an index bar (e.g. brands by letter): index is the row's group, which the
 * bar shows as its indicator.
 */
abstract class IndexedItem(open val index: String) {

    open val indicator: String
        get() = index

    /** Lets the list reuse compositions for rows of the same kind. */
    open val contentType: Any?
        get() = null
}
