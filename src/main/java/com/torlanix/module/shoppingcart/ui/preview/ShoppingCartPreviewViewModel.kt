/*
 * Drives the cart preview screen: refreshPreviews fetches entries through the repo, drops those
 * whose type is not recognised, and publishes the result in a non-null list that starts empty.
 * Progress, empty-view and navigation signals are posted as events to separate holders, each
 * created on first access. savePreviewType stores the chosen type in shopping cart preferences,
 * then posts the event that moves on to the first cart page.
 */
package com.torlanix.module.shoppingcart.ui.preview

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.base.mvvm.SingleLiveEvent
import com.torlanix.base.repo.sharedprefs.ShoppingCartPrefs
import com.torlanix.base.viewmodel.NonNullLiveData
import com.torlanix.base.viewmodel.NonNullMutableLiveData
import com.torlanix.base.viewmodel.postEvent
import com.torlanix.module.shoppingcart.R
import kotlinx.coroutines.launch

class ShoppingCartPreviewViewModel(
    val repo: ShoppingCartPreviewRepo = ShoppingCartPreviewRepo()
) : ViewModel() {

    sealed class Event {
        data class ShowProgressBar(val shouldShowProgressBar: Boolean)
        object ShowEmptyView

        object GoToShoppingCartP1

        object GoToRetailStoreSelector
    }

    private val progressBarEvent by lazy {
        SingleLiveEvent<Event.ShowProgressBar>()
    }

    private val showEmptyViewEvent by lazy {
        SingleLiveEvent<Event.ShowEmptyView>()
    }

    private val goToShoppingCartP1Event by lazy {
        SingleLiveEvent<Event.GoToShoppingCartP1>()
    }

    /**
     * Starts empty, so isPreviewListEmpty is true until a fetch succeeds with at least one known
     * type.
     */
    private val _previewList = NonNullMutableLiveData<List<ShoppingCartPreviewWrapper>>(emptyList())

    val previewList: NonNullLiveData<List<ShoppingCartPreviewWrapper>>
        get() = _previewList

    val showEmptyView: LiveData<Event.ShowEmptyView>
        get() = this.showEmptyViewEvent

    val progressBarLiveData: LiveData<Event.ShowProgressBar>
        get() = this.progressBarEvent

    val goToShoppingCartP1: LiveData<Event.GoToShoppingCartP1>
        get() = this.goToShoppingCartP1Event

    /**
     * Shows progress before launching, then the coroutine fetches, filters, signals emptiness and
     * hides progress; for example, a fetch of one Normal and one UnKnown entry leaves one item and
     * posts no empty-view event.
     */
    fun refreshPreviews() {
        showProgressBar()
        viewModelScope.launch {
            try {
                this@ShoppingCartPreviewViewModel._previewList.value =
                    filterKnownPreviews(repo.fetchShoppingCartPreviewData())
                // Reads the value assigned just above, because setting value takes effect at once
                // while posting would be delayed.
                if (isPreviewListEmpty()) {
                    showEmptyViewEvent.postEvent()
                }
                // Only reached on success; the catch block hides the progress bar after a failure.
                hideProgressBar()
            } catch (e: Exception) {
                // on failure the list is cleared and the empty view is shown
                this@ShoppingCartPreviewViewModel._previewList.value = emptyList()
                // Any exception from the fetch replaces an earlier list with an empty one, so
                // stale previews are not kept.
                showEmptyViewEvent.postEvent()
                hideProgressBar()
            }
        }
    }

    fun getPreviewTypeLabel(context: Context, previewType: String): String {
        return when (ShoppingCartPreviewType.from(previewType)) {
            ShoppingCartPreviewType.PartialPickup -> context.getString(R.string.shopping_cart_preview_type_partial_pickup)
            ShoppingCartPreviewType.Normal -> context.getString(R.string.shopping_cart_preview_type_normal)
            ShoppingCartPreviewType.PreOrder -> context.getString(R.string.shopping_cart_preview_type_preorder)
            ShoppingCartPreviewType.RetailStore -> context.getString(R.string.shopping_cart_preview_type_retail_store)
            // Unmatched type strings get an empty label rather than a resource string.
            ShoppingCartPreviewType.UnKnown -> ""
        }
    }

    private fun filterKnownPreviews(list: List<ShoppingCartPreviewWrapper>): List<ShoppingCartPreviewWrapper> {
        // Also removes entries that the repo defaulted to UnKnown because their type was null.
        return list.filter { ShoppingCartPreviewType.from(it.previewType) != ShoppingCartPreviewType.UnKnown }
    }

    fun isPreviewListEmpty() = _previewList.value.isEmpty()

    fun savePreviewType(context: Context, previewType: String) {
        ShoppingCartPrefs.getInstance(context).apply {
            setCurrentPreviewType(previewType)
        }
        // Posted after the preference write, so the write is issued before navigation is
        // requested.
        goToShoppingCartP1Event.postEvent()
    }

    private fun showProgressBar() {
        progressBarEvent.postValue(Event.ShowProgressBar(true))
    }

    private fun hideProgressBar() {
        progressBarEvent.postValue(Event.ShowProgressBar(false))
    }
}
