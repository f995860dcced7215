package com.torlanix.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.torlanix.base.views.appcompat.ActionBarFragment

/**
 * The search page (keywords typed, history, hot keywords, suggestions), opened by the bottom bar's
 * and the top bar's search actions. Its content (SearchPageViewModel, SearchPageAdapter and the
 * search view holders) joins this host once they are in the build.
 */
class SearchPageFragment : ActionBarFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)
}
