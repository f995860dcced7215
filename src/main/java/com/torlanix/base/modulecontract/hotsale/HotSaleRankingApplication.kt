package com.torlanix.base.modulecontract.hotsale

import com.torlanix.base.modulecontract.ModuleApplication

/**
 * Contract of the hot-sale ranking module: the class name of the ranking list fragment that the
 * home tabs show.
 */
interface HotSaleRankingApplication : ModuleApplication {
    fun getHotSaleRankingFragmentClassName(): String
}
