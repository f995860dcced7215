/*
 * Lets CMS components observe a view's visible range, item data and lifecycle events; implementers
 * supply only the observers list, which the default add and clear methods modify.
 */
package com.torlanix.cms

import androidx.lifecycle.Lifecycle
import com.torlanix.cms.item.ICmsItem

interface CmsViewStateObservable {
    fun addObserver(observer: CmsViewStateObserver) {
        observers.add(observer)
    }

    fun clearObservers() {
        observers.clear()
    }

    val observers: ArrayList<CmsViewStateObserver>

    interface CmsViewStateObserver {
        fun onVisibleRangeChanged(firstPosition: Int, lastPosition: Int)
        fun onDataChanged(data: List<ICmsItem<*>>)
        fun onLifecycleStateChanged(state: Lifecycle.Event)
    }
}
