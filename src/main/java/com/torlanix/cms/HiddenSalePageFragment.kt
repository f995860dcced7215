package com.torlanix.cms

/**
 * A CMS hidden page (reached only by its link: ActivityNavUtils.hiddenSalePageNavigator, a ref
 * link or a notify message), by its hash code. It hosts the CMS content of [cmsType] for that
 * hash code, as a custom page does for its id.
 */
class HiddenSalePageFragment : CustomPageFragment() {

    override val cmsType: CmsType = CmsType.HiddenPage

    /** The page's hash code. */
    val pageHashCode: String?
        get() = arguments?.getString(ARG_PAGE_HASH_CODE)

    override val pageId: String?
        get() = pageHashCode

    companion object {
        /** The key ActivityNavUtils.hiddenSalePageNavigator puts the page's hash code under. */
        const val ARG_PAGE_HASH_CODE = "HiddenSalePageHashCode"
    }
}
