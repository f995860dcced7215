/*
 * Shows a sale page's related categories in a bottom sheet, each category drawn as one line of
 * text whose tappable segments are its category levels. Callers hand the fragment its data through
 * the setters; when the fragment builds its view, it passes the list into RelatedCategoryScreen. A
 * tap maps the touched character offset to an annotation, turns that into a level id and looks the
 * level up in the category's hierarchy. The result is passed back up through onClickNavigate, and
 * the fragment navigates when a level was found and dismisses the sheet either way.
 */
package com.torlanix.product.relatedcategory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.torlanix.base.compose.dpToSp
import com.torlanix.base.compose.iconFontFamily
import com.torlanix.base.compose.noIndicationClickable
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.theme.setNyThemeContentView
import com.torlanix.data.bffmodel.salepage.CategoryLevel
import com.torlanix.data.bffmodel.salepage.RelatedCategory
import com.torlanix.module.base.R

/**
 * The sale page's related categories in full (the second screen's row shows two and opens this):
 * a tap on a level opens that category's sale page list and closes the sheet.
 */
class ProductRelatedCategoryBottomSheetFragment : NyBottomSheetDialogFragment() {

    /**
     * This is a plain field, not Compose state. The screen reads it when composition starts, so
     * setting it after the sheet is shown does not redraw the list.
     */
    private var relatedCategories: List<RelatedCategory> = emptyList()
    private var salePageId: Int = 0

    /**
     * Call this before the content view is created, because onCreateContentView reads the field
     * only at that point.
     */
    fun setRelatedCategories(list: List<RelatedCategory>) {
        relatedCategories = list
    }

    fun setSalePageId(salePageId: Int) {
        this.salePageId = salePageId
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            // Ties disposal of the composition to the fragment's view lifecycle rather than to the
            // view leaving its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setNyThemeContentView {
                // The selection flag from the screen is ignored here. A null level, which comes
                // from a category with no hierarchy, skips navigation and only closes the sheet.
                RelatedCategoryScreen(
                    relatedCategories,
                    onClickNavigate = { level, _ ->
                        level?.let { navigateToCategoryLevel(requireContext(), it) }
                        dismiss()
                    },
                    onDismissDialog = { dismiss() },
                )
            }
        }
}

@Composable
fun AnnotatedCategoryText(
    category: RelatedCategory,
    onClickNavigate: (CategoryLevel?, Boolean) -> Unit,
    isSelected: Boolean
) {
    // The result is not remembered, so the string is rebuilt on every recomposition of this text.
    val text = AnnotatedCategoryLevelsString().build(category)

    // getStringAnnotations with the same start and end returns only the annotations covering the
    // tapped character. Taps outside any annotated range find none and do nothing.
    ClickableText(
        text = text,
        style = TextStyle(
            color = colorResource(R.color.cms_color_black),
            fontSize = 14.dp.dpToSp()
        ),
        onClick = { offset ->
            text.getStringAnnotations(offset, offset)
                .firstOrNull()
                ?.let { annotation ->
                    // Each annotation carries the id of the category level it marks
                    val levelId = annotation.item.toInt()
                    // A null hierarchy passes null on. A level id that is not found in the
                    // hierarchy makes first throw.
                    onClickNavigate(
                        category.categoryHierarchy?.first { it.id == levelId },
                        isSelected
                    )
                }
        }
    )
}

@Composable
fun RelatedCategoryItem(
    category: RelatedCategory,
    onClickNavigate: (CategoryLevel?, Boolean) -> Unit,
    isSelected: Boolean = false
) {
    Row(
        modifier = Modifier.padding(vertical = 3.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        AnnotatedCategoryText(category, onClickNavigate, isSelected)
    }
}

@Composable
fun RelatedCategoryScreen(
    list: List<RelatedCategory>,
    onClickNavigate: (CategoryLevel?, Boolean) -> Unit,
    onDismissDialog: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // CenterEnd keeps the full-width centred title in place and overlays the close icon at its
        // right edge.
        Box(contentAlignment = Alignment.CenterEnd) {
            // The category count is the format argument, so a list of five entries puts 5 into the
            // title.
            Text(
                text = stringResource(
                    id = com.torlanix.R.string.product_related_category,
                    list.size
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 14.dp),
                fontSize = 16.dp.dpToSp(),
                textAlign = TextAlign.Center
            )
            Text(
                text = stringResource(id = R.string.ico_close),
                color = colorResource(id = R.color.cms_color_black),
                fontSize = 16.dp.dpToSp(),
                fontFamily = iconFontFamily(),
                modifier = Modifier
                    .padding(top = 14.dp, end = 20.dp, bottom = 14.dp)
                    .noIndicationClickable(onClick = onDismissDialog)
            )
        }
        LazyColumn(
            contentPadding = PaddingValues(15.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Only the first row is marked selected. The flag is not used for drawing; it travels
            // unchanged to the second argument of onClickNavigate.
            itemsIndexed(list) { index, item ->
                RelatedCategoryItem(item, onClickNavigate, index == 0)
            }
        }
    }
}
