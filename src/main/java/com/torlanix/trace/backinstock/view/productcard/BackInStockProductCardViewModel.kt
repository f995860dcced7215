package com.torlanix.trace.backinstock.view.productcard

import androidx.lifecycle.ViewModel
import com.torlanix.productcard.viewmodel.livedatamap.LiveDataMap
import com.torlanix.productcard.viewmodel.livedatamap.MutableLiveDataMap

/** Each back-in-stock card's extra lines by card key, refreshed after the list's items change. */
class BackInStockProductCardViewModel(private val repo: BackInStockProductCardRepo) : ViewModel() {

    private val mutableExtraInfo = MutableLiveDataMap<Int, BackInStockProductCardViewExtraInfo>()
    val extraInfo: LiveDataMap<Int, BackInStockProductCardViewExtraInfo> = mutableExtraInfo

    fun refreshExtraInfo() {
        mutableExtraInfo.putAll(repo.getExtraInfos())
    }
}
