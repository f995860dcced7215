package com.torlanix.memberzone.v2.loyaltypoint

import android.os.Bundle
import android.widget.FrameLayout
import com.torlanix.R
import com.torlanix.activity.NyActionBarActivity
import com.torlanix.base.utils.navigator.FragmentNavigator

/**
 * The member's loyalty point screen (route MemberLoyaltyPoint, no arguments): hosts
 * MemberLoyaltyPointFragment, titled with the member's points.
 */
class MemberLoyaltyPointActivity : NyActionBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.content_frame })
        supportActionBar?.title = getString(R.string.member_loyalty_point_my_point)
        // On recreation the fragment manager restores the existing fragment.
        if (savedInstanceState == null) {
            FragmentNavigator.create()
                .setFragment(MemberLoyaltyPointFragment())
                .setContainerId(R.id.content_frame)
                .navigate(this)
        }
    }
}
