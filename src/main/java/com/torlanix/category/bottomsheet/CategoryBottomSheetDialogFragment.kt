/*
 * Shows a category tree in a bottom sheet and reports the chosen category to the caller.
 * onCreateContentView reads the tree and the selected id from the arguments, seeds
 * CategoryTreeViewModel and hosts CategoryTreeScreen in a ComposeView. The screen draws a title
 * with a close icon, the tree bound to the view model's display LiveData, and an OK button. Tree
 * clicks update the selection inside the view model. OK reads that selection, passes it to the
 * listener given to setOnCategorySelectedListener, then dismisses the sheet.
 */
package com.torlanix.category.bottomsheet

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import com.torlanix.R
import com.torlanix.base.compose.PrimaryBtn
import com.torlanix.base.compose.dpToSp
import com.torlanix.base.compose.iconFontFamily
import com.torlanix.base.compose.noIndicationClickable
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.categorytree.multilayer.CategoryTreeDisplay
import com.torlanix.categorytree.multilayer.CategoryTreeItem
import com.torlanix.categorytree.multilayer.CategoryTreeViewModel
import com.torlanix.theme.setNyThemeContentView

class CategoryBottomSheetDialogFragment : NyBottomSheetDialogFragment() {

    /**
     * Scoped to this fragment by viewModels(), so the tree state lasts as long as the fragment.
     */
    private val viewModel: CategoryTreeViewModel by viewModels()

    /**
     * Held only in memory and not kept in the arguments, so a recreated fragment has no listener
     * until it is set again.
     */
    private var onCategorySelectedListener: ((categoryTreeItem: CategoryTreeItem) -> Unit)? = null

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.category_tree_bottom_sheet, container, false)

        // The sheet takes 90% of the screen height
        val height = (inflater.context.resources.displayMetrics.heightPixels * 0.9).toInt()
        // For a 2000-pixel-high display the sheet is 1800 pixels high, with width matching the
        // parent.
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            height
        )

        val composeView = view.findViewById<ComposeView>(R.id.compose_container)

        // A missing arguments bundle or missing key both give 0 as the selected id.
        val selectedId = arguments?.getInt("key.category.tree.selected.id") ?: 0
        // API 33 and above use the typed getParcelable overload, and older versions use the
        // deprecated untyped one.
        val categoryTreeItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("key.category.tree", CategoryTreeItem::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<CategoryTreeItem>("key.category.tree")
        }

        // The single tree item becomes a one-element root list. If no tree was passed, the view
        // model is not initialised here.
        categoryTreeItem?.let {
            viewModel.initCategoryList(listOf(it), selectedId)
        }

        // Ties disposal of the composition to the fragment's view lifecycle rather than to the
        // view being detached.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        composeView.setNyThemeContentView {
            // The nested scroll interop connection lets the tree's scrolling cooperate with the
            // bottom sheet's own dragging.
            Surface(
                modifier = Modifier.nestedScroll(
                    rememberNestedScrollInteropConnection()
                ),
                shape = RoundedCornerShape(topStart = 5.dp, topEnd = 5.dp),
            ) {
                CategoryTreeScreen(
                    viewModel = viewModel,
                    onConfirmSelectedCategory = {
                        onConfirmSelectedCategory()
                    },
                    onDismissDialog = {
                        dismiss()
                    }
                )
            }
        }
        return view
    }

    /**
     * If nothing is selected, or the display value is still null, the listener is skipped but the
     * sheet is still dismissed.
     */
    private fun onConfirmSelectedCategory() {
        viewModel.displayDataLiveData.value?.selectedCategory?.also {
            onCategorySelectedListener?.invoke(it)
        }
        dismiss()
    }

    fun setOnCategorySelectedListener(listener: (categoryTreeItem: CategoryTreeItem) -> Unit) {
        onCategorySelectedListener = listener
    }
}

/**
 * Holds no state of its own beyond the given view model. The two callbacks let the host decide
 * what confirming and closing do.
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
        // CenterEnd places the close icon at the right edge, overlaid on the full-width centred
        // title.
        Box(
            contentAlignment = Alignment.CenterEnd,
        ) {
            Text(
                text = stringResource(id = R.string.salepage_list_category_tree_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 14.dp),
                fontSize = 16.dp.dpToSp(),
                textAlign = TextAlign.Center,
            )
            // The close glyph is text drawn in the icon font. Tapping it, with no ripple, calls
            // onDismissDialog.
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
        // Recomposes the tree each time the display LiveData emits. The first value is the
        // LiveData's current value, which may be null.
        val state = viewModel.displayDataLiveData.observeAsState()
        // weight(1f) gives the tree all the height left between the header and the button, keeping
        // the button at the bottom. The all-categories click is a no-op here.
        CategoryTreeDisplay(
            state,
            Modifier.weight(1f),
            "",
            false,
            onAllCategoryClick = {},
            onParentItemClick = viewModel::navigateToCategory,
            onItemClick = viewModel::onDisplayItemClicked,
        )
        // Confirming only calls back to the caller. The selection itself is already held in the
        // view model by navigateToCategory and onDisplayItemClicked.
        PrimaryBtn(
            modifier = Modifier
                .padding(8.dp)
                .fillMaxWidth()
                .height(40.dp),
            text = stringResource(id = R.string.ok),
            fontSize = 14.dp.dpToSp(),
            onClick = onConfirmSelectedCategory,
        )
    }
}
