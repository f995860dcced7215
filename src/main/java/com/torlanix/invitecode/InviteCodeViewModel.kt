/*
 * Loads the member's invite promotion through InviteCodeRepo and exposes it as LiveData for a
 * screen. fetchData runs in viewModelScope and replaces each missing response field with zero, an
 * empty string or an empty list. It packs these fields into an InviteInfoDataWrapper, then posts
 * the expired and loading flags. progress is true only while a request is running.
 */
package com.torlanix.invitecode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.base.utils.datetimeformatter.DateTimeFormatter
import com.torlanix.base.utils.datetimeformatter.TimeUtils
import com.torlanix.data.TorlaNixWSConfig
import kotlinx.coroutines.launch

class InviteCodeViewModel : ViewModel() {
    private val repo = InviteCodeRepo()
    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading
    private val _progress = MutableLiveData<Boolean>()
    val progress: LiveData<Boolean> = _progress
    private val _inviteCode = MutableLiveData<String>()
    val inviteCode: LiveData<String> = _inviteCode
    private val _inviteInfo = MutableLiveData<InviteInfoDataWrapper>()
    val inviteInfo: LiveData<InviteInfoDataWrapper> = _inviteInfo
    private val _expired = MutableLiveData<Boolean>()
    val expired: LiveData<Boolean> = _expired

    fun fetchData() {
        // Posted before launching so progress shows at once; the finally block clears it after
        // both success and failure.
        _progress.postValue(true)
        viewModelScope.launch {
            try {
                val inviteCodeData = repo.fetchPromoCode()
                val invitePromoCodeInfo = inviteCodeData.invitePromoCodeInfo
                _inviteCode.postValue(invitePromoCodeInfo?.invitePromoCode ?: "")
                val invitePromotion = invitePromoCodeInfo?.invitePromotion

                // Missing promotion data falls back to 0, so the period spans 0 to 0 and the share
                // URL carries "0" as its promotion id.
                val promotionId = invitePromotion?.promotionEngineId ?: 0L
                val startDate = invitePromotion?.startDateTime?.timeLong ?: 0L
                val endDate = invitePromotion?.endDateTime?.timeLong ?: 0L
                val period = DateTimeFormatter.fromMillisRange(startDate, endDate).toString()
                val invitePromoObj = invitePromotion?.inviteTaskName ?: ""
                val rules = invitePromotion?.rules ?: emptyList()
                val campaignName = invitePromotion?.campaign?.name ?: ""
                val campaignDesc = invitePromotion?.campaign?.description ?: emptyList()
                val shareDescription = invitePromoCodeInfo?.shareDescription ?: ""
                val shareUrl = getShareUrl(invitePromoCodeInfo?.invitePromoCode ?: "", promotionId)
                _inviteInfo.postValue(InviteInfoDataWrapper(promotionId, period, invitePromoObj, rules, campaignName, campaignDesc, shareDescription, shareUrl))

                // Posts true when the end time is later than now; a missing end date of 0 posts
                // false.
                checkExpired(endDate)
                // loading is true when the response has no promotion, and also after any thrown
                // error.
                setLoading(invitePromotion == null)

            } catch (e: Throwable) {
                // Catches Throwable, so every failure, not only network errors, reaches
                // ApiErrorHandler.
                ApiErrorHandler.handleError(e)
                setLoading(true)
            } finally {
                _progress.postValue(false)
            }
        }
    }

    private fun checkExpired(endDate: Long) {
        _expired.postValue(endDate > TimeUtils.getCurrentTimeMillis())
    }

    private fun setLoading(value: Boolean) {
        _loading.postValue(value)
    }

    /**
     * Builds the share link from the configured web domain, the invite code and the promotion id
     * as text.
     */
    private fun getShareUrl(inviteCode: String, promotionId: Long): String {
        val shopDomain = NyConfigV2.getWebDomain()
        return TorlaNixWSConfig.getSharedInvitationUrl(shopDomain, inviteCode, "$promotionId")
    }

}
