package com.torlanix.module.coupon.ui.list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.torlanix.base.config.CouponType
import com.torlanix.base.retrofit.CompositeDisposableHelper
import com.torlanix.module.coupon.dagger.ComponentProvider
import com.torlanix.module.coupon.service.CouponGoExternalPageService
import com.torlanix.module.coupon.ui.keyin.CouponKeyInPresenter
import com.torlanix.module.coupon.ui.keyin.CouponKeyInView
import com.torlanix.module.coupon.ui.list.entry.CouponExchangeEntryPresenter
import com.torlanix.module.coupon.ui.list.entry.CouponExchangeEntryView
import javax.inject.Inject

/**
 * The old coupon list: the coupons of one kind ([couponType], from the arguments) to take or use,
 * with the key-in box in the list's header and the point exchange entry above it. Its members are
 * injected by the coupon graph (CouponListComponent, built on its activity, [compositeDisposableHelper],
 * [couponType] and itself as the list's refresh listener) before it is created.
 */
class CouponListFragment : Fragment(), CouponListView.OnCouponListRefreshedListener {

    @Inject
    lateinit var mKeyInView: CouponKeyInView

    @Inject
    lateinit var mKeyInPresenter: CouponKeyInPresenter

    @Inject
    lateinit var mCouponExchangeEntryView: CouponExchangeEntryView

    @Inject
    lateinit var mCouponExchangeEntryPresenter: CouponExchangeEntryPresenter

    @Inject
    lateinit var mCouponListView: CouponListView

    @Inject
    lateinit var mCouponListPresenter: CouponListPresenter

    @Inject
    lateinit var mGoExternalService: CouponGoExternalPageService

    /** The list's requests, ended when the screen stops. */
    val compositeDisposableHelper = CompositeDisposableHelper()

    val couponType: CouponType
        get() = CouponType.from(arguments?.getString(ARG_COUPON_TYPE)) ?: CouponType.ECOUPON

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ComponentProvider.getCouponComponent().createCouponListComponentBuilder()
            .setActivity(requireActivity())
            .setCompositeDisposableHelper(compositeDisposableHelper)
            .setCouponType(couponType)
            .setRefreshedListener(this)
            .setEnabled(false)
            .build()
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mKeyInView.setPresenter(mKeyInPresenter)
        mCouponExchangeEntryView.setPresenter(mCouponExchangeEntryPresenter)
        // The list's adapter puts the key-in box in its header: it is made again with the box.
        mCouponListView.setKeyInView(mKeyInView)
        mCouponListView.setPresenter(mCouponListPresenter)
        (mCouponExchangeEntryView.parent as? ViewGroup)?.removeView(mCouponExchangeEntryView)
        (mCouponListView.parent as? ViewGroup)?.removeView(mCouponListView)
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(mCouponExchangeEntryView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(mCouponListView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mCouponExchangeEntryPresenter.start()
    }

    override fun onResume() {
        super.onResume()
        mCouponListView.onPageResume()
        // A code keyed in before the login is taken now.
        mKeyInPresenter.takeSavedCoupon()
    }

    override fun onStop() {
        mCouponListView.onPageStop()
        super.onStop()
    }

    override fun onDestroy() {
        compositeDisposableHelper.clear()
        super.onDestroy()
    }

    override fun onListStateChanged() {
    }

    companion object {
        const val ARG_COUPON_TYPE = "com.torlanix.module.coupon.couponType"

        @JvmStatic
        fun newInstance(couponType: CouponType): CouponListFragment =
            CouponListFragment().apply { arguments = bundleOf(ARG_COUPON_TYPE to couponType.value) }
    }
}
