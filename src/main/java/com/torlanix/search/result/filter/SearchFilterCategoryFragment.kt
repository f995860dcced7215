package com.torlanix.search.result.filter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.res.stringResource
import com.torlanix.R
import com.torlanix.categorytree.multilayer.CategoryTreeDisplay
import com.torlanix.categorytree.multilayer.CategoryTreeViewModel

@Composable
fun SearchFilterMultiLayerCategoryScreen(
    filterCategoryViewModel: CategoryTreeViewModel,
) {
    // Passed on as State rather than unwrapped, so CategoryTreeDisplay reads the value itself.
    val displayItemList = filterCategoryViewModel.displayDataLiveData.observeAsState()
    // A search's tree shows the chosen category above it (its header reads the selected category
    // from the display data) and an "all" row below the top level.
    CategoryTreeDisplay(
        treeData = displayItemList,
        allCategoryName = stringResource(R.string.search_filter_category_all),
        showChosenHeader = true,
        onAllCategoryClick = filterCategoryViewModel::selectRootCategory,
        onParentItemClick = filterCategoryViewModel::navigateToCategory,
        onItemClick = filterCategoryViewModel::onDisplayItemClicked,
    )
}
