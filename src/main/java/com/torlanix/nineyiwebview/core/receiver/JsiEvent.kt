/*
 * Marks a receiver's data class with the event name and JsiMethod used for matching.
 */
package com.torlanix.nineyiwebview.core.receiver

import com.torlanix.nineyiwebview.jsievent.JsiMethod

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class JsiEvent(
    val eventName: String = "",
    val method: JsiMethod
)
