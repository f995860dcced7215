/*
 * Defines the MVP contract for the info detail screen: the presenter is a plain BasePresenter of
 * View, and the View receives loaded rows together with the member's collected ids, an error
 * message, or a request to open the share dialog.
 */
package com.torlanix.module.infomodule.ui.detail

import androidx.annotation.StringRes
import com.torlanix.module.infomodule.BasePresenter
import com.torlanix.module.infomodule.BaseView
import com.torlanix.module.infomodule.ui.detail.wrapper.InfoDetailWrapper
import com.torlanix.share.ShareableV2

interface InfoModuleDetailContract {
    interface Presenter : BasePresenter<View>

    interface View : BaseView<Presenter> {
        fun showError(errMsg: String?)
        fun showInfoList(
            allList: List<InfoDetailWrapper>,
            basketItemList: List<InfoDetailWrapper>,
            memberCollectionIds: List<String>
        )

        fun showShareDialog(
            @StringRes categoryName: Int,
            infoDataId: Int,
            shareable: ShareableV2.InfoModuleShareable
        )
    }
}
