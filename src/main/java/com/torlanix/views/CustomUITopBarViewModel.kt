/*
 * Loads a screen type's custom UI header data in viewModelScope through loadTopBarPageData, which
 * is handed this model, and exposes it read-only.
 */
package com.torlanix.views

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.customui.CustomUIUseCase
import com.torlanix.data.model.customui.CustomUIPageDataWrapper
import com.torlanix.data.model.customui.type.CustomUIScreenType
import kotlinx.coroutines.launch

/**
 * Holds the header page data of [CustomUITopBarView].
 */
class CustomUITopBarViewModel(val useCase: CustomUIUseCase) : ViewModel() {

    /**
     * Internal so module code outside the class can set it; pageData is this same object, typed as
     * read-only LiveData.
     */
    internal val mutablePageData: MutableLiveData<CustomUIPageDataWrapper?> = MutableLiveData()
    val pageData: LiveData<CustomUIPageDataWrapper?> = mutablePageData

    /**
     * Each call launches a new load with errors not shown; the coroutine is cancelled when the
     * view model is cleared.
     */
    fun getPageData(type: CustomUIScreenType) {
        viewModelScope.launch {
            loadTopBarPageData(showError = false, model = this@CustomUITopBarViewModel, type = type)
        }
    }
}
