/*
 * Holds the brand list, its loading status and a one-shot share payload for a Compose screen.
 * fetchBrandListData fills the list from the repo and then marks loading complete. onShareClick
 * builds a short link and publishes a NyShare through LiveData. That value stays set until
 * clearShareData resets it, so the observer must clear it before another share can start.
 */
package com.torlanix.productbrand.list

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.base.firebase.DynamicLinkParameters
import com.torlanix.base.firebase.createShortLink
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.productbrand.category.ui.LoadingStatus
import com.torlanix.productbrand.list.data.BrandListDataItem
import com.torlanix.share.NyShare
import com.torlanix.share.ShareableV2
import kotlinx.coroutines.launch

internal class BrandListViewModel(private val repo: BrandListRepo = BrandListRepo()) : ViewModel() {
    /**
     * Only this ViewModel writes the list; the UI reads it through the read-only brandList getter.
     */
    private val brandListState: MutableState<List<BrandListDataItem>> = mutableStateOf(emptyList())
    val brandList: State<List<BrandListDataItem>>
        get() = brandListState

    /**
     * Starts as OnLoading, so the screen shows loading until the first fetch finishes.
     */
    private val loadingStatusState: MutableState<LoadingStatus> = mutableStateOf(LoadingStatus.OnLoading)
    val loadingStatus: State<LoadingStatus>
        get() = loadingStatusState

    private val shareLiveData: MutableLiveData<NyShare?> = MutableLiveData(null)
    val shareData: LiveData<NyShare?>
        get() = shareLiveData
    fun fetchBrandListData() {
        viewModelScope.launch {
            // errors are swallowed here without being reported
            runCatching {
                brandListState.value = repo.getBrandListResponse().dataList
            }
            // Runs whether or not the fetch succeeded, so on failure the status is OnComplete and
            // the list keeps its previous value, which is empty at first.
            loadingStatusState.value = LoadingStatus.OnComplete
        }
    }

    fun onShareClick(title: String) {
        // later click will be dropped
        if (shareData.value != null) {
            return
        }
        viewModelScope.launch {
            runCatching {
                val shareable = ShareableV2.BrandListShareable(title)
                val dynamicLinkParameters = DynamicLinkParameters(shareable.url)
                val shortUrl: String = createShortLink(dynamicLinkParameters)
                // The title comes from the shareable's description and the content is the short
                // URL.
                shareLiveData.value = NyShare.Builder()
                    .setTitle(shareable.description)
                    .setContent(shortUrl)
                    .build()
            }.onFailure { error ->
                ApiErrorHandler.handleError(error)
            }
        }
    }

    fun clearShareData() {
        shareLiveData.value = null
    }
}
