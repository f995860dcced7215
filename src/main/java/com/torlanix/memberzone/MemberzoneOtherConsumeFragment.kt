/*
 * Shows the member's other membership info from one parcelable list in the arguments, drawn as
 * rows by addConsumeRows under a fixed title; nothing is fetched.
 */
package com.torlanix.memberzone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.BundleCompat
import com.torlanix.R
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.memberzone.models.MemberConsumeInfo

/**
 * The member's other membership info (ActivityNavUtils.memberzoneOtherConsumeNavigator; the member
 * zone's "other membership info" row): the shop's VIP rules and the last-update row.
 */
class MemberzoneOtherConsumeFragment : RetrofitActionBarFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.memberzone_consume_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarTitle(R.string.memberzone_member_other_info)
        // Null arguments or a missing key both end as an empty list, so the page shows only its
        // title.
        val infos = arguments?.let {
            BundleCompat.getParcelableArrayList(it, ARG_OTHER_MEMBER, MemberConsumeInfo::class.java)
        }.orEmpty()
        addConsumeRows(view.findViewById<LinearLayout>(R.id.consume_list), infos)
    }

    companion object {
        /**
         * This key is not the same string as MemberzoneConsumeRecordFragment.ARG_OTHER_MEMBER, so
         * a caller must use this constant.
         */
        const val ARG_OTHER_MEMBER = "memberzone.other.comsume.data"
    }
}
