package com.torlanix.settings.referee

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.torlanix.base.views.appcompat.ActionBarFragment

/**
 * The employees of one store that the member can name as referee (ActivityNavUtils
 * .refereeEmployeeListNavigator: the store's id and name and the referee source type). The list
 * (EmployeeListAdapter) joins this host once its data is in the build. The bottom bar hides while
 * it shows.
 */
class RefereeEmployeeListFragment : ActionBarFragment() {

    val locationId: Int
        get() = arguments?.getInt("com.torlanix.location.id") ?: 0

    val locationName: String
        get() = arguments?.getString("com.torlanix.location.name").orEmpty()

    val sourceType: String
        get() = arguments?.getString("com.torlanix.referee.source.type").orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)
}
