/*
 * Renders a category-tree picker: a header with a centred title and a close glyph, a tree body fed
 * by the view model, and a confirm button. Data flows one way, from the view model's LiveData
 * through Compose state into CategoryTreeDisplay. Tree clicks go back to view model methods, while
 * close and confirm go only to the caller's callbacks. Confirming passes no value, so the caller
 * must read the chosen category from the view model itself.
 */
package com.torlanix.categorytree

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.torlanix.R
import com.torlanix.base.compose.dpToSp
import com.torlanix.base.compose.iconFontFamily
import com.torlanix.base.compose.noRippleClickable
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.categorytree.multilayer.CategoryTreeDisplay
import com.torlanix.categorytree.multilayer.CategoryTreeViewModel

/**
 * The title is optional and both actions are left to the caller, so the same screen can be hosted
 * by any dialog.
 */
@Composable
fun CategoryTreeScreen(
    viewModel: CategoryTreeViewModel,
    title: String? = null,
    onConfirmSelectedCategory: () -> Unit,
    onDismissDialog: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // CenterEnd lets the full-width centred title and the close glyph overlap, with the glyph
        // pinned to the right edge.
        Box(
            contentAlignment = Alignment.CenterEnd,
        ) {
            // A null title falls back to the default tree title string.
            Text(
                text = title ?: stringResource(R.string.category_filter_tree_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 14.dp),
                fontSize = 16.dp.dpToSp(),
                textAlign = TextAlign.Center,
            )

            // The close icon is a character from a string resource drawn in the icon font, and
            // tapping it without a ripple calls onDismissDialog.
            Text(
                text = stringResource(id = com.torlanix.module.base.R.string.ico_close),
                modifier = Modifier
                    .padding(top = 14.dp, end = 20.dp, bottom = 14.dp)
                    .noRippleClickable { onDismissDialog() },
                color = colorResource(id = com.torlanix.module.base.R.color.cms_color_black),
                fontSize = 24.dp.dpToSp(),
                fontFamily = iconFontFamily(),
            )
        }

        // Both LiveData values are observed as Compose state, so the tree and its "all" row (named
        // after the root category, id 0) recompose whenever the view model posts new data; the
        // display state is passed through unread so the tree reads its value itself.
        val displayData = viewModel.displayDataLiveData.observeAsState()
        // The selected item's name labels the "all" row, and an empty string is used until a
        // selection is posted.
        val selectedCategory = viewModel.selectedItemLiveData.observeAsState()

        // weight(1f) gives the tree all the height left between the header and the button, so the
        // button stays on screen however long the list is.
        CategoryTreeDisplay(
            treeData = displayData,
            modifier = Modifier.weight(1f),
            allCategoryName = selectedCategory.value?.name ?: "",
            showChosenHeader = false,
            onAllCategoryClick = viewModel::selectRootCategory,
            onParentItemClick = viewModel::navigateToCategory,
            onItemClick = viewModel::onDisplayItemClicked,
        )

        // The button colours are read from the CmsColor instance on each recomposition.
        Button(
            onClick = onConfirmSelectedCategory,
            modifier = Modifier
                .padding(8.dp)
                .fillMaxWidth()
                .height(40.dp),
            shape = RoundedCornerShape(5.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color(CmsColor.getInstance().primaryBtnBgColor),
                contentColor = Color(CmsColor.getInstance().primaryBtnTextColor)
            )
        ) {
            // The label colour is set here to white, so it does not come from the button's
            // contentColor.
            Text(
                text = stringResource(id = R.string.ok),
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(id = com.torlanix.module.base.R.color.cms_color_white),
                fontSize = 14.dp.dpToSp(),
                textAlign = TextAlign.Center
            )
        }
    }
}
