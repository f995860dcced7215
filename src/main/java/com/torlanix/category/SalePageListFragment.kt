package com.torlanix.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.torlanix.base.utils.CategoryType
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.nineyirouter.routeargs.getArgOrNull
import com.torlanix.nineyirouter.routeargs.putArg

/**
 * The sale-page list of one shop category, shown as a main tab (SalePageList) or opened by the
 * router. Its arguments use the keys of SalePageListFragmentArgs. The list itself (presenter,
 * repo, product cards, filters) joins this host once those classes are in the build.
 */
class SalePageListFragment : ActionBarFragment() {

    val categoryId: Int
        get() = arguments?.getInt(ARG_CATEGORY_ID) ?: 0

    val categoryType: CategoryType
        get() = arguments?.getArgOrNull(CategoryType::class.java, ARG_CATEGORY_TYPE) ?: CategoryType.Shop

    val isFromMainTab: Boolean
        get() = arguments?.getBoolean(ARG_FROM_MAIN_TAB) ?: false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    companion object {
        private const val ARG_CATEGORY_ID = "com.torlanix.extra.categoryId"
        private const val ARG_CATEGORY_TYPE = "com.torlanix.extra.categoryType"
        private const val ARG_FROM_MAIN_TAB = "com.torlanix.extra.fromMainTab"

        /** The list shown as a main tab: the given category, with no action bar of its own. */
        @JvmStatic
        fun newInstanceFromMainTab(categoryId: Int, categoryType: CategoryType): SalePageListFragment =
            SalePageListFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_CATEGORY_ID, categoryId)
                    CategoryType::class.java.putArg(this, categoryType, ARG_CATEGORY_TYPE)
                    putBoolean(ARG_FROM_MAIN_TAB, true)
                }
            }
    }
}
