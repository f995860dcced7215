/*
 * Builds SearchResultViewModel instances with the given Application and SearchRepo for a
 * ViewModelProvider; any other requested class is rejected with IllegalArgumentException.
 */
package com.torlanix.search.result

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torlanix.search.SearchRepo

class SearchResultViewModelFactory(val application: Application, val repo: SearchRepo) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Supertypes of SearchResultViewModel, such as ViewModel itself, also pass this check and
        // receive a SearchResultViewModel.
        if (modelClass.isAssignableFrom(SearchResultViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SearchResultViewModel(application, repo) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
