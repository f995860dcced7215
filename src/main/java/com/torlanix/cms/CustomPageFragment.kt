package com.torlanix.cms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torlanix.base.utils.ContextUtils
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.sidebar.helper.MemberHelper

/**
 * A CMS custom page (a main tab CmsCustomPage1/2, or opened by its hash code). It hosts the CMS
 * content view of the page's id, as the home tab does for the home page, and is the page's
 * [CustomPageListener]: the CMS content tells it its title, description and messages.
 */
open class CustomPageFragment : ActionBarFragment(), CustomPageListener {

    open val cmsType: CmsType
        get() = CmsType.CustomPage

    /** The id of the page that the CMS content loads. */
    open val pageId: String?
        get() = customPageId

    /** The page's id (hash code); null or empty shows no page. */
    val customPageId: String?
        get() = arguments?.getString(ARG_PAGE_HASH_CODE)

    var pageDesc: String = ""
        private set

    var cmsView: CmsViewV2? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        CmsViewV2(inflater.context, cmsType, pageId, MemberHelper(inflater.context), this, this)
            .also {
                it.setCustomPageListener(this)
                cmsView = it
            }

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

    override fun showMessage(message: String) {
        context?.let { ContextUtils.showToast(it, message) }
    }

    override fun setPageDesc(desc: String) {
        pageDesc = desc
    }

    override fun setTitle(title: String) {
        setActionBarTitle(title)
    }

    companion object {
        // newInstance's two flags are kept for the CMS content, which gives them their meaning.
        /** The key ActivityNavUtils.customPageNavigator puts the page's hash code under. */
        const val ARG_PAGE_HASH_CODE = "CustomPageHashCode"
        private const val ARG_FLAG_1 = "com.torlanix.extra.customPageFlag1"
        private const val ARG_FLAG_2 = "com.torlanix.extra.customPageFlag2"

        @JvmStatic
        fun newInstance(customPageId: String?, flag1: Boolean, flag2: Boolean): CustomPageFragment =
            CustomPageFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PAGE_HASH_CODE, customPageId)
                    putBoolean(ARG_FLAG_1, flag1)
                    putBoolean(ARG_FLAG_2, flag2)
                }
            }
    }
}
