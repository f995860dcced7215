package com.torlanix.web

import android.os.Bundle

/**
 * The shop's fan page on the web (main tab FacebookPage when the web fan page is on, the sidebar,
 * ActivityNavUtils.fanPage*Navigator): loads the URL given under "com.torlanix.extra.url".
 */
class FanPageWebFragment : WebViewWithControlsFragment() {

    companion object {
        @JvmStatic
        fun newInstance(url: String): FanPageWebFragment = FanPageWebFragment().apply {
            arguments = Bundle().apply { putString(EXTRA_URL, url) }
        }
    }
}
