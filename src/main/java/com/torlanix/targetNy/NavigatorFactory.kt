package com.torlanix.targetNy

import com.torlanix.base.modulecontract.navigator.INavigator

/**
 * Makes the navigator that opens a URL, or null when it opens nothing in the app.
 */
interface NavigatorFactory {
    fun createNavigator(url: String): INavigator?
}
