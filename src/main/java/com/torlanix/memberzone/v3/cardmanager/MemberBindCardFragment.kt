package com.torlanix.memberzone.v3.cardmanager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.torlanix.base.views.appcompat.ActionBarFragment

/**
 * Where the member binds another membership card (route MemberBindCardFragment, no arguments),
 * opened from the card manager. The binding form joins this host once the card manager's pieces
 * are in the build.
 */
class MemberBindCardFragment : ActionBarFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)
}
