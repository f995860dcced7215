package com.torlanix.module.coupon.ui.my

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.torlanix.base.config.CouponType
import com.torlanix.base.retrofit.CompositeDisposableHelper
import com.torlanix.module.coupon.dagger.ComponentProvider
import com.torlanix.module.coupon.ui.keyin.CouponKeyInPresenter
import com.torlanix.module.coupon.ui.keyin.CouponKeyInView
import com.torlanix.module.coupon.ui.main.CouponMainViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * The member's coupons of one coupon type (the old main screen's my-coupons tab, [ARG_COUPON_TYPE]):
 * MyCouponView with its presenter, which loads the member's coupons on resume, with the key-in box as
 * the list's header. The graph (MyCouponComponent) injects the views and presenters.
 */
class MyCouponFragment : Fragment() {

    @Inject
    lateinit var mKeyInView: CouponKeyInView

    @Inject
    lateinit var mKeyInPresenter: CouponKeyInPresenter

    @Inject
    lateinit var mPresenter: MyCouponPresenter

    @Inject
    lateinit var mView: MyCouponView

    /** The coupon type this page lists (ECoupon unless the arguments name another). */
    val couponType: CouponType
        get() = CouponType.from(arguments?.getString(ARG_COUPON_TYPE)) ?: CouponType.ECOUPON

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ComponentProvider.getCouponComponent().createMyCouponComponentBuilder()
            .setFragment(this)
            .setHelper(CompositeDisposableHelper())
            .setDisposable(CompositeDisposable())
            .setCouponType(couponType)
            .setGiftMode(couponType == CouponType.GIFT_COUPON)
            .build()
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        (mView.parent as? ViewGroup)?.removeView(mView)
        mView.setViewModel(ViewModelProvider(requireActivity())[CouponMainViewModel::class.java])
        mView.setupAdapter(mKeyInView)
        return mView
    }

    override fun onResume() {
        super.onResume()
        mView.trackEcouponView()
        mPresenter.onResume()
    }

    override fun onDestroy() {
        mPresenter.clearSubscriptions()
        super.onDestroy()
    }

    companion object {
        /** Argument: the CouponType value (CouponType.value) of the coupons listed. */
        const val ARG_COUPON_TYPE = "couponType"

        @JvmStatic
        fun newBundle(couponType: CouponType) = Bundle().apply { putString(ARG_COUPON_TYPE, couponType.value) }
    }
}
