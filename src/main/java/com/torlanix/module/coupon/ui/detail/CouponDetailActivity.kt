package com.torlanix.module.coupon.ui.detail

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.torlanix.nineyirouter.routeargs.argsgen.CouponDetailActivityArgs

/**
 * Host of a coupon's detail (the route `couponDetailRouteFull`, `routingCouponDetailActivity`):
 * shows [DetailFragment] for the coupon the route names.
 */
class CouponDetailActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val args = CouponDetailActivityArgs.fromBundle(intent.extras ?: Bundle())
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, DetailFragment.newInstance(args))
                .commit()
        }
    }
}
