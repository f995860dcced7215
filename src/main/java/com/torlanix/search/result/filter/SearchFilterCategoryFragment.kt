package com.torlanix.search.result.filter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import com.torlanix.categorytree.multilayer.CategoryTreeDisplay
import com.torlanix.categorytree.multilayer.CategoryTreeViewModel

@Composable
fun SearchFilterMultiLayerCategoryScreen(
    filterCategoryViewModel: CategoryTreeViewModel,
) {
    // Passed on as State rather than unwrapped, so CategoryTreeDisplay reads the value itself.
    val displayItemList = filterCategoryViewModel.displayDataLiveData.observeAsState()
    // Title falls back to an empty string until a selected item is emitted.
    val selectedItem by filterCategoryViewModel.selectedItemLiveData.observeAsState()
    CategoryTreeDisplay(
        displayDataList = displayItemList,
        title = selectedItem?.title.orEmpty(),
        isSearchCategory = true,
        onRootTitleClicked = filterCategoryViewModel::selectAllCategory,
        onSubTitleClicked = filterCategoryViewModel::selectParentCategory,
        onChildClicked = filterCategoryViewModel::selectCategory,
    )
}
