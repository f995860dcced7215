/*
 * Starts the frequently used page load on viewModelScope, so the load stops when the view model is
 * cleared. The result is exposed as LiveData that may hold null.
 */
package com.torlanix.sidebar.newsidebar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.customui.CustomUIUseCase
import com.torlanix.data.model.customui.CustomUIPageDataWrapper
import kotlinx.coroutines.launch

/**
 * Holds the sidebar's frequently used page (the SideBar screen's FrequentlyUsed page).
 */
class FrequentlyUsedViewModel(val customUIUseCase: CustomUIUseCase) : ViewModel() {

    internal val _frequentlyUsedPageDataStatus: MutableLiveData<CustomUIPageDataWrapper?> = MutableLiveData()
    val frequentlyUsedPageDataStatus: LiveData<CustomUIPageDataWrapper?> = _frequentlyUsedPageDataStatus

    /**
     * Each call launches a separate coroutine, and nothing merges repeated calls.
     */
    fun getFrequentlyUsedPageData(showError: Boolean = false) {
        viewModelScope.launch {
            loadFrequentlyUsedPageData(showError)
        }
    }
}
