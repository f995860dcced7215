package com.torlanix.cms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.torlanix.base.views.appcompat.ActionBarFragment

/**
 * A CMS hidden page (reached only by its link: ActivityNavUtils.hiddenSalePageNavigator, a ref
 * link or a notify message), by its hash code. It shows the CMS content of [cmsType]; the CMS
 * content view (CmsViewV2) joins this host once it is in the build.
 */
class HiddenSalePageFragment : ActionBarFragment() {

    val cmsType: CmsType = CmsType.HiddenPage

    /** The page's hash code. */
    val pageHashCode: String?
        get() = arguments?.getString(ARG_PAGE_HASH_CODE)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    companion object {
        /** The key ActivityNavUtils.hiddenSalePageNavigator puts the page's hash code under. */
        const val ARG_PAGE_HASH_CODE = "HiddenSalePageHashCode"
    }
}
