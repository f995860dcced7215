package com.torlanix.base.modulecontract.infomodule

import android.content.Context
import com.torlanix.base.modulecontract.ModuleApplication

/**
 * Contract the info module (articles, albums, videos) exposes through the module application.
 */
interface InfoModuleApplication : ModuleApplication {
    fun getInfoModuleRecommendFragmentQualifiedName(): String

    fun getInfoModuelListFilterFragmentQualifiedName(): String

    fun init(context: Context)
}
