package com.torlanix.module.promotion.ui.v2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider
import com.torlanix.base.views.appcompat.ActionBarFragment

/**
 * The page of a promotion of the older kind (SchemeRouter.openPromotion): takes the promotion id
 * and whether the cart opened it from PromotionPageArgumentProvider's bundle. Its content
 * (PromoteDetailAdapter's rows) waits on the v2 promotion models, which the tree doesn't hold.
 */
class PromoteDetailFragment : ActionBarFragment() {

    val promotionId: Int
        get() = PromotionPageArgumentProvider(arguments).getPromotionId(0)

    val isOpenFromShoppingCart: Boolean
        get() = PromotionPageArgumentProvider(arguments).getIsShoppingCart(false)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)
}
