/*
 * Shows the store coupon list for one of two sources, picked by the isMyCoupon argument. The steps
 * run in a fixed order. onAttach injects the view model factory. onViewCreated builds the adapter
 * and the RecyclerView, makes the view model and observes its coupon list. onResume starts a new
 * load. Each value the live data delivers goes through showCoupons, which empties the adapter and
 * refills it from scratch, so the adapter, the decoration's count and the empty view always match
 * the latest load.
 */
package com.torlanix.module.coupon.ui.store

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.data.model.php.PhpCouponItem
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.module.coupon.R
import com.torlanix.module.coupon.dagger.ComponentProvider
import com.torlanix.module.coupon.ui.CouponViewModelFactory
import com.torlanix.module.coupon.ui.main.CouponMainViewModel
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import javax.inject.Inject

/**
 * The store coupons (coupons handed out at the shop's stores): the shop's coupons on offer in the
 * coupon list tab, or the member's own (with a show-more row that opens the list tab) in the my
 * coupons tab, as [ARG_IS_MY_COUPON] says. A coupon opens its store coupon detail.
 */
class StoreCouponListFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: CouponViewModelFactory

    private lateinit var viewModel: StoreCouponListViewModel
    private lateinit var adapter: StoreCouponListAdapter
    private val decoration = StoreCouponListDecoration()
    private lateinit var emptyView: View

    /**
     * With no arguments bundle, or no entry in it, this reads as false, so the shop's coupons on
     * offer are shown.
     */
    private val isMyCoupon: Boolean get() = arguments?.getBoolean(ARG_IS_MY_COUPON) ?: false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This must run before onViewCreated reads viewModelFactory; the lateinit field would
        // otherwise throw when it is first accessed.
        ComponentProvider.getCouponComponent().createStoreCouponListComponentFactory().create().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.store_coupon_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view model is scoped to the activity, so the adapter shares one instance with
        // anything else in the same activity that asks for it.
        val mainViewModel = ViewModelProvider(requireActivity())[CouponMainViewModel::class.java]
        adapter = StoreCouponListAdapter(requireContext(), mainViewModel)
        // 1 marks the member's own coupons and 0 the shop's, matching isMyCoupon.
        adapter.setAdapterType(if (isMyCoupon) 1 else 0)
        adapter.setItemClickListener(object : StoreCouponListAdapter.CouponListItemClick {
            override fun onItemClick(data: PhpCouponItem) {
                // Navigation uses only the coupon's id, so the detail page loads the rest itself.
                NyRouteDestinations.shopCouponDetailRoute(data.coupon.id).navigate(requireContext())
            }
        })
        emptyView = view.findViewById(R.id.store_coupon_list_empty)
        view.findViewById<RecyclerView>(R.id.store_coupon_list_recyclerview).also {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.addItemDecoration(decoration)
            it.adapter = adapter
        }
        viewModel = ViewModelProvider(this, viewModelFactory)[StoreCouponListViewModel::class.java]
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // value never reaches an adapter from an earlier view.
        viewModel.getCouponListLiveData().observe(viewLifecycleOwner) { showCoupons(it) }
    }

    override fun onResume() {
        super.onResume()
        // This reloads on every resume, including after returning from a detail page, so the list
        // reflects changes made there.
        if (isMyCoupon) viewModel.getMyStoreCoupons() else viewModel.getAllStoreCoupons()
    }

    private fun showCoupons(list: PhpCouponList?) {
        // A null list, a null feed and null entries all collapse. A feed of [a, null, b] gives two
        // coupons, and a null list gives none.
        val coupons = list?.feed?.filterNotNull().orEmpty()
        adapter.clearItems()
        // The decoration gets the coupon count, which leaves out the show-more row. For example,
        // three coupons in the my coupons tab make four rows, but the count is 3.
        decoration.setItemCount(coupons.size)
        emptyView.visibility = if (coupons.isEmpty()) View.VISIBLE else View.GONE
        // An empty result leaves the adapter empty, with no show-more row either.
        if (coupons.isEmpty()) return
        val rows = ArrayList<ICouponWrapper>()
        coupons.mapTo(rows) { StoreCouponWrapper(it) }
        if (isMyCoupon) rows.add(StoreCouponShowMoreWrapper())
        adapter.addItems(rows)
    }

    companion object {
        /** Argument: true for the member's own store coupons, false (default) for the shop's on offer. */
        const val ARG_IS_MY_COUPON = "isMyCoupon"

        @JvmStatic
        fun newBundle(isMyCoupon: Boolean) = Bundle().apply { putBoolean(ARG_IS_MY_COUPON, isMyCoupon) }
    }
}
