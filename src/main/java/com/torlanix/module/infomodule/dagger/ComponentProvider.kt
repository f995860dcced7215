package com.torlanix.module.infomodule.dagger

/**
 * Holds the info module component that InfoModuleApplicationImp builds at start, for the module's
 * screens that inject from it.
 */
object ComponentProvider {

    private var applicationComponent: InfoModuleComponent? = null

    @JvmStatic
    fun setApplicationComponent(component: InfoModuleComponent) {
        applicationComponent = component
    }

    @JvmStatic
    fun getApplicationComponent(): InfoModuleComponent =
        applicationComponent
            ?: throw IllegalStateException("The info module component is built by InfoModuleApplicationImp.init")
}
