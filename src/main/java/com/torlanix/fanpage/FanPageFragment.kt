package com.torlanix.fanpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.torlanix.base.views.appcompat.ActionBarFragment

/**
 * The shop's fan page shown natively (main tab FacebookPage when the web fan page is off, the
 * sidebar, ActivityNavUtils.fanPageNavigator). Its posts list (FanPageBaseAdapter and its view
 * holders) joins this host once the fan-page data is in the build.
 */
class FanPageFragment : ActionBarFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    companion object {
        private const val ARG_SHOW_TITLE = "com.torlanix.extra.fanPageShowTitle"

        @JvmStatic
        fun newInstance(showTitle: Boolean): FanPageFragment = FanPageFragment().apply {
            arguments = Bundle().apply { putBoolean(ARG_SHOW_TITLE, showTitle) }
        }
    }
}
