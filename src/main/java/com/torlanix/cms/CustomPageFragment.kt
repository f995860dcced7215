package com.torlanix.cms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.torlanix.base.utils.ContextUtils
import com.torlanix.base.views.appcompat.ActionBarFragment

/**
 * A CMS custom page (a main tab CmsCustomPage1/2, or opened by its hash code). It is the page's
 * [CustomPageListener]: the CMS content tells it its title, description and messages. The CMS
 * content view joins this host once CmsViewV2 is in the build.
 */
class CustomPageFragment : ActionBarFragment(), CustomPageListener {

    /** The page's id (hash code); null or empty shows no page. */
    val customPageId: String?
        get() = arguments?.getString(ARG_PAGE_HASH_CODE)

    var pageDesc: String = ""
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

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
