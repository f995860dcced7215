/*
 * Wraps a value that getContentIfNotHandled returns once, then null on every later call.
 */
package com.torlanix.base.events

open class LiveEvent<out T>(private val content: T) {
    private var consumed = false

    fun getContentIfNotHandled(): T? {
        return if (consumed) {
            null
        } else {
            consumed = true
            content
        }
    }
}
