package com.torlanix.cms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.torlanix.base.views.appcompat.ActionBarFragment

/**
 * The home page (the main tab Home, MainPagerAdapter): the shop's CMS main page. It shows the CMS
 * content of [cmsType] (the home page has no hash code); the CMS content view (CmsViewV2) joins
 * this host once it is in the build.
 */
class CmsMainPageFragment : ActionBarFragment() {

    val cmsType: CmsType = CmsType.MainPage

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    companion object {
        @JvmStatic
        fun newInstance(): CmsMainPageFragment = CmsMainPageFragment()
    }
}
