package com.torlanix.module.coupon.ui.detail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torlanix.IdManager
import com.torlanix.MigrationUtils
import com.torlanix.analytics.AnalyticsManager
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.ecoupon.helper.PromotionSharePreferenceHelper
import com.torlanix.module.coupon.service.CouponAnalytics
import com.torlanix.module.coupon.service.CouponMainRepo
import com.torlanix.module.coupon.service.CouponManager
import com.torlanix.module.coupon.service.CouponService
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
        if (!::mDetailView.isInitialized) {
            injectAsTheGraphDoes(CouponDetailActivityArgs.fromBundle(requireArguments()))
        }
    }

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
        mDetailPresenter.disposableHelper.clear()
    }

    /**
     * Builds the members as the coupon graph (CouponModule, then DetailModule through
     * [DetailComponent]) gives them, until the coupon module's graph is loaded.
     */
    private fun injectAsTheGraphDoes(args: CouponDetailActivityArgs) {
        val activity = requireActivity()
        val context = activity.applicationContext
        val prefs = PromotionSharePreferenceHelper(context)
        val couponManager = CouponManager(MigrationUtils.getInstance(), prefs)
        val repo = CouponMainRepo(couponManager, prefs, CouponService(NyConfigV2.getVersionName()), NyConfigV2.getShopId(), IdManager())
        val analytics = CouponAnalytics { screen -> AnalyticsManager.getInstance().trackScreen(screen, null, null, false) }
        val module = DetailModule()
        val view = module.provideView(activity, analytics, args.from)
        DetailFragment_MembersInjector.injectDetailView(this, view)
        DetailFragment_MembersInjector.injectDetailPresenter(
            this,
            module.providePresenter(view, context, couponManager, args.couponId, args.slaveId, args.from, repo, args.isMyCoupon),
        )
    }

    companion object {
        @JvmStatic
        fun newInstance(args: CouponDetailActivityArgs): DetailFragment =
            DetailFragment().apply { arguments = args.toBundle() }
    }
}
