package com.torlanix.navigationpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

/**
 * The single-layer sidebar page shown by [NavigationPageActivity]. So far a container that takes
 * its top padding argument; its list comes with the sidebar part (sidebar/newsidebar).
 */
class NavigationPageFragment : Fragment() {

    companion object {
        const val BUNDLE_KEY_TOP_PADDING = "bundle.key.top.padding"

        @JvmStatic
        fun newInstance(bundle: Bundle): NavigationPageFragment =
            NavigationPageFragment().apply { arguments = bundle }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val topPadding = arguments?.getInt(BUNDLE_KEY_TOP_PADDING, 0) ?: 0
        return FrameLayout(inflater.context).apply { setPadding(0, topPadding, 0, 0) }
    }
}
