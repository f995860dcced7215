/*
 * Presenter for the paged module list. Each fetchListData call launches a coroutine on the main
 * dispatcher under one shared Job, loads a page from the repo and pushes it to the attached view.
 * detachView cancels that Job and drops the view, so pending loads stop and no result reaches a
 * detached view.
 */
package com.torlanix.module.infomodule.ui.list

import com.torlanix.base.retrofit.ApiErrorHandler
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class InfoModuleListFragmentPresenter @Inject constructor(mRepo: InfoModuleListFragmentRepo) :
    InfoModuleListFragmentContract.Presenter {

    private var view: InfoModuleListFragmentContract.View? = null
    private val repo: InfoModuleListFragmentRepo
    private var mainDispatcher: CoroutineDispatcher = Dispatchers.Main
    /**
     * Parent of every launched fetch; once it is cancelled in detachView, later launches under it
     * never run their body.
     */
    private val job = Job()

    init {
        this.repo = mRepo
    }

    override fun detachView() {
        job.cancel()
        view = null
    }

    override fun fetchListData(startIndex: Int, infoModuleType: String, isLoadMore: Boolean) {
        CoroutineScope(mainDispatcher + job).launch {
            val reportError = false
            try {
                val wrappers = repo.loadInfoModuleList(startIndex, infoModuleType)
                // A first load replaces the list even when it is empty. A load-more appends only
                // non-empty pages and otherwise just hides loading.
                if (!isLoadMore) {
                    view?.showInfoModules(wrappers)
                } else {
                    if (!wrappers.isNullOrEmpty()) {
                        view?.appendInfoModules(wrappers)
                    } else {
                        view?.hideLoading()
                    }
                }
            } catch (ex: Throwable) {
                if (reportError) {
                    ApiErrorHandler.handleError(ex)
                }
                view?.showErrorMessage(ex.message)
            }
        }
    }

    override fun attachView(view: InfoModuleListFragmentContract.View) {
        this.view = view
        this.view?.hideLoading()
    }
}
