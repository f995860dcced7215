package com.torlanix.base.backpressed

/**
 * A simple interceptor to help with WebNative back handling.
 */
interface WebNativeBackInterceptor {

    /**
     * Call this method when the back button is pressed.
     * @return True if you want to intercept the back button event to let web handle it.
     *   If current page can't go back, then return false.
     */
    fun interceptBack(): Boolean
}
