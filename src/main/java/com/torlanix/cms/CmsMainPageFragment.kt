package com.torlanix.cms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.sidebar.helper.MemberHelper

/**
 * The home page (the main tab Home, MainPagerAdapter): the shop's CMS main page. It hosts the CMS
 * content view of [cmsType] (the home page has no hash code) and passes its lifecycle on: resuming
 * loads the page, stopping stops its work.
 */
class CmsMainPageFragment : ActionBarFragment() {

    val cmsType: CmsType = CmsType.MainPage

    var cmsView: CmsViewV2? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        CmsViewV2(
            inflater.context,
            cmsType,
            null,
            MemberHelper(inflater.context),
            this,
            this,
        ).also { cmsView = it }

    override fun onResume() {
        super.onResume()
        cmsView?.onResume()
    }

    override fun onStop() {
        cmsView?.onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        cmsView = null
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(): CmsMainPageFragment = CmsMainPageFragment()
    }
}
