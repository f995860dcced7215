/*
 * Loads the custom UI footer data in viewModelScope through loadBottomNavigationPageData, handed
 * this model with errors not shown, and exposes it as read-only LiveData.
 */
package com.torlanix.views

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.customui.CustomUIUseCase
import com.torlanix.data.model.customui.CustomUIPageDataWrapper
import kotlinx.coroutines.launch

/**
 * Holds the footer page data of [NyBottomNavigationView].
 */
class NyBottomNavigationViewModel(val useCase: CustomUIUseCase) : ViewModel() {

    /**
     * Internal so module code outside the class can set it; views observe pageData, the same
     * object typed read-only.
     */
    internal val mutablePageData: MutableLiveData<CustomUIPageDataWrapper?> = MutableLiveData()
    val pageData: LiveData<CustomUIPageDataWrapper?> = mutablePageData

    fun getPageData() {
        viewModelScope.launch {
            loadBottomNavigationPageData(showError = false, model = this@NyBottomNavigationViewModel)
        }
    }
}
