package com.torlanix.search.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.BundleCompat
import com.torlanix.base.views.appcompat.ActionBarFragment

/**
 * The search result page (ActivityNavUtils.searchResultNavigator): its argument under [ARG] may be
 * null. So far a container that takes that argument and shows nothing yet; SearchResultViewModel
 * (applyArgument) joins it once its filter models are in the build.
 */
class SearchResultFragment : ActionBarFragment() {

    val argument: SearchResultFragmentArgument?
        get() = arguments?.let { BundleCompat.getParcelable(it, ARG, SearchResultFragmentArgument::class.java) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    companion object {
        const val ARG = "com.torlanix.search.result.ARG"
    }
}
