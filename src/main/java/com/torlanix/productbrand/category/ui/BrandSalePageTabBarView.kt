/*
 * Draws a Compose tab bar for a brand sale page. It puts a category menu on the left and filter
 * and sort menus on the right, and each menu appears only when its info object is supplied. Every
 * menu is a MenuIcon, a label plus a chevron, whose tap opens a bottom sheet dialog fragment on
 * the activity's supportFragmentManager. Choices come back through the callbacks held by the info
 * wrappers. The shared isActive lambda turns every menu on, and the category and filter menus also
 * turn on when a category or filter is selected.
 */
package com.torlanix.productbrand.category.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.torlanix.analytics.AnalyticsManager
import com.torlanix.base.enumator.IOrderByEnum
import com.torlanix.base.compose.iconFontFamily
import com.torlanix.category.OrderByEnum
import com.torlanix.category.bottomsheet.CategoryBottomSheetDialogFragment
import com.torlanix.categorytree.multilayer.CategoryTreeItem
import com.torlanix.module.base.R
import com.torlanix.productbrand.category.ProductBrandFilterBottomSheetDialogFragment
import com.torlanix.productbrand.category.wrapper.BrandMenuCategoryInfo
import com.torlanix.productbrand.category.wrapper.BrandMenuFilterInfo
import com.torlanix.productbrand.category.wrapper.BrandMenuSortModeInfo
import com.torlanix.search.result.orderv2.OrderBottomSheetDialogFragment
import com.torlanix.ui.compose.colorDark
import com.torlanix.ui.compose.colorGreyAlt

/**
 * Shows the label of the current sort mode and opens the order sheet when tapped. It renders
 * nothing while getOrderBy returns null, and it is enabled only when isActive returns true.
 */
@Composable
private fun OrderMenu(
    getOrderBy: () -> OrderByEnum?,
    isActive: () -> Boolean,
    isCuratorable: () -> Boolean,
    onSelect: (IOrderByEnum) -> Unit,
) {
    val context = LocalContext.current
    // The as cast throws if the composition's context is not an AppCompatActivity itself, and
    // every menu here relies on the same cast.
    val activity = context as AppCompatActivity
    getOrderBy()?.let { orderBy ->
        val text = stringResource(orderBy.resourceId)
        val enable = isActive()
        // Each tap builds a new sheet, and isCuratorable is read at tap time rather than at
        // composition.
        val onClick = {
            val orderSheet = OrderBottomSheetDialogFragment(3, isCuratorable())
            orderSheet.setOnOrderSelectedListener {
                onSelect(it!!)
            }
            orderSheet.setSelectedOrderType(orderBy.orderType)
            orderSheet.show(activity.supportFragmentManager, "order")
        }
        MenuIcon(
            text = text,
            enabled = enable,
            onClick = onClick
        )
    }
}

/**
 * Lays out a fixed-height white bar with a shadow, holding a left group and a right group that
 * SpaceBetween pushes to opposite edges.
 */
@Composable
fun TabBarView(
    modifier: Modifier = Modifier,
    leftContent: @Composable () -> Unit,
    rightContent: @Composable () -> Unit,
) {
    // a tabbar view
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen.salepage_list_tabbar_height))
            .background(Color.White)
            .shadow(0.5.dp)
            .padding(horizontal = 15.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // Left view
        Row(
            modifier = Modifier
                .weight(1f, fill = false),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // Each group has weight 1 with fill = false, so it can use at most half of the free
            // width but shrinks to fit its content, and a wide left label cannot push the right
            // menus out of the bar.
            leftContent()
        }

        // Right view
        Row(
            modifier = Modifier
                .weight(1f, fill = false),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Items in the right group sit 10dp apart.
            rightContent()
        }
    }
}

/**
 * Passing null for any info hides that menu. The title is sent both to analytics and to the filter
 * sheet.
 */
@Composable
fun BrandSalePageTabBarView(
    modifier: Modifier = Modifier,
    title: String = "",
    filterInfo: BrandMenuFilterInfo? = null,
    sortModeInfo: BrandMenuSortModeInfo? = null,
    categoryInfo: BrandMenuCategoryInfo? = null,
    isActive: () -> Boolean = { false },
) {
    val context = LocalContext.current
    val activity = context as AppCompatActivity
    TabBarView(
        modifier = modifier,
        leftContent = {
            categoryInfo?.let {
                // isActive is evaluated here during composition and passed on as a plain Boolean.
                // On a pick, the click event is logged with the category id and name, and only
                // then does CategoryMenu forward the id to onCategorySelected.
                CategoryMenu(it, isActive = isActive(), onSelect = { categoryTreeItem ->
                    AnalyticsManager.getInstance().trackClickEvent(
                        activity.getString(R.string.fa_brand_category),
                        categoryTreeItem.id.toString(),
                        categoryTreeItem.name,
                        activity.getString(R.string.fa_brand_sale_page),
                        title,
                        null
                    )
                })
            }
        },
        rightContent = {
            filterInfo?.let {
                // isFilterVisible is checked again on every recomposition, so the filter menu can
                // appear or vanish without any change to filterInfo.
                if (it.isFilterVisible.invoke()) {
                    // The value given to the filter sheet as selectedCount is the category's
                    // selectedCategoryId, and it falls back to 0 when no category info is
                    // supplied.
                    val selectedCount: Int = categoryInfo?.selectedCategoryId?.value ?: 0
                    // The filter menu is enabled when the page is active or at least one filter is
                    // selected.
                    FilterMenu(
                        title = title,
                        info = it,
                        selectedCount = selectedCount,
                        isActive = { isActive() || it.selectedFilterCount.invoke() > 0 }
                    )
                }
            }
            sortModeInfo?.let {
                // OrderMenu receives lambdas instead of values, so currentSortMode.value is read
                // inside OrderMenu's own composition.
                OrderMenu(
                    getOrderBy = { it.currentSortMode.value },
                    isActive = isActive,
                    isCuratorable = it.isCuratorable,
                    onSelect = { sortMode -> it.selectedMode.invoke(sortMode) }
                )
            }
        }
    )
}

