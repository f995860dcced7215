package com.torlanix.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.torlanix.base.views.appcompat.ActionBarFragment

/**
 * The free gift sale pages of a category (ActivityNavUtils.startFreeGiftSalePageList), with the
 * category id and the sale pages it is given. The list (FreeGiftSalePageAdapter) joins this host
 * once it is in the build.
 */
class FreeGiftSalePageListFragment : ActionBarFragment() {

    val categoryId: Int
        get() = arguments?.getInt(ARG_CATEGORY_ID) ?: 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    companion object {
        const val ARG_CATEGORY_ID = "com.torlanix.category.freegiftsalepalgelistfragment.categoryid"
        const val ARG_DATA = "com.torlanix.category.freegiftsalepalgelistfragment.data"
    }
}
