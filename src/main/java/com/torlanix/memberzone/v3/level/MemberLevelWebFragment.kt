package com.torlanix.memberzone.v3.level

import android.os.Bundle
import com.torlanix.base.router.args.MemberLevelWebFragmentArgs
import com.torlanix.web.WebViewWithControlsFragment

/**
 * The member level description page (route MemberLevelWebFragment): loads the custom info page
 * URL of the member card that its arguments carry.
 */
class MemberLevelWebFragment : WebViewWithControlsFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The url has to be set before super.onCreate, which otherwise reads the plain URL argument.
        url = arguments?.let { MemberLevelWebFragmentArgs.fromBundle(it).targetUrl }
        super.onCreate(savedInstanceState)
    }
}
