package com.torlanix.memberzone.membersetting

import android.os.Bundle
import android.widget.FrameLayout
import com.torlanix.R
import com.torlanix.activity.NyActionBarActivity
import com.torlanix.base.utils.navigator.FragmentNavigator

/**
 * The member data screen (route MemberZoneSettingActivity, signed-in members only): hosts
 * MemberZoneSettingFragment, handing it the route's arguments.
 */
class MemberZoneSettingActivity : NyActionBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.content_frame })
        // On recreation the fragment manager restores the existing fragment.
        if (savedInstanceState == null) {
            val fragment = MemberZoneSettingFragment().apply { arguments = intent.extras }
            FragmentNavigator.create()
                .setFragment(fragment)
                .setContainerId(R.id.content_frame)
                .navigate(this)
        }
    }
}
