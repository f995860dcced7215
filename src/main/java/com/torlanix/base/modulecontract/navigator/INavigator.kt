package com.torlanix.base.modulecontract.navigator

import android.content.Context

/**
 * One resolved destination of the app (a screen, a web page, a phone call, ...) that opens when
 * navigate is called with the host context.
 */
interface INavigator {

    fun navigate(context: Context?)

    /** Whether the navigation waits until the host window has focus. */
    fun getStateFlag(): Boolean = false

    fun setStateFlag(stateFlag: Boolean): INavigator? = this

    /** Whether the host activity finishes once it has navigated. */
    fun isFinishAfterNavigate(): Boolean = false

    fun setFinishAfterNavigate(finishAfterNavigate: Boolean): INavigator = this
}
