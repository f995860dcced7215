package com.torlanix.module.infomodule.ui.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Loads the shop's editor picks for the recommend home and hands them to its view.
 */
class InfoModuleRecommendPresenter @Inject constructor(val repo: InfoModuleRecommendRepo) :
    InfoModuleRecommendContract.Presenter {

    var view: InfoModuleRecommendContract.View? = null
        private set

    /** Every fetch runs in this job; detachView stops them and a later attach can fetch again. */
    private val job = Job()

    override fun attachView(view: InfoModuleRecommendContract.View) {
        this.view = view
        view.initView()
    }

    override fun detachView() {
        job.cancelChildren()
        view = null
    }

    /** Shows the picks (or the empty view) and hides the loading in either case. */
    fun fetchInfoModuleRecommend() {
        CoroutineScope(Dispatchers.Main + job).launch {
            InfoModuleRecommendFetchListData(
                this@InfoModuleRecommendPresenter,
                hideLoadingOnSuccess = true,
                hideLoadingOnError = true,
                reportError = false,
            ).fetch()
        }
    }
}
