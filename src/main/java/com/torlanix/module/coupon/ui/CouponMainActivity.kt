package com.torlanix.module.coupon.ui

import android.os.Bundle
import com.torlanix.R
import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.module.coupon.ui.main.CouponMainFragment

/**
 * The host of the old coupon main screen (route routingCouponMainActivity, which the coupon tabs'
 * routes name as their parent): shows [CouponMainFragment] with the route's arguments (mainTab,
 * subTab) above the bottom bar, tagged with its class name as the coupon list URL names it.
 */
class CouponMainActivity : NyBaseActionBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_content_fragment_holder)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (savedInstanceState == null) {
            val fragment = CouponMainFragment().apply { arguments = intent.extras }
            supportFragmentManager.beginTransaction()
                .replace(R.id.content_frame, fragment, CouponMainFragment::class.java.name)
                .commit()
        }
    }
}
