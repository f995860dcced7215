package com.torlanix.module.coupon.ui.history

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.torlanix.base.retrofit.CompositeDisposableHelper
import com.torlanix.module.coupon.dagger.ComponentProvider
import com.torlanix.module.coupon.ui.main.CouponMainViewModel
import com.torlanix.module.coupon.uiv2.main.compose.page.OnGoToCouponTab
import javax.inject.Inject

/**
 * The coupon history page (the coupon center's history tab through HistoryPage, and the old main
 * screen's history tab, named by CouponMainTabs): CouponHistoryView lists the member's used
 * coupons that CouponHistoryPresenter loads; pulling the list down loads it again. Its view and
 * presenter are injected by CouponHistoryComponent, built with the host activity, this page's
 * [compositeDisposableHelper] and this page as the view's refreshed listener.
 */
class CouponHistoryFragment : Fragment(), CouponHistoryView.OnCouponHistoryRefreshedListener {

    @Inject
    lateinit var mCouponHistoryView: CouponHistoryView

    @Inject
    lateinit var mCouponHistoryPresenter: CouponHistoryPresenter

    /** The page's loads, stopped with its view. */
    val compositeDisposableHelper = CompositeDisposableHelper()

    private var onGoToCouponTab: OnGoToCouponTab? = null
    private var fromCompose = false
    private var refreshLayout: SwipeRefreshLayout? = null

    /** What the empty list's button does in the coupon center (HistoryPage). */
    fun setOnGoToCouponTab(listener: OnGoToCouponTab) {
        onGoToCouponTab = listener
    }

    /** Hosted by the coupon center's HistoryPage rather than the old main screen. */
    fun setFromCompose(fromCompose: Boolean) {
        this.fromCompose = fromCompose
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ComponentProvider.getCouponComponent().createCouponHistoryComponentBuilder()
            .setActivity(requireActivity())
            .setHelper(compositeDisposableHelper)
            .setListener(this)
            .build()
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mCouponHistoryView.setPresenter(mCouponHistoryPresenter)
        mCouponHistoryView.setOnGoToCouponTab(onGoToCouponTab)
        if (!fromCompose) {
            // The old main screen changes its tab through its view model.
            mCouponHistoryView.setViewModel(ViewModelProvider(requireActivity())[CouponMainViewModel::class.java])
        }
        (mCouponHistoryView.parent as? ViewGroup)?.removeView(mCouponHistoryView)
        return SwipeRefreshLayout(requireContext()).apply {
            addView(mCouponHistoryView)
            setOnRefreshListener { mCouponHistoryPresenter.loadHistory() }
            refreshLayout = this
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mCouponHistoryPresenter.loadHistory()
    }

    override fun onHistoryRefreshed() {
        refreshLayout?.isRefreshing = false
    }

    override fun onDestroyView() {
        compositeDisposableHelper.clear()
        refreshLayout = null
        super.onDestroyView()
    }
}
