package com.torlanix.category.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.torlanix.R
import com.torlanix.base.compose.PrimaryBtn
import com.torlanix.base.compose.dpToSp
import com.torlanix.base.compose.iconFontFamily
import com.torlanix.base.compose.noIndicationClickable
import com.torlanix.categorytree.multilayer.CategoryTreeDisplay
import com.torlanix.categorytree.multilayer.CategoryTreeViewModel

/**
 * The tree takes weight(1f) so the header and the button keep their fixed heights while the tree
 * takes the rest of the column.
 */
@Composable
fun CategoryTreeScreen(
    viewModel: CategoryTreeViewModel,
    onConfirmSelectedCategory: () -> Unit,
    onDismissDialog: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            contentAlignment = Alignment.CenterEnd,
        ) {
            // The title fills the full width so its centered text stays centered on the whole
            // sheet. The close icon is drawn on top of it at the end edge by the Box alignment.
            Text(
                text = stringResource(id = R.string.salepage_list_category_tree_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 14.dp),
                fontSize = 16.dp.dpToSp(),
                textAlign = TextAlign.Center,
            )
            // This glyph renders through iconFontFamily, so the string resource is an icon code
            // rather than readable text.
            Text(
                text = stringResource(id = com.torlanix.module.base.R.string.ico_close),
                modifier = Modifier
                    .padding(
                        top = 14.dp,
                        end = 20.dp,
                        bottom = 14.dp,
                    )
                    .noIndicationClickable {
                        onDismissDialog()
                    },
                color = colorResource(id = com.torlanix.module.base.R.color.cms_color_black),
                fontSize = 16.dp.dpToSp(),
                fontFamily = iconFontFamily(),
            )
        }
        val state = viewModel.displayDataLiveData.observeAsState()
        // Passing the observed State rather than its value lets the tree recompose whenever
        // displayDataLiveData emits. The value is null until the first emission, so the display
        // must handle a missing state.
        CategoryTreeDisplay(
            state,
            Modifier.weight(1f),
            "",
            false,
            refreshTreeCallback = {},
            navToCategory = viewModel::selectParentCategory,
            onSubCategoryClicked = viewModel::selectCategory,
        )
        // Confirming only calls back to the caller. The selection itself is already held in the
        // view model by selectParentCategory and selectCategory.
        PrimaryBtn(
            modifier = Modifier
                .padding(8.dp)
                .fillMaxWidth()
                .height(40.dp),
            text = stringResource(id = R.string.ok),
            fontSize = 14.dp.dpToSp(),
            onBtnClick = onConfirmSelectedCategory,
        )
    }
}
