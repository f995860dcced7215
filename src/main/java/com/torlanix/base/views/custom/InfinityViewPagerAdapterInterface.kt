package com.torlanix.base.views.custom

/**
 * An adapter of an endless pager: getCount is made large so the pager seems endless, and
 * getPageCount says how many real pages there are (a position is page position % getPageCount).
 */
interface InfinityViewPagerAdapterInterface {
    fun getPageCount(): Int
}
