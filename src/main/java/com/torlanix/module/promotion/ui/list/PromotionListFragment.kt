package com.torlanix.module.promotion.ui.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.module.promotion.R

/**
 * The promotion list page (the main tab, the sidebar's and the member zone's links): shows the
 * newest promotions, handing on its bundle (page type, member card, member collections).
 */
class PromotionListFragment : ActionBarFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.promotion_list_container }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.promotion_list_container, PromotionDiscountNewestListFragment().apply { arguments = this@PromotionListFragment.arguments })
                .commit()
        }
    }
}
