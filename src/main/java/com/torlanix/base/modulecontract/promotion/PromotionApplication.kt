package com.torlanix.base.modulecontract.promotion

import com.torlanix.base.modulecontract.ModuleApplication

/**
 * Contract the promotion module exposes through the module application: the class names of its
 * screens, so callers open them without depending on the module, and its list repo.
 */
interface PromotionApplication : ModuleApplication {
    fun init()

    fun getPromoteDetailV2FragmentName(): String

    fun getPromotionListRepo(): PromotionListRepo

    fun getPromotionListFragmentName(): String

    fun getPromoteInfoActivityName(): String

    fun getPromotionDiscountNewestListFragmentName(): String

    fun getPromotionDetailInfoActivityName(): String

    fun getPromoteDetailFragmentName(): String
}
