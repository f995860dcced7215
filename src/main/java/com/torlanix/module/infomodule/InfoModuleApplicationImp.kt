/*
 * Exposes the info module to the module loader: it reports the class names of the recommend and
 * list fragments and, on init, builds the Dagger component from the given context and hands it to
 * ComponentProvider.
 */
package com.torlanix.module.infomodule

import android.content.Context
import com.google.auto.service.AutoService
import com.torlanix.base.modulecontract.ModuleApplication
import com.torlanix.base.modulecontract.infomodule.InfoModuleApplication
import com.torlanix.module.infomodule.dagger.ComponentProvider
import com.torlanix.module.infomodule.dagger.DaggerInfoModuleComponent
import com.torlanix.module.infomodule.ui.home.InfoModuleRecommendFragment
import com.torlanix.module.infomodule.ui.list.InfoModuleListFragment

/**
 * AutoService generates the service-loader entry under ModuleApplication, so ServiceLoader can
 * find this class without a direct reference.
 */
@AutoService(ModuleApplication::class)
internal class InfoModuleApplicationImp : InfoModuleApplication {
    override fun getInfoModuleRecommendFragmentQualifiedName(): String {
        return InfoModuleRecommendFragment::class.java.name
    }

    /**
     * The list name comes from the fragment's own getFragmentName, not from its class name as for
     * the recommend fragment above.
     */
    override fun getInfoModuelListFilterFragmentQualifiedName(): String {
        return InfoModuleListFragment.getFragmentName()
    }

    override fun init(context: Context) {
        val component = DaggerInfoModuleComponent
            .builder()
            .setContext(context)
            .build()

        ComponentProvider.setApplicationComponent(component)
    }
}
