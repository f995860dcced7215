package com.torlanix.memberzone.v2.loyaltypoint

import android.os.Bundle
import android.widget.FrameLayout
import com.torlanix.R
import com.torlanix.activity.NyActionBarActivity

/**
 * The member's loyalty point screen (route MemberLoyaltyPoint, no arguments). Its points and
 * transaction lists (MemberLoyaltyPointView and its presenter) join this host once they are in the
 * build.
 */
class MemberLoyaltyPointActivity : NyActionBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.content_frame })
    }
}
