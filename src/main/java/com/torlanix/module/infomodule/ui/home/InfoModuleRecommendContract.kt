/*
 * Pairs the recommendation presenter with its view, which can show a list of wrappers, show an
 * empty state, hide loading, or initialise itself.
 */
package com.torlanix.module.infomodule.ui.home

import com.torlanix.module.infomodule.BasePresenter
import com.torlanix.module.infomodule.BaseView
import com.torlanix.module.infomodule.ui.wrapper.InfoModuleWrapper

interface InfoModuleRecommendContract {

    interface Presenter : BasePresenter<View>

    interface View : BaseView<Presenter> {
        fun showInfoModules(infoModules: List<InfoModuleWrapper>)
        fun hideLoading()
        fun showEmptyView()
        fun initView()
    }
}
