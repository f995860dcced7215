/*
 * Defines what a CMS page view offers its presenter and the reverse: the view takes whole module
 * lists or single modules by key or position, page texts and progress or error state, and exposes
 * a CmsViewStateObservable; the presenter is told when the view is ready, when to load or refresh,
 * and when to clean up.
 */
package com.torlanix.cms

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.TopMessageData

/**
 * Contract between CMS View and Presenter (MVP)
 */
interface CmsContractV2 {

    interface View {

        @MainThread
        fun showProgress()

        @MainThread
        fun hideProgress()

        fun onLoadFinished()

        fun updateModule(key: String, cmsModuleWrapper: CmsModuleWrapper<*>)

        fun updateModuleAt(position: Int, cmsModuleWrapper: CmsModuleWrapper<*>)

        fun clearModules()

        val viewStateObservable: CmsViewStateObservable

        fun setModuleList(cmsModuleWrappers: List<CmsModuleWrapper<*>>)

        /**
         * Unlike the other text setters, this one is marked for a worker thread.
         */
        @WorkerThread
        fun updatePageTitle(pageTitle: String)

        @MainThread
        fun setPageDesc(desc: String)

        @MainThread
        fun setTitle(title: String)

        @MainThread
        fun setTopMsgView(data: TopMessageData)

        fun setupMemberCollectionIds(ids: List<String>)

        fun showError(errorCode: String)
    }

    interface Presenter {

        fun onViewReady()

        fun loadContent()
        fun refreshContent()

        fun cleanUp()
    }

}
