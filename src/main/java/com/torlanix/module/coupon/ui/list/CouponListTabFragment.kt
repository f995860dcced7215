package com.torlanix.module.coupon.ui.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.torlanix.base.config.CouponType
import com.torlanix.module.coupon.R

/**
 * The old coupon main screen's host of the coupon list tab (the coupons on offer), named by
 * CouponMainTabs (and its route): it shows the coupon list (CouponListFragment) of the kind of
 * coupon its sub tab names (CouponListTabFragmentArgs.subTab, the legacy coupon type; e-coupons
 * when none).
 */
class CouponListTabFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.coupon_list_tab_content }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (childFragmentManager.findFragmentById(R.id.coupon_list_tab_content) == null) {
            val type = CouponType.from(arguments?.getString("subTab")) ?: CouponType.ECOUPON
            childFragmentManager.beginTransaction()
                .add(R.id.coupon_list_tab_content, CouponListFragment.newInstance(type))
                .commit()
        }
    }
}
