/*
 * Turns a promotion's detail data into one-shot events for the detail screen, along with a loading
 * flag. setupData either publishes detail data it already has or fetches it through the repo
 * within viewModelScope.
 */
package com.torlanix.module.promotion.ui.v3.detailpage

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.base.mvvm.SingleLiveEvent
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import com.torlanix.module.promotion.ui.v3.data.PromotionRewardType
import kotlinx.coroutines.launch

class PromotionDetailInfoViewModel(
    private val repo: PromotionDetailInfoRepo = PromotionDetailInfoRepo()
): ViewModel() {

    private val detailInfoEvent = SingleLiveEvent<DetailInfoEvent>()
    val detailInfoEventLiveData: LiveData<DetailInfoEvent> = detailInfoEvent
    /**
     * The loading flag starts as false.
     */
    private val loading = SingleLiveEvent<Boolean>(false)
    val loadingLiveData: LiveData<Boolean> = loading

    fun setupData(promotionId: Int, data: PromotionEngineDetailData?) {
        // When data is passed in, no request is made and no loading events are posted.
        if (data != null) {
            val type = PromotionRewardType.fromPromotionEngineType(data.promotionEngineType)
            detailInfoEvent.postValue(DetailInfoEvent(type, data))
        } else {
            viewModelScope.launch {
                // The loading flag goes true before the request and goes back to false in the
                // finally block, whether the request succeeds or throws. A thrown error goes to
                // ApiErrorHandler, and then no detail event is posted.
                try {
                    loading.postValue(true)
                    val response = repo.fetchDetailInfoData(promotionId)
                    // A null response still posts an event, with null data and a type derived from
                    // a null engine type.
                    val type = PromotionRewardType.fromPromotionEngineType(response?.promotionEngineType)
                    detailInfoEvent.postValue(DetailInfoEvent(type, response))
                } catch (exception: Throwable) {
                    ApiErrorHandler.handleError(exception)
                } finally {
                    loading.postValue(false)
                }
            }
        }
    }
}
