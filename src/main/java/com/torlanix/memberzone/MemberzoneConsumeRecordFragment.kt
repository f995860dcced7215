/*
 * Lists the member's consumption info straight from the fragment arguments, and nothing is
 * fetched. An optional title sets the action bar. Two parcelable lists, custom rules first and
 * then the other info, are appended in that order to one LinearLayout by addConsumeRows.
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
 * The member's consumption record (ActivityNavUtils.consumeRecordNavigator): the shop's custom VIP
 * rules first, then the other membership info, under the given title.
 */
class MemberzoneConsumeRecordFragment : RetrofitActionBarFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.memberzone_consume_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments an empty bundle stands in, so the page shows no title and no rows
        // instead of failing.
        val args = arguments ?: Bundle()
        args.getString(ARG_TITLE)?.let { setActionBarTitle(it) }
        val list = view.findViewById<LinearLayout>(R.id.consume_list)
        addConsumeRows(list, infos(args, ARG_CUSTOM_MEMBER))
        addConsumeRows(list, infos(args, ARG_OTHER_MEMBER))
    }

    /**
     * BundleCompat reads the typed list on every API level; a missing key gives null, which
     * becomes an empty list.
     */
    private fun infos(args: Bundle, key: String): List<MemberConsumeInfo> =
        BundleCompat.getParcelableArrayList(args, key, MemberConsumeInfo::class.java).orEmpty()

    companion object {
        const val ARG_CUSTOM_MEMBER = "memberzone.cosumerecord.custommember.data"
        const val ARG_OTHER_MEMBER = "memberzone.cosumerecord.othermember.data"
        // These keys differ from MemberzoneOtherConsumeFragment's, so each caller must use this
        // class's constants.
        const val ARG_TITLE = "memberzone.cosumerecord.title"
    }
}
