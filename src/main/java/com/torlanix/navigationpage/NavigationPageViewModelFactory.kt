/*
 * Creates the three sidebar ViewModels, each with only the dependencies it needs from the shared
 * set held by the factory. The requested class is matched with isAssignableFrom in a fixed order,
 * and the first match wins. Any other class throws IllegalArgumentException.
 */
package com.torlanix.navigationpage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torlanix.base.repo.sharedprefs.TorlaNixSharedPrefs
import com.torlanix.ecoupon.helper.PromotionSharePreferenceHelper
import com.torlanix.sidebar.newsidebar.SidebarRepo

internal class NavigationPageViewModelFactory(
    private val repo: SidebarRepo,
    private val promotionSPHelper: PromotionSharePreferenceHelper,
    private val prefs: TorlaNixSharedPrefs,
    private val multiLayerListGenerator: MultiLayerSidebarListGenerator,
) : ViewModelProvider.Factory {

    /**
     * The unchecked cast holds because each branch returns an instance only after isAssignableFrom
     * confirms the requested class accepts that type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(NavigationPageViewModel::class.java)) {
            return NavigationPageViewModel(repo, promotionSPHelper, prefs) as T
        }
        if (modelClass.isAssignableFrom(MultiLayerNavigationViewModel::class.java)) {
            return MultiLayerNavigationViewModel(repo, multiLayerListGenerator) as T
        }
        if (modelClass.isAssignableFrom(MultiLayerContentViewModel::class.java)) {
            return MultiLayerContentViewModel(repo) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }

}
