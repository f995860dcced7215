package com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.catalog

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.data.GiftPromotionInfo
import kotlinx.coroutines.launch

/** The gift catalog's state: the promotion's steps with their gifts (fetchGiftData) and whether they are loading. */
class PromotionGiftCatalogViewModel(internal val repo: PromotionGiftCatalogRepo) : ViewModel() {

    val promotionInfo = mutableStateOf(GiftPromotionInfo.empty)

    val isLoading = mutableStateOf(false)

    fun load() {
        isLoading.value = true
        viewModelScope.launch { fetchGiftData(showError = true, useCollectionId = repo.useCollectionId) }
    }
}
