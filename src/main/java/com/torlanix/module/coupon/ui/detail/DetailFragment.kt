/*
 * Hosts the coupon detail screen built from route arguments: onAttach turns the fragment's
 * arguments back into CouponDetailActivityArgs and builds a DetailComponent that injects the view
 * and presenter, onCreateView hands back that view, onViewCreated links it to the presenter and
 * starts the load, and onDestroy clears the presenter's subscriptions. The arguments must exist
 * before attach.
 */
package com.torlanix.module.coupon.ui.detail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.module.coupon.dagger.ComponentProvider
import com.torlanix.nineyirouter.routeargs.argsgen.CouponDetailActivityArgs
import javax.inject.Inject

/**
 * A coupon's detail page (the coupon center's and my coupons' tap, `couponDetailRouteFull`, hosted
 * by [CouponDetailActivity]): [DetailView] with its [DetailPresenter], which loads the coupon and
 * takes, exchanges or uses it. Both come from the detail's child graph ([DetailComponent]).
 */
class DetailFragment : ActionBarFragment() {

    @Inject
    lateinit var mDetailView: DetailView

    @Inject
    lateinit var mDetailPresenter: DetailPresenter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // requireArguments throws if no bundle was set; newInstance is the path that sets one.
        val args = CouponDetailActivityArgs.fromBundle(requireArguments())
        ComponentProvider.getCouponComponent().createDetailComponentBuilder()
            .setActivity(requireActivity())
            .setCouponId(args.couponId)
            .setSlaveId(args.slaveId)
            .setFrom(args.from)
            .setEnabled(args.isMyCoupon)
            .build()
            .inject(this)
    }

    /**
     * Nothing is inflated: the injected view is returned, first detached from any earlier parent,
     * because adding a view that already has a parent throws.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        (mDetailView.parent as? ViewGroup)?.removeView(mDetailView)
        return mDetailView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mDetailView.setPresenter(mDetailPresenter)
        mDetailView.setActivity(requireActivity())
        mDetailView.setActionBarController(this)
        mDetailPresenter.refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing in onDestroy rather than onDestroyView lets work keep running across a view
        // teardown while the fragment lives.
        mDetailPresenter.disposableHelper.clear()
    }

    companion object {
        /**
         * Stores args.toBundle() as arguments, which onAttach reads back with fromBundle.
         */
        @JvmStatic
        fun newInstance(args: CouponDetailActivityArgs): DetailFragment =
            DetailFragment().apply { arguments = args.toBundle() }
    }
}
