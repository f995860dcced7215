package com.torlanix.memberzone.membersetting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.torlanix.base.router.args.MemberZoneSettingActivityArgs
import com.torlanix.base.views.appcompat.ActionBarFragment

/**
 * The member's data form (name, birthday, email, cellphone and the shop's custom fields), shown by
 * MemberZoneSettingActivity with its arguments. The fields (MemberSettingFieldViewController) and
 * MemberZoneSettingViewModel join this host once they are in the build. The bottom bar hides while
 * it shows.
 */
class MemberZoneSettingFragment : ActionBarFragment() {

    val args: MemberZoneSettingActivityArgs?
        get() = arguments?.let { MemberZoneSettingActivityArgs.fromBundle(it) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)
}
