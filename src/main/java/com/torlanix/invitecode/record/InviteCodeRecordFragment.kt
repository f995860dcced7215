package com.torlanix.invitecode.record

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.torlanix.base.views.appcompat.ActionBarFragment

/**
 * The member's invite code records (ActivityNavUtils.inviteCodeRecordNavigator); it takes no arguments.
 * So far a container that takes the arguments its navigator passes and shows nothing yet.
 */
class InviteCodeRecordFragment : ActionBarFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)
}
