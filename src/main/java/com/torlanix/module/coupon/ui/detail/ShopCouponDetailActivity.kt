package com.torlanix.module.coupon.ui.detail

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.torlanix.module.coupon.ui.o2ocoupon.ShopCouponDetailPresenter
import com.torlanix.module.coupon.ui.o2ocoupon.ShopCouponDetailRepoImp
import com.torlanix.module.coupon.ui.o2ocoupon.ShopCouponDetailView
import com.torlanix.nineyirouter.routeargs.argsgen.ShopCouponDetailActivityArgs

/**
 * Host of a store (O2O) coupon's detail (the route `shopCouponDetailRoute`,
 * `routingShopCouponDetailActivity`): [ShopCouponDetailView] with its presenter for the coupon the
 * route names, taken at once when the route says so (`isTakeDirect`).
 */
class ShopCouponDetailActivity : AppCompatActivity() {

    private lateinit var presenter: ShopCouponDetailPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = ShopCouponDetailActivityArgs.fromBundle(intent.extras ?: Bundle())
        val view = ShopCouponDetailView(this)
        presenter = ShopCouponDetailPresenter(view, ShopCouponDetailRepoImp(applicationContext), args.couponId, args.isTakeDirect)
        view.presenter = presenter
        setContentView(view)
        presenter.loadCouponDetail()
    }

    override fun onDestroy() {
        presenter.clear()
        super.onDestroy()
    }
}
