package com.torlanix.memberzone.memberbinding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.torlanix.base.views.appcompat.ActionBarFragment

/**
 * The member binding page (ActivityNavUtils.memberBindingNavigator), opened with the code to bind
 * under [ARG_CODE]. The bottom bar hides while it shows.
 */
class MemberBindingFragment : ActionBarFragment() {

    val code: Long
        get() = arguments?.getLong(ARG_CODE) ?: 0L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    companion object {
        const val ARG_CODE = "com.torlanix.member.binding.code"
    }
}
