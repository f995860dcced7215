/*
 * Builds the custom-UI view models for a ViewModelProvider and hands each one the single
 * CustomUIUseCase given to this factory. The requested class is tested against the three bound
 * classes in order, and any other class throws IllegalArgumentException.
 */
package com.torlanix.customui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torlanix.sidebar.newsidebar.FrequentlyUsedViewModel
import com.torlanix.views.CustomUITopBarViewModel
import com.torlanix.views.NyBottomNavigationViewModel

class CustomUIViewModelFactory(val useCase: CustomUIUseCase) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom checks that the requested class is the bound class or a supertype of
        // it, so the unchecked cast to T holds for each branch.
        return when {
            modelClass.isAssignableFrom(FrequentlyUsedViewModel::class.java) -> {
                FrequentlyUsedViewModel(useCase)
            }
            modelClass.isAssignableFrom(NyBottomNavigationViewModel::class.java) -> {
                NyBottomNavigationViewModel(useCase)
            }
            modelClass.isAssignableFrom(CustomUITopBarViewModel::class.java) -> {
                CustomUITopBarViewModel(useCase)
            }
            else -> throw IllegalArgumentException("The requested VM not bound")
        } as T
    }
}
