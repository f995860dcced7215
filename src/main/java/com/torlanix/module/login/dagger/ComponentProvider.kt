package com.torlanix.module.login.dagger

/**
 * Holds the login component that LoginApplicationImp builds at start, for the login screens and
 * helpers that inject from it.
 */
object ComponentProvider {

    private var component: LoginComponent? = null

    @JvmStatic
    fun setComponent(component: LoginComponent) {
        this.component = component
    }

    @JvmStatic
    fun getComponent(): LoginComponent =
        component ?: throw IllegalStateException("The login component is built by LoginApplicationImp.init")
}
