package com.torlanix.base.backpressed

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher

/**
 * A helper class around [OnBackPressedCallback] that provides an additional method to dispatch back pressed events.
 *
 * [EnhancedBackPressedCallback] provides a [dispatchBackPress] method
 * to dispatch the back press event after disabling the callback.
 *
 * With this class, the decision to intercept the event is fully handled by you.
 * [EnhancedBackPressedCallback] will forward the event to the next parent [OnBackPressedCallback] if needed.
 *
 * @param enabled The default value for [OnBackPressedCallback]
 * @param onBackPressedDispatcher The dispatcher to use for pass through [dispatchBackPress]
 * @param callback The lambda function to handle the back press event,
 *   it receives this callback as its receiver
 */
internal class EnhancedBackPressedCallback(
    enabled: Boolean = true,
    private val onBackPressedDispatcher: OnBackPressedDispatcher,
    private val callback: EnhancedBackPressedCallback.() -> Unit
) : OnBackPressedCallback(enabled) {

    /**
     * Disabling first stops the dispatcher from calling this callback again, so the event reaches
     * the next enabled callback instead of looping. The callback stays disabled afterward.
     */
    fun dispatchBackPress() {
        isEnabled = false
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Dispatches the back press event and automatically reactivates the callback afterward.
     */
    fun dispatchBackPressAndRearm() {
        // Re-enabling only after dispatch returns keeps this callback out of the forwarded event
        // while catching the next press.
        dispatchBackPress()
        isEnabled = true
    }

    override fun handleOnBackPressed() {
        callback()
    }
}
