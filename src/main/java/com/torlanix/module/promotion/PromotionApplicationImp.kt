/*
 * Registers the promotion module with AutoService as a ModuleApplication, so a ServiceLoader
 * lookup can find it. It gives callers the module's screens as fully qualified class names instead
 * of classes, and builds a list repository on request.
 */
package com.torlanix.module.promotion

import com.google.auto.service.AutoService
import com.torlanix.base.modulecontract.ModuleApplication
import com.torlanix.base.modulecontract.promotion.PromotionApplication
import com.torlanix.base.modulecontract.promotion.PromotionListRepo
import com.torlanix.module.promotion.ui.list.PromotionDiscountNewestListFragment
import com.torlanix.module.promotion.ui.list.PromotionListFragment
import com.torlanix.module.promotion.ui.list.PromotionListRepoImp
import com.torlanix.module.promotion.ui.v2.PromoteInfoActivity
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment
import com.torlanix.module.promotion.ui.v3.detailpage.PromotionDetailInfoActivity

@AutoService(ModuleApplication::class)
class PromotionApplicationImp : PromotionApplication {
    /**
     * Intentionally empty: the module needs no setup work before use.
     */
    override fun init() {
    }

    /**
     * Fully qualified because the v3 PromoteDetailFragment, imported above, has the same simple
     * name; this returns the v2 one.
     */
    override fun getPromoteDetailV2FragmentName(): String =
        com.torlanix.module.promotion.ui.v2.PromoteDetailFragment::class.java.name

    override fun getPromotionListRepo(): PromotionListRepo {
        // Each call builds a new repository, which reads the shop id and query option from
        // NyConfigV2 as it is built.
        return PromotionListRepoImp()
    }

    override fun getPromotionListFragmentName(): String {
        return PromotionListFragment::class.java.name
    }

    override fun getPromoteInfoActivityName(): String {
        return PromoteInfoActivity::class.java.name
    }

    override fun getPromotionDiscountNewestListFragmentName(): String {
        return PromotionDiscountNewestListFragment::class.java.name
    }

    override fun getPromotionDetailInfoActivityName(): String {
        return PromotionDetailInfoActivity::class.java.name
    }

    override fun getPromoteDetailFragmentName(): String {
        return PromoteDetailFragment::class.java.name
    }
}
