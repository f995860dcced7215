/*
 * Hosts CouponProductFragment full screen and passes the route's extras on as its arguments.
 */
package com.torlanix.module.coupon.ui.product

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.torlanix.nineyirouter.routeargs.argsgen.CouponProductActivityArgs

/**
 * Host of a coupon's products (NyRouteDestinations.couponProductRoute): shows CouponProductFragment
 * with the route's arguments.
 */
class CouponProductActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a fresh start: after recreation the fragment manager restores the fragment
        // itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            // With no extras, the arguments are parsed from an empty bundle.
            val args = CouponProductActivityArgs.fromBundle(intent.extras ?: Bundle())
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, CouponProductFragment.newInstance(args))
                .commitNow()
        }
    }
}
