package com.torlanix.invitecode.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** One invite promotion's detail, as fetchDetailData loads it. */
class InviteCodeDetailViewModel(internal val repo: InviteCodeDetailRepo = InviteCodeDetailRepo()) : ViewModel() {

    internal val detailData = MutableLiveData<InviteCodeDetailDataWrapper>()
    val detail: LiveData<InviteCodeDetailDataWrapper> = detailData

    fun fetch(promotionEngineId: Long, showRefreshError: Boolean = true) {
        viewModelScope.launch { fetchDetailData(showRefreshError, promotionEngineId) }
    }
}

/** The detail's texts: the promotion's name, its period, description, rules and reward lines. */
data class InviteCodeDetailDataWrapper(
    val name: String,
    val period: String,
    val description: String,
    val rules: List<String>,
    val campaignDesc: List<String>,
)