/**
 * Shows the category menu and opens the category tree sheet, passing the current selection in its
 * arguments.
 */
@Composable
private fun CategoryMenu(
    info: BrandMenuCategoryInfo,
    isActive: Boolean,
    onSelect: (CategoryTreeItem) -> Unit
) {
    // Nothing renders until categoryData holds a value. A null total becomes 0, and a null
    // category list becomes empty.
    info.categoryData.value?.let {
        val context = LocalContext.current
        val activity: AppCompatActivity = context as AppCompatActivity
        // Row 0, "all", is the top of the sheet's tree with id 0, which is the same value that
        // disables the highlight in the enabled check below; the server tree hangs under it.
        val categoryTree = CategoryTreeItem(
            0,
            activity.getString(com.torlanix.R.string.search_filter_category_all),
            info.categoryData.value?.total ?: 0,
            info.categoryData.value?.categories ?: emptyList()
        )
        val text = stringResource(id = com.torlanix.R.string.sale_category_title)
        // For example, an inactive page with selected id 0 gets a grey menu that cannot be
        // clicked, while selected id 12 turns it on.
        val enabled = isActive || info.selectedCategoryId.value != 0
        val onClick = {
            val categoryTreeSheet = CategoryBottomSheetDialogFragment().apply {
                // The caller's onSelect runs before onCategorySelected, so the analytics event is
                // logged ahead of the selection update.
                setOnCategorySelectedListener { categoryTreeItem ->
                    onSelect(categoryTreeItem)
                    info.onCategorySelected.invoke(categoryTreeItem.id)
                }
                arguments = Bundle().apply {
                    // The sheet reads its preselected node and title from these argument keys, so
                    // the names must match what CategoryBottomSheetDialogFragment looks up.
                    putInt("key.category.tree.selected.id", info.selectedCategoryId.value)
                    // The tree is built during composition and captured by onClick, so the sheet
                    // gets the data as it stood when the bar last recomposed.
                    putParcelable("key.category.tree", categoryTree)
                    putString("key.category.tree.title", activity.getString(com.torlanix.R.string.sale_category_title))
                }
            }
            categoryTreeSheet.show(activity.supportFragmentManager, "CategoryTree")
        }
        MenuIcon(
            text = text,
            enabled = enabled,
            onClick = onClick
        )
    }
}

/**
 * Shows the filter label with a bracketed count and opens the brand filter sheet, handing it the
 * same info wrapper.
 */
@Composable
private fun FilterMenu(
    title: String,
    info: BrandMenuFilterInfo,
    selectedCount: Int,
    isActive: () -> Boolean
) {
    val context = LocalContext.current
    val activity = context as AppCompatActivity
    // Selected filter count in brackets, capped at "99+"
    val strCount = if (info.selectedFilterCount.invoke() == 0) {
        ""
    } else if (info.selectedFilterCount.invoke() < 100) {
        // A count from 1 to 99 is shown as the number, so 5 becomes the brackets format filled
        // with "5", while 0 adds no suffix.
        LocalContext.current.getString(R.string.brackets, info.selectedFilterCount.invoke().toString())
    } else {
        // A count of 100 or more is shown as "99+".
        LocalContext.current.getString(R.string.brackets, "99+")
    }
    val text = stringResource(id = com.torlanix.R.string.search_filter) + strCount
    val enabled = isActive()
    // The label turns red when any filter is selected and stays dark otherwise. MenuIcon still
    // replaces this colour with grey when the menu is disabled.
    val color = if (info.selectedFilterCount.invoke() == 0) colorDark else colorResource(id = R.color.cms_color_regularRed)

    val onClick = {
        ProductBrandFilterBottomSheetDialogFragment(
            title,
            selectedCount,
            info
        ).show(activity.supportFragmentManager, "filter")
    }

    MenuIcon(
        text = text,
        color = color,
        enabled = enabled,
        onClick = onClick
    )
}

/**
 * Draws the chevron as a glyph from the icon font, using a string resource as its character.
 */
@Composable
private fun IconDown(color: Color) {
    val context = LocalContext.current
    Text(
        text = stringResource(id = R.string.ico_chevron_down),
        color = color,
        fontFamily = iconFontFamily()
    )
}

/**
 * Draws one tab bar menu as a full-height row of label and chevron that reacts to clicks but shows
 * no ripple.
 */
@Composable
private fun MenuIcon(
    text: String,
    color: Color = colorDark,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // Remembering the interaction source keeps the same instance across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        modifier = Modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                onClick = onClick
            )
            .fillMaxHeight(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // When disabled, the menu takes no clicks, and both label and chevron turn grey whatever
        // colour was passed in.
        val realTextColor = if (enabled) color else colorGreyAlt
        Text(
            text = text,
            color = realTextColor,
            fontSize = with(LocalDensity.current) {
                // Density.toSp divides by the font scale, so the label keeps a physical size of
                // 16dp and does not grow with the user's font size setting.
                16.dp.toSp()
            },
            overflow = TextOverflow.Clip,
        )
        IconDown(realTextColor)
    }
}
