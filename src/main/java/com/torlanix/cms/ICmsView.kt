package com.torlanix.cms

import androidx.recyclerview.widget.RecyclerView

/**
 * What a screen that hosts CMS content (the home page, a custom or hidden page) does with its CMS
 * view: pass on its lifecycle (onResume loads the page, onStop stops its work), refresh it, scroll
 * it to the top, and listen for its refresh and page title.
 */
interface ICmsView {
    val cmsRecyclerView: RecyclerView
    val viewStateObservable: CmsViewStateObservable

    fun onResume()
    fun onStop()
    fun onRefresh()
    fun scrollToTop()
    fun setCustomPageListener(listener: CustomPageListener)
    fun setOnCmsViewRefreshedListener(listener: OnCmsViewRefreshedListener)
}
