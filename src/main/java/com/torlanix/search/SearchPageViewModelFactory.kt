/*
 * Creates a SearchPageViewModel for ViewModelProvider from the given application, repo and
 * preferences. Any class that is not SearchPageViewModel or one of its supertypes throws
 * IllegalArgumentException, which keeps the unchecked cast on return valid.
 */
package com.torlanix.search

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SearchPageViewModelFactory(
    private val application: Application,
    private val repo: SearchRepo,
    private val searchPageSharedPreference: SearchViewSharedPreference
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (!modelClass.isAssignableFrom(SearchPageViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
        return SearchPageViewModel(
            injectApplication = application,
            repo = repo,
            sharedPreference = searchPageSharedPreference
        ) as T
    }
}
