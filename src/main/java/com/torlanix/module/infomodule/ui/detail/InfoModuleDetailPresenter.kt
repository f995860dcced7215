/*
 * Loads info detail data for the view and drives sharing. attachView creates a coroutine scope on
 * the main dispatcher that is tied to a single Job. fetchDataByType launches in that scope: it
 * first refreshes the member collection ids, then fetches the detail and passes both lists, along
 * with those ids, to the view. detachView drops the scope and the view and cancels the running
 * children. Calls made while detached do nothing, because the scope is null.
 */
package com.torlanix.module.infomodule.ui.detail

import androidx.annotation.VisibleForTesting
import com.torlanix.base.data.enumator.TargetType
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.module.base.R
import com.torlanix.module.infomodule.ui.detail.wrapper.InfoDetailWrapper
import com.torlanix.share.ShareableV2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class InfoModuleDetailPresenter(private val repo: InfoModuleDetailRepo) :
    InfoModuleDetailContract.Presenter {

    private var view: InfoModuleDetailContract.View? = null
    private var scope: CoroutineScope? = null
    private var dispatcher: CoroutineDispatcher = Dispatchers.Main
    private val job = Job()
    private val memberCollectionIds: MutableList<String> = ArrayList()

    fun fetchDataByType(type: TargetType?, infoDetailId: Int) {
        val reportError = false
        scope?.launch {
            try {
                // The list is cleared before fetching, so a failed collection fetch leaves it
                // empty rather than stale. The view gets this same list object, so a later fetch
                // changes what it was handed.
                memberCollectionIds.clear()
                memberCollectionIds.addAll(repo.fetchMemberCollection())
                repo.fetchDetail(type, infoDetailId).let {
                    showInfoList(it.allList, it.basketItemList)
                }
            } catch (e: Throwable) {
                if (reportError) {
                    ApiErrorHandler.handleError(e)
                }
                // Any throwable lands here, including the cancellation from detachView. By the
                // time it is handled the view is normally null, so nothing is shown.
                view?.showError(e.message)
            }
        }
    }

    fun shareInfo(infoDetailType: TargetType?) {
        // Returns early while the repo has no share data.
        val shareData = repo.shareData ?: return
        val shareable: ShareableV2.InfoModuleShareable = repo.getShareable()
        // Only Article, Album and Video open the dialog, each with its own category string. A null
        // or any other type does nothing.
        when (infoDetailType) {
            TargetType.Article -> {
                view?.showShareDialog(R.string.ga_category_share_infomodule_article, shareData.infoId, shareable)
            }
            TargetType.Album -> {
                view?.showShareDialog(R.string.ga_category_share_infomodule_album, shareData.infoId, shareable)
            }
            TargetType.Video -> {
                view?.showShareDialog(R.string.ga_category_share_infomodule_video, shareData.infoId, shareable)
            }
            else -> {
                // no-op
            }
        }
    }

    @VisibleForTesting
    fun showInfoList(allList: List<InfoDetailWrapper>, basketItemList: List<InfoDetailWrapper>) {
        view?.showInfoList(allList, basketItemList, memberCollectionIds)
    }

    override fun attachView(view: InfoModuleDetailContract.View?) {
        scope = CoroutineScope(job + dispatcher)
        this.view = view
    }

    override fun detachView() {
        scope = null
        // cancelChildren, unlike cancel, leaves the Job active, so the scope created by the next
        // attachView can still launch.
        job.cancelChildren()
        view = null
    }
}
