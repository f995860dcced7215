package com.torlanix.module.hotsale

import com.google.auto.service.AutoService
import com.torlanix.base.modulecontract.ModuleApplication
import com.torlanix.base.modulecontract.RouteAtlasProvider
import com.torlanix.base.modulecontract.hotsale.HotSaleRankingApplication
import com.torlanix.base.provider.application.ApplicationProvider
import com.torlanix.module.hotsale.router.HotSaleRouteAtlas
import com.torlanix.nineyirouter.CustomRouteAtlas

/**
 * Registered as a ServiceLoader provider of ModuleApplication: names the ranking list that the
 * home tabs show and brings the hot-sale routes (links, pushes and layout targets to the ranking).
 */
@AutoService(ModuleApplication::class)
class HotSaleRankingApplicationImp : HotSaleRankingApplication, RouteAtlasProvider {

    override fun getHotSaleRankingFragmentClassName(): String = HotSaleRankingFragment::class.java.name

    override fun getRouteAtlas(): CustomRouteAtlas =
        HotSaleRouteAtlas(ApplicationProvider.getInstance().getContext().packageName)
}
