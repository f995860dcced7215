/*
 * Shows the free gift sale pages passed in its arguments as a two-column grid. onCreateView builds
 * a bare RecyclerView bound to the fragment's one adapter, and onViewCreated fills that adapter
 * from ARG_DATA only while the adapter is still empty.
 */
package com.torlanix.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.salepage.SalePageShort

/**
 * The free gift sale pages of a category (ActivityNavUtils.startFreeGiftSalePageList), with the
 * category id and the sale pages it is given, two a row in [FreeGiftSalePageAdapter].
 */
class FreeGiftSalePageListFragment : ActionBarFragment() {

    /**
     * 0 when there are no arguments or no id under ARG_CATEGORY_ID.
     */
    val categoryId: Int
        get() = arguments?.getInt(ARG_CATEGORY_ID) ?: 0

    /**
     * Held by the fragment, not the view, so its pages outlive a view rebuilt from the back stack.
     */
    val adapter = FreeGiftSalePageAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = GridLayoutManager(inflater.context, 2)
            // Qualified because inside apply the bare name would be the RecyclerView's own adapter
            // property.
            adapter = this@FreeGiftSalePageListFragment.adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The empty check stops a rebuilt view from adding the argument pages a second time to the
        // kept adapter.
        if (adapter.itemCount == 0) {
            // Missing arguments or no list under ARG_DATA leave the grid empty.
            arguments?.let { BundleCompat.getParcelableArrayList(it, ARG_DATA, SalePageShort::class.java) }
                ?.let { adapter.addSalePages(it) }
        }
    }

    companion object {
        const val ARG_CATEGORY_ID = "com.torlanix.category.freegiftsalepalgelistfragment.categoryid"
        const val ARG_DATA = "com.torlanix.category.freegiftsalepalgelistfragment.data"
    }
}
