package com.torlanix.memberzone.v3.cardmanager.forgetcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.torlanix.base.views.appcompat.ActionBarFragment

/**
 * The step of the forgotten member card flow where the member enters the code sent by SMS (route
 * ForgetMemberCardVerifyCodeFragment, no arguments; ForgetMemberCardFragment opens it once the code
 * is sent). The code entry joins this host once the flow's pieces are in the build.
 */
class VerifyCodeFragment : ActionBarFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)
}
