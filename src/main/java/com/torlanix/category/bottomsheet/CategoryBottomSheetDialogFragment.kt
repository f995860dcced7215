package com.torlanix.category.bottomsheet

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import com.torlanix.R
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.categorytree.multilayer.CategoryTreeItem
import com.torlanix.categorytree.multilayer.CategoryTreeViewModel
import com.torlanix.theme.setNyThemeContentView

class CategoryBottomSheetDialogFragment : NyBottomSheetDialogFragment() {

    private val viewModel: CategoryTreeViewModel by viewModels()

    private var onCategorySelectedListener: ((categoryTreeItem: CategoryTreeItem) -> Unit)? = null

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.category_tree_bottom_sheet, container, false)

        // The sheet takes 90% of the screen height
        val height = (inflater.context.resources.displayMetrics.heightPixels * 0.9).toInt()
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            height
        )

        val composeView = view.findViewById<ComposeView>(R.id.compose_container)

        // A missing selected id falls back to 0.
        val selectedId = arguments?.getInt("key.category.tree.selected.id") ?: 0
        // On API 33 and above the typed getParcelable overload is used; older versions only have
        // the deprecated untyped one.
        val categoryTreeItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("key.category.tree", CategoryTreeItem::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<CategoryTreeItem>("key.category.tree")
        }

        // With no tree in the arguments, the view model is never given a category list.
        categoryTreeItem?.let {
            viewModel.initCategoryList(listOf(it), selectedId)
        }

        // The composition is disposed only when the view tree's lifecycle is destroyed, so it
        // follows the fragment view rather than the window.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        composeView.setNyThemeContentView {
            Surface(
                modifier = Modifier.nestedScroll(
                    rememberNestedScrollInteropConnection()
                ),
                shape = RoundedCornerShape(topStart = 5.dp, topEnd = 5.dp),
            ) {
                categoryTreeScreen(
                    viewModel = viewModel,
                    confirmSelectedCategory = {
                        onConfirmSelectedCategory()
                    },
                    onDismissRequest = {
                        dismiss()
                    }
                )
            }
        }
        return view
    }

    /**
     * Dismisses even when nothing is selected or no listener is set; the listener then is simply
     * not called.
     */
    private fun onConfirmSelectedCategory() {
        viewModel.displayDataLiveData.value?.selectedItem?.also {
            onCategorySelectedListener?.invoke(it)
        }
        dismiss()
    }

    /**
     * The listener is kept in a plain field, so it is not restored when the fragment is recreated
     * and has to be set again.
     */
    fun setOnCategorySelectedListener(listener: (categoryTreeItem: CategoryTreeItem) -> Unit) {
        onCategorySelectedListener = listener
    }
}
